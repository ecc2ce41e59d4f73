package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import com.android.volley.toolbox.z;

import net.mitalix.babykon.utils.L;

class CancelQueryListener implements DialogInterface.OnCancelListener {
    final SharerListActivity activity;
    final z request;

    CancelQueryListener(SharerListActivity activity, z request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        L.d("取消查询数据");
        request.i();
    }
}
