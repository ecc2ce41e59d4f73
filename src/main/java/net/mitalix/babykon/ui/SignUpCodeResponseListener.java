/*
 * Handles the reply to a sign-up verification-code request. It parses the reply as JSON and shows
 * a toast for three status values; any other status shows nothing. The progress indicator is
 * hidden after every reply, including one that fails to parse.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpCodeResponseListener implements Response.Listener {
    final SignUpTwoFragment fragment;

    SignUpCodeResponseListener(SignUpTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        L.d("getSignUpCode response : " + response.toString());
        String status;
        try {
            // Parsing response.toString() works whether the body arrives as a String or as a
            // JSONObject.
            JSONObject responseJson = new JSONObject(response.toString());
            status = responseJson.getString("status");
            if (status.equals("success")) {
                Toast.makeText(fragment.getActivity(), R.string.info_send_code_success, Toast.LENGTH_LONG).show();
            } else if (status.equals("error_account_duplicate")) {
                Toast.makeText(fragment.getActivity(), R.string.error_user_exist, Toast.LENGTH_LONG).show();
            } else if (status.equals("error_send_code_failure")) {
                Toast.makeText(fragment.getActivity(), R.string.error_send_code_failure, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Shown when the reply is not JSON or has no status field.
            Toast.makeText(fragment.getActivity(), R.string.warning_parse_response_failed, Toast.LENGTH_LONG).show();
        }
        ((SignUpActivity) fragment.getActivity()).showProgress(false);
    }
}
