/*
 * Volley error listener that does nothing when a request fails, so the failure is neither shown
 * nor logged.
 */
package net.mitalix.babykon.ui;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    final PopActivity activity;

	EmptyErrorListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
};
