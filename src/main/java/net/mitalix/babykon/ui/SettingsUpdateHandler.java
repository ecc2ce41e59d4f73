package net.mitalix.babykon.ui;

import android.os.Handler;
import android.os.Message;

/**
 * On a message with what == 1, sets the progress dialog's message to the update's feature text;
 * other messages are ignored.
 */
class SettingsUpdateHandler extends Handler{

    final SettingsActivity activity;

    SettingsUpdateHandler(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1){
            activity.progressDialog.setMessage(activity.updateInfo.getFeature());
        }
    }
}
