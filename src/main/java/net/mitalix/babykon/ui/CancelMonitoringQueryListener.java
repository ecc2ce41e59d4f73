/*
 * Cancels the monitoring query when its dialog is cancelled. It drops every queued request tagged
 * for the monitoring list, then cancels the request passed to the constructor.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;

class CancelMonitoringQueryListener implements
		DialogInterface.OnCancelListener {

	final com.android.volley.toolbox.ParamsStringRequest request;
    final PopActivity activity;

	CancelMonitoringQueryListener(PopActivity activity, com.android.volley.toolbox.ParamsStringRequest request) {
        this.activity = activity;
        this.request = request;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		L.d("取消查询数据");
		App.requestQueue.cancelAll("MainFragment_getMonitoring_list");
		// The request passed in is cancelled directly, in case it was not queued under that tag.
		request.cancel();
	}
}
