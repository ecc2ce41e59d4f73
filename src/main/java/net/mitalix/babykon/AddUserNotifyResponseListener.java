/*
 * Handles a Volley reply that carries a user list. On a "success" status each listed user replaces
 * its stored row, and App.users is reloaded from the database. A new-message notification is then
 * raised for the sender of the held chat message, labelled with the held baby's name. Any other
 * status changes nothing. A JSON error stops processing where it occurs: users saved before it
 * stay saved, and no notification is sent.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddUserNotifyResponseListener implements Response.Listener {
    final App app;
    final EMMessage message;
    final Baby baby;

    AddUserNotifyResponseListener(App _app, EMMessage _message, Baby _baby) {
        app = _app;
        message = _message;
        baby = _baby;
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
                    // avatarId is optional and becomes an empty string when absent, while userid,
                    // name and phone are required; a missing required key throws JSONException and
                    // ends the loop.
                    String userAvatar = userObj.optString("avatarId");

                    User user = new User(userId, userName, userPhone, userAvatar);
                    // Deleting before saving makes the save overwrite any stored row for this user
                    // instead of adding a second one.
                    App.db.delete(user);
                    App.db.save(user);
                }
                // Reloaded so later lookups, including getUserByPhone just below, see the users
                // saved above.
                App.users = (ArrayList<User>) App.db.findAll(User.class);
                /*收到新消息提示*/
                User user = App.getUserByPhone(message.getFrom());
                // The notification goes out only when the sender's phone matches a stored user.
                if (user != null) {
                    app.getNotifier().onNewMsg(message, user.getName(), baby.getName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
