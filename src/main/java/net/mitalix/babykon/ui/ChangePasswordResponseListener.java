/*
 * Handles the server's reply to a password change. It parses the JSON body and branches on its
 * status field. On success it saves a hash of the new password in the app's shared preferences and
 * closes the change-password screen. Every other status it recognises shows a toast, and a wrong
 * old password also flags the old-password field.
 */
package net.mitalix.babykon.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseListener implements Response.Listener<String> {
    final ChangepwdActivity activity;
    /**
     * The new password as typed; it is hashed before being stored locally.
     */
    final String password;

    ChangePasswordResponseListener(ChangepwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }
    @Override
    public void onResponse(String response) {
        L.d("ch_password response : " + response.toString());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            // A missing status key throws JSONException, which the catch below turns into a
            // parse-error toast.
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                Toast.makeText(activity,
                        R.string.change_password_succeed,
                        Toast.LENGTH_LONG).show();
                //更改本地密码
                SharedPreferences.Editor editor = App.prefs.edit();
                // Stores the MD5 digest of the password's bytes in the platform default charset,
                // replacing the value previously saved under this key.
                editor.putString("net.mitalix.babykon.user_password", MD5.getMD5(password.getBytes()));
                editor.commit();
                // The screen is closed first, and the transition is then overridden so that it
                // leaves with a fade-in animation.
                activity.onBackPressed();// 修改成功时关闭activity
                activity.overridePendingTransition(android.R.anim.fade_in, R.anim.convex_no_anim);
            } else if (status.equals("error_password")) {
                Toast.makeText(activity,
                        R.string.wrong_password,
                        Toast.LENGTH_LONG).show();
                // The old-password field gets the error text and focus, so the user can correct it
                // at once.
                activity.old_password.setError(activity.getString(R.string.wrong_password));
                activity.old_password.requestFocus();
            } else if (status.equals("no_user")) {
                Toast.makeText(activity,
                        R.string.no_this_user,
                        Toast.LENGTH_LONG).show();
            } else if (status.equals("error")) {
                // Any status other than the four handled here falls through with no toast at all.
                Toast.makeText(activity,
                        R.string.modify_failed,
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON shows a fixed parse-error message and leaves the screen open.
            Toast.makeText(activity,
                    "解析错误",
                    Toast.LENGTH_LONG).show();
        }

    }
}
