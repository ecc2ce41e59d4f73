package net.mitalix.babykon.ui;

import com.android.volley.af;
import com.android.volley.z;

import net.mitalix.babykon.utils.L;

final class MonitoringStatusErrorListener implements z {
    @Override
    public void a(af error) {
        // Errors change no state; the message only goes to L.d.
        L.d("monitoring_status onErrorResponse" + error.toString());
    }
}
