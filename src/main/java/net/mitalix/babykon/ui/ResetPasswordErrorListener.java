package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

/**
 * Hides the progress indicator, then shows a toast. A NoConnectionError shows the network message and
 * every other error the server message.
 */
class ResetPasswordErrorListener implements com.android.volley.Response.ErrorListener {

    final ForgetPwdTwoFragment fragment;

    ResetPasswordErrorListener(ForgetPwdTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        L.d("resetPassWord onErrorResponse" + error.toString());

        ((ForgetPwdActivity)fragment.getActivity()).showProgress(false);

        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(fragment.getContext(), R.string.network_anomalies, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_not, Toast.LENGTH_LONG).show();
        }
    }
}
