/*
 * Bridges Android's binding callbacks to App. When the sharing service binds, its instance is
 * stored in App.sharingService. When the connection drops, that field is reset to null. The class
 * keeps no other state.
 */
package net.mitalix.babykon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.mitalix.babykon.service.SharingServiceBinder;

/**
 * Keeps App's reference to the bound sharing service up to date.
 */
class SharingServiceConnection implements ServiceConnection {
    /**
     * The App whose sharingService field both callbacks write; it is set once, in the constructor.
     */
    final App app;

    SharingServiceConnection(App _app) {
        app = _app;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        // The cast assumes the service's binder is a SharingServiceBinder. Any other binder throws
        // ClassCastException.
        app.sharingService = ((SharingServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Cleared on disconnect, so code reading app.sharingService must allow for null.
        app.sharingService = null;
    }
}
