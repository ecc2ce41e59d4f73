/*
 * Hands a client bound in the same process a direct reference to the SharingService it was created
 * with, and logs each time it is fetched.
 */
package net.mitalix.babykon.service;

import android.os.Binder;

import net.mitalix.babykon.utils.L;

public class SharingServiceBinder extends Binder {
    final SharingService service;

    public SharingServiceBinder(final SharingService service) {
        this.service = service;
    }

    public SharingService getService() {
        L.d("getService");
        return service;
    }


}
