/*
 * Reacts to connectivity broadcasts on behalf of SharingService by checking the mobile and Wi-Fi
 * networks and logging whether either one is connected.
 */
package net.mitalix.babykon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;

class NetworkChangeReceiver extends BroadcastReceiver {
    final SharingService service;

    NetworkChangeReceiver(final SharingService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system service comes from SharingService rather than from the broadcast's Context,
        // so the receiver depends on the service instance it was built with.
        ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The device counts as offline only when both networks are missing or disconnected; a null
        // NetworkInfo, returned when the device has no such network, is treated as disconnected.
        if ((mobNetInfo == null || !mobNetInfo.isConnected())
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            L.d("unconnect network");
        } else {
            L.d("connect network");
            if (App.isLoggedIn()) {
                // no reconnect work is done here
            }
        }

    }
}
