/*
 * Volley error listener that discards every error without logging, for requests where a failure
 * needs no reaction.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
class NoOpErrorListener implements Response.ErrorListener {
    final App app;

    NoOpErrorListener(App _app) {
        app = _app;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
