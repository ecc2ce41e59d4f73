/*
 * Parses the sharer list reply and fills the activity's users list, which backs the grid. On
 * success it records the baby user id and shows the manage button only when that id matches the
 * stored user id. It turns each user_list entry into a User and puts the baby's entry first. Two
 * empty Users are then appended as the trailing action cells, and the adapter is attached to the
 * recycler view.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SharerListLoadResponseListener implements Response.Listener<String> {
    final SharerListActivity activity;

    SharerListLoadResponseListener(SharerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        L.d("adduser response : " + response.toString());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            String status = (jsonObject.getString("status"));

            if (status.equals("success")) {
                activity.babyId = jsonObject.getString("babyuser");
                // Compares the stored user id with the babyuser field from the reply.
                if (App.prefs.getString("net.mitalix.babykon.user_id", "").equals(activity.babyId)) {
                    activity.showAddButton = true; // 只有babyuserid是自己的时候才轴砍加号

                }
                if (activity.showAddButton) {
                    activity.mManage.setVisibility(View.VISIBLE);
                } else {
                    activity.mManage.setVisibility(View.GONE);
                }
                JSONArray arr = jsonObject.getJSONArray("user_list");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject userJson = (JSONObject) arr.get(i);
                    User user = new User(userJson.get("userid").toString(), userJson.get(
                            "name").toString(), userJson.getString("phone"), "", userJson
                            .get("avatarId").toString());
                    // The baby's own entry goes to index 0; the item click listener treats that
                    // cell as the one that cannot be deleted.
                    if (activity.babyId.equals(userJson.get("userid").toString())) {
                        activity.users.add(0, user);
                    } else {
                        activity.users.add(user);
                    }
                }

            }
            // These two placeholders are added even when the status is not success, so the grid
            // always ends with its two action cells; a parse error skips them.
            activity.users.add(new User());
            activity.users.add(new User());
            activity.mRecyclerView
                    .setAdapter(activity.adapter);
            L.d("mUserList.size()" + activity.users.size());

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, R.string.unknown_error, Toast.LENGTH_LONG).show();

        }
        // This runs after both success and a parse failure, so the dialog always closes.
        activity.progressDialog.dismiss();
    }
}
