/*
 * Handles a failed check of the sign-up verification code. It hides the sign-up activity's
 * progress indicator, then shows a long toast. NoConnectionError gets the no-connection message;
 * every other VolleyError gets the poor-connection one.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class VerificationCodeErrorListener implements Response.ErrorListener {
    final SignUpTwoFragment fragment;

    VerificationCodeErrorListener(SignUpTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("Check Verification Code onErrorResponse" + volleyError.toString());
        ((SignUpActivity) fragment.getActivity()).showProgress(false);
        if (volleyError instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(fragment.getContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.error_poor_connection, Toast.LENGTH_LONG).show();
        }
    }
}
