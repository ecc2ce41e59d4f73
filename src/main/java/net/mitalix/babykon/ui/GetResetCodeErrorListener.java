/*
 * Handles a failed Volley request that asks for a reset verification code. Besides hiding the
 * progress indicator and showing a toast, it stops the fragment's countdown and restores the send
 * button so another code can be requested.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class GetResetCodeErrorListener implements com.android.volley.Response.ErrorListener {

    final ForgetPwdOneFragment fragment;

    GetResetCodeErrorListener(ForgetPwdOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        L.d("getResetCode onErrorResponse" + error.toString());
        ((ForgetPwdActivity) fragment.getActivity()).showProgress(false);
        // Assumes countDownTimer is non-null, so the countdown must have been created before this
        // request failed.
        fragment.countDownTimer.cancel();
        // Puts back the default label and enables the button again.
        fragment.mSendCode.setText(fragment.getString(R.string.get_verification_code));
        fragment.mSendCode.setEnabled(true);
        // No-connection errors show the network message; every other error shows the server message.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(fragment.getContext(), R.string.network_anomalies, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_not, Toast.LENGTH_LONG).show();
        }
    }
}
