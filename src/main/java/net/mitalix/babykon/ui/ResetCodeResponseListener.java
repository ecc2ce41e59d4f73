/*
 * Handles the server's reply to a password-reset code request on the forgot-password screen. It
 * parses the reply as JSON and acts on three status values. It hides the activity's progress
 * indicator after every reply. Any other status only hides the indicator.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class ResetCodeResponseListener implements Response.Listener {
    final ForgetPwdOneFragment fragment;

    ResetCodeResponseListener(ForgetPwdOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        L.d("getResetCode response : " + response.toString());
        String status;
        try {
            JSONObject responseJson = new JSONObject(response.toString());
            status = responseJson.getString("status");
            if (status.equals("success")) {
                // On success the fragment's countDownTimer starts, so the button is relabelled on
                // each tick.
                fragment.countDownTimer.start();
                Toast.makeText(fragment.getActivity(), R.string.info_send_code_success, Toast.LENGTH_LONG).show();
            } else if (status.equals("error_username")) {
                // An unknown user puts the error on the phone field and focuses it. The send-code
                // button is re-enabled with its plain label.
                Toast.makeText(fragment.getActivity(), R.string.error_user_not_exist, Toast.LENGTH_LONG).show();
                fragment.mPhoneView.setError(fragment.getString(R.string.error_user_not_exist));
                fragment.mPhoneView.requestFocus();
                fragment.mSendCode.setText(R.string.send_verification_code);
                fragment.mSendCode.setEnabled(true);
            } else if (status.equals("error_send_code_failure")) {
                Toast.makeText(fragment.getActivity(), R.string.error_send_code_failure, Toast.LENGTH_LONG).show();
                // A failed send still starts the countdown but disables the button, so the user
                // waits for the timer to finish before retrying.
                fragment.countDownTimer.start();
                fragment.mSendCode.setText(fragment.getString(R.string.send_verification_code_text));
                fragment.mSendCode.setEnabled(false);
            }

        } catch (JSONException e) {
            // Reached when the reply is not JSON or lacks status. The progress indicator is still
            // hidden below.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.warning_parse_response_failed, Toast.LENGTH_LONG).show();
        }
        ((ForgetPwdActivity) fragment.getActivity()).showProgress(false);
    }
}
