/*
 * Handles the server's answer to a verification code check during sign-up. On success it starts a
 * chat login and stores the new user's id, phone, password and role in shared preferences. It then
 * posts a login event on the default EventBus and shows a success dialog whose buttons decide
 * whether the sign-up activity closes. An expired code shows a toast, and in every case the
 * progress display is hidden.
 */
package net.mitalix.babykon.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.AccountStatusEvent.AccountStatus;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class VerificationResponseListener implements Response.Listener<String> {
    /**
     * These values are captured when the check is sent and are written to preferences only when it
     * succeeds.
     */
    final String phone;
    final String password;
    final SignUpTwoFragment fragment;
    final String role;

    VerificationResponseListener(SignUpTwoFragment fragment, String phone, String password, String role) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
        this.role = role;
    }

    @Override
    public void onResponse(String response) {
        L.d("Check Verification Code response : " + response.toString());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                //验证码正确,注册成功,再登陆一下
                fragment.loginToChat(phone, password);
                //拿到用户id,存起来
                JSONObject userObject = jsonObject.getJSONObject("user");
                // The chat login has already started at this point, so if the reply's user object
                // or id is missing, the throw reaches the catch after the login call.
                SharedPreferences.Editor editor = App.prefs.edit();
                editor.putString("net.mitalix.babykon.user_id", userObject.getString("id"));
                editor.putString("net.mitalix.babykon.user_phone", phone);
                editor.putString("net.mitalix.babykon.user_password", password);
                editor.putString("net.mitalix.babykon.user_role", role);
                // commit writes synchronously, so the stored values are in place before the login
                // event is posted.
                editor.commit();
                //通知登陆成功
                de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(
                        AccountStatus.LOGIN));
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle("注册成功！");
                builder.setPositiveButton(R.string.dialog_ok,
                        new RegisterSuccessPositiveListener(this));
                builder.setNegativeButton(R.string.dialog_cancel,
                        new RegisterSuccessNegativeListener(this));

                // 设置窗口触摸屏幕不会消失
                builder.setCancelable(false);
                // The back key cannot close the dialog either, so the user must choose one of its
                // two buttons.
                builder.create().show();

            } else if (status.equals("error_code_expired")) {
                // Any other failure status shows nothing except the progress display being hidden.
                Toast.makeText(
                        fragment.getActivity(),
                        R.string.code_expired,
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
