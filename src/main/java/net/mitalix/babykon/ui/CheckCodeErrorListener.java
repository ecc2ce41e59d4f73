/*
 * Handles a failed Volley request for the verification-code check in the first forgot-password
 * step. It logs the error, hides the activity's progress indicator and shows a long toast.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class CheckCodeErrorListener implements com.android.volley.Response.ErrorListener {

    final ForgetPwdOneFragment fragment;

    /**
     * The fragment must still be attached when the error arrives: getActivity() is cast to
     * ForgetPwdActivity and showProgress is called on it, which throws if the result is null.
     */
    CheckCodeErrorListener(ForgetPwdOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        L.d("checkCode onErrorResponse" + error.toString());

        ((ForgetPwdActivity) fragment.getActivity()).showProgress(false);

        // No-connection errors show the network message; all others show the server message.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(fragment.getContext(), R.string.network_anomalies, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_not, Toast.LENGTH_LONG).show();
        }
    }
}
