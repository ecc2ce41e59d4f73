/*
 * Volley error callback that turns a failed request into a long toast and changes nothing else in
 * the activity, including any open progress dialog. It uses the application context, so showing
 * the toast needs no live reference to the activity's window.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;

class ShareErrorListener implements Response.ErrorListener {
    final HeaderOverlayConfigurationActivity activity;

    ShareErrorListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast depends on the error's class. com.android.volley.NoConnectionError gets ServerTimeout, and
        // every other VolleyError gets ServerException.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity.getApplicationContext(), R.string.ServerTimeout, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.ServerException, Toast.LENGTH_LONG).show();
        }

    }
}
