/*
 * Handles the sign-up request's JSON reply. A success status moves the flow to the second sign-up
 * step. A duplicate account or a failed code send shows a matching toast, and unparseable JSON
 * shows a generic exception toast. In every case the progress display is hidden at the end.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpResponseListener implements Response.Listener<String> {
    final SignUpOneFragment fragment;

    SignUpResponseListener(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        L.d("sign up response : " + response.toString());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            // Any status other than the three checked below shows nothing, apart from hiding the
            // progress display.
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                fragment.showSignUpTwo();
            } else if (status.equals("error_account_duplicate")) {
                Toast.makeText(fragment.getActivity(), R.string.duplicate_account,
                        Toast.LENGTH_LONG).show();
            } else if (status.equals("error_send_code_failure")) {
                Toast.makeText(fragment.getActivity(), R.string.send_code_failure,
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.exception,
                    Toast.LENGTH_LONG).show();
        }
        ((SignUpActivity) fragment.getActivity()).showProgress(false);

    }
}
