package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's reply to removing sharers. On success it takes selectedUsers out of users,
 * notifies the adapter for each position in selectedIds, clears both selections and redraws the
 * whole list. On failure it clears the selections and users, then reloads through checkHaveBaby.
 * The progress dialog is dismissed first whatever the reply is.
 */
class SharerRemoveResponseListener implements Response.Listener<String>{

    final SharerListActivity activity;

    SharerRemoveResponseListener(SharerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        L.d("移除 response : " + response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // A missing "status" throws and is only printed, so the selections are left unchanged.
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                Toast.makeText(activity.context, R.string.x_remove_user_success, Toast.LENGTH_SHORT).show();
                for (int removePosition : activity.selectedIds) {
                    L.d("removePosition" + removePosition);
                    activity.users.removeAll(activity.selectedUsers);
                    activity.adapter.notifyItemRemoved(removePosition);
                }
                // selectedUsers and selectedIds are cleared together so the next selection starts
                // empty in both.
                activity.selectedUsers.clear(); //清空已选用户
                activity.selectedIds.clear();
                // The full refresh runs after the per-item notifications and the clearing.
                activity.adapter.notifyDataSetChanged();
            } else { //移除失败，刷新用户列表
                Toast.makeText(activity.context, R.string.x_remove_user_failure, Toast.LENGTH_SHORT).show();
                activity.selectedUsers.clear();
                activity.selectedIds.clear();
                activity.users.clear();
                activity.checkHaveBaby();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
