/*
 * The receiver's life follows the service's. It is registered for CONNECTIVITY_ACTION in onCreate
 * and unregistered in onDestroy, keeping the two calls paired. Each bind returns a new
 * SharingServiceBinder wrapping this instance, which SharingServiceConnection then reads.
 */
package net.mitalix.babykon.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * Bound by App; watches connectivity changes through NetworkChangeReceiver while it runs.
 */
public class SharingService extends Service {
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SharingServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
