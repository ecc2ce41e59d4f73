package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Calls activity.checkDownloadStatus() for every broadcast it receives; the intent and its action
 * are not inspected.
 */
class SettingsRefreshReceiver extends BroadcastReceiver {

    final SettingsActivity activity;

    SettingsRefreshReceiver(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //完成下载
        activity.checkDownloadStatus();
    }
}
