/*
 * Volley error callback for the sign-up request. It hides the activity's progress display and
 * shows a toast that separates a missing connection from any other failure.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class SignUpErrorListener implements Response.ErrorListener {
    final SignUpOneFragment fragment;

    SignUpErrorListener(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("sign up onErrorResponse" + volleyError.toString());
        ((SignUpActivity) fragment.getActivity()).showProgress(false);
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(fragment.getContext(), R.string.connect_fail,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.unknown_error,
                    Toast.LENGTH_LONG).show();
        }
    }
}
