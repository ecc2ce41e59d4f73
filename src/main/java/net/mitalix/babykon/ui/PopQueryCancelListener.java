package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import com.android.volley.toolbox.ParamsStringRequest;

import net.mitalix.babykon.utils.L;

class PopQueryCancelListener implements DialogInterface.OnCancelListener {
    final PopActivity activity;
    final ParamsStringRequest request;

    PopQueryCancelListener(PopActivity activity, ParamsStringRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        L.d("取消查询数据");
        // Backing out of the query dialog calls request.cancel() and then still opens the local
        // monitor.
        request.cancel();
        activity.openMonitor();
    }
}
