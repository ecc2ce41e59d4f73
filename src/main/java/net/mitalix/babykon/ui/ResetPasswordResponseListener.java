/*
 * Handles a successful Volley reply to the password reset. It reads the status field of the JSON
 * reply. On success it shows a toast and closes the activity; otherwise it shows the toast for the
 * matching error. The progress indicator is hidden at the end in every case, including after a
 * parse failure.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseListener implements com.android.volley.Response.Listener<String> {
    final ForgetPwdTwoFragment fragment;

    ResetPasswordResponseListener(ForgetPwdTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        L.d("resetPassWord response : " + response.toString());
        try {
            String status = new JSONObject(response.toString()).getString("status");
            if (status.equals("success")) {
                Toast.makeText(fragment.getActivity(), R.string.reset_password_success, Toast.LENGTH_LONG).show();
                // finish() only schedules the activity to close, so getActivity() below still
                // returns it when the progress indicator is hidden.
                fragment.getActivity().finish();
            } else if (status.equals("error_username")) {
                Toast.makeText(fragment.getActivity(), R.string.error_pesdo_not_exit, Toast.LENGTH_LONG).show();
            } else if (status.equals("error")) {
                Toast.makeText(fragment.getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.error_server, Toast.LENGTH_LONG).show();
        }
        ((ForgetPwdActivity)fragment.getActivity()).showProgress(false);
    }
}
