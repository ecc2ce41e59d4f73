/*
 * Runs the same user-list sync as AddUserNotifyResponseListener but raises no notification. On a
 * "success" status every listed user overwrites its stored row, and App.users is reloaded from the
 * database; other statuses are ignored and JSON errors are only printed.
 */
package net.mitalix.babykon;

import com.android.volley.Response;

import java.util.ArrayList;

import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddUserResponseListener implements Response.Listener {
    final App app;

    AddUserResponseListener(App _app) {
        app = _app;
    }

    @Override
    public void onResponse(Object response) {
        L.d("adduser response : " + response.toString());
        try {
            JSONObject reply = new JSONObject(response.toString());
            if (reply.getString("status").equals("success")) {

                JSONArray userList = reply.getJSONArray("user_list");
                for (int i = 0; i < userList.length(); i++) {
                    JSONObject userObj = (JSONObject) userList.get(i);
                    String userId = userObj.getString("userid");
                    String userName = userObj.getString("name");
                    String userPhone = userObj.getString("phone");
                    // avatarId may be absent and then becomes an empty string; the other three
                    // keys are required.
                    String userAvatar = userObj.optString("avatarId");

                    User user = new User(userId, userName, userPhone, userAvatar);
                    // Delete-then-save overwrites an existing row for this user rather than
                    // duplicating it.
                    App.db.delete(user);
                    App.db.save(user);
                }
                // Rebuilt from storage so the shared list includes the users stored above.
                App.users = (ArrayList<User>) App.db.findAll(User.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
