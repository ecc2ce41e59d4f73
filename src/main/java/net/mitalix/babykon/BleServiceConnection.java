/*
 * Bridges Android's binding callbacks to App. When the BLE service binds, its instance is stored
 * in App.bleService. When the connection drops, that field is reset to null. The class keeps no
 * other state.
 */
package net.mitalix.babykon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.mitalix.babykon.service.BluetoothLeServiceBinder;

/**
 * Keeps App's reference to the bound service up to date.
 */
class BleServiceConnection implements ServiceConnection {
    /**
     * The App whose bleService field both callbacks write; it is set once, in the constructor.
     */
    final App app;

    BleServiceConnection(App _app) {
        app = _app;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        // The cast assumes the service's binder is a BluetoothLeServiceBinder. Any other binder
        // throws ClassCastException.
        app.bleService = ((BluetoothLeServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Cleared on disconnect, so code reading app.bleService must allow for null.
        app.bleService = null;
    }
}
