/*
 * On every broadcast it receives, it returns the app to the splash screen and finishes the pop
 * activity. If the current baby is CONNECTED, it instead shows a short toast and stays.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.BabyState;

class PopSplashRedirectReceiver extends BroadcastReceiver {
    final PopActivity activity;

    PopSplashRedirectReceiver(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null current baby counts as not connected, so the redirect still happens.
        if (activity.currentBaby != null && activity.currentBaby.getState() == BabyState.CONNECTED) {
            Toast.makeText(activity, R.string.splash_disconnect, Toast.LENGTH_SHORT).show();
        } else {
            Intent splash = new Intent(activity, SplashScreen.class);
            activity.startActivity(splash);
            activity.finish();
        }
    }
}
