/*
 * Cancels the pending sharer list request when the user cancels the loading dialog, so Volley will
 * not deliver that request's response afterwards.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import com.android.volley.toolbox.ParamsStringRequest;

import net.mitalix.babykon.utils.L;

class CancelQueryListener implements DialogInterface.OnCancelListener {
    final SharerListActivity activity;
    final ParamsStringRequest request;

    CancelQueryListener(SharerListActivity activity, ParamsStringRequest request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        L.d("取消查询数据");
        request.cancel();
    }
}
