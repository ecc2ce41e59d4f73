/*
 * Handles a successful Volley reply to the verification-code check. It parses the reply as JSON,
 * reads its status string, and then either moves the fragment to its second step or marks the
 * field the server rejected. The progress indicator is hidden at the end whatever the outcome,
 * including after a parse failure.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class CheckCodeResponseListener implements com.android.volley.Response.Listener<String> {
    final ForgetPwdOneFragment fragment;
    /**
     * On a success status this value is written into the activity's phone field.
     */
    final String code;

    CheckCodeResponseListener(ForgetPwdOneFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        L.d("checkCode response : " + response.toString());
        try {
            String status = new JSONObject(response.toString()).getString("status");
            // A status other than the three tested here shows no message; only the progress
            // indicator is hidden below.
            if (status.equals("success")) {
                ((ForgetPwdActivity) fragment.getActivity()).phone = code;
                fragment.showSecondStep();
            } else if (status.equals("error_code_expired")) {
                Toast.makeText(fragment.getActivity(), R.string.error_verification_code, Toast.LENGTH_LONG).show();
                fragment.mVerificationCode.setError(fragment.getString(R.string.error_verification_code));
                fragment.mVerificationCode.requestFocus();
            } else if (status.equals("error_username")) {
                Toast.makeText(fragment.getActivity(), R.string.error_pesdo_not_exit, Toast.LENGTH_LONG).show();
                fragment.mPhoneView.setError(fragment.getString(R.string.error_pesdo_not_exit));
                fragment.mPhoneView.requestFocus();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.error_server, Toast.LENGTH_LONG).show();
        }
        ((ForgetPwdActivity) fragment.getActivity()).showProgress(false);
    }
}
