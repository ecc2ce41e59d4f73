/*
 * Hands a client bound in the same process a direct reference to the BluetoothLeService it was
 * built with.
 */
package net.mitalix.babykon.service;

import android.os.Binder;

public class BluetoothLeServiceBinder extends Binder {
    final BluetoothLeService service;

    public BluetoothLeServiceBinder(final BluetoothLeService service) {
        this.service = service;
    }

    public BluetoothLeService getService() {
        return service;
    }

}
