/*
 * Volley error callback for the share-baby request. It logs the error and shows a long toast: the
 * network message when there was no connection, and a generic failure message otherwise.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class AddShareBabyErrorListener implements Response.ErrorListener {

    final NavigationDrawerFragment fragment;

    AddShareBabyErrorListener(NavigationDrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("addShareBaby onErrorResponse: " + error.toString());
        // The check is by type, so timeouts and server errors fall through to the generic text.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(fragment.getActivity(), R.string.error_login_please_check_network, Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(fragment.getActivity(), R.string.error_login_failed, Toast.LENGTH_LONG).show();
    }

}
