/*
 * Volley error listener that drops every error with no logging or other effect, for requests whose
 * failure needs no reaction.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that silently ignores the error.
 */
class SilentErrorListener implements Response.ErrorListener {
    final App app;

    SilentErrorListener(App _app) {
        app = _app;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
