/*
 * Rechecks the stored login for PopActivity by reading only the status field of the login reply.
 * On success, App.fetchBabyList runs first, then syncPendingData on the Application cast to App.
 * The credentials error opens an alert whose OK button goes to LogoutConfirmListener, which holds
 * this listener. A reply that is not JSON, or has no status, is only logged.
 */
package net.mitalix.babykon.ui;

import android.app.AlertDialog;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login response. On success it reloads the baby list and pushes pending local data;
 * on a credentials error it forces a logout.
 */
class LoginCheckResponseListener implements com.android.volley.Response.Listener<String> {

    final PopActivity activity;

    LoginCheckResponseListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        L.d("login response : "
                + response.toString());
        String status;
        try {
            JSONObject responseObject = new JSONObject(
                    response.toString());
            status = responseObject.getString("status");
            // Any other status is ignored without feedback to the user.
            if (status.equals("success")) {
                App.fetchBabyList();
                L.d("syncData nav");
                ((App) activity.getApplication())
                        .syncPendingData();
            } else if (status
                    .equals("error_username_or_password_error")) {
                // The dialog cannot be cancelled, so the only way out is the OK button, which logs
                // the user out.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                // The message is a fixed Chinese string rather than a resource, so it is not
                // localized.
                builder.setMessage("用户账号已过期，请重新登入");
                builder.setPositiveButton(R.string.alert_dialog_ok, new LogoutConfirmListener(this));
                builder.setCancelable(false);
                builder.create().show();
            } }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
