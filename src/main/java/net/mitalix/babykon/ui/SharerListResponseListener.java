package net.mitalix.babykon.ui;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's reply to a share request by its "status" field. On "success" it empties
 * users, calls checkHaveBaby and shows a toast. On "error_user_not_found" it reads "phone" and
 * "sms" and asks whether to send an SMS invite, with SendSmsClickListener and
 * SmsCancelClickListener on the dialog's buttons. Any other status shows a generic error and
 * reloads the same way as success. The progress dialog is dismissed first in every case, including
 * a reply that fails to parse.
 */
class SharerListResponseListener implements  Response.Listener<String>{

    final SharerListActivity activity;

    SharerListResponseListener(SharerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        L.d("分享 response : " + response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // getString throws when "status" is missing; the catch below then only prints, with no
            // message to the user.
            String status = jsonObject.getString("status");
            if (status.equals("success")) { //分享成功
                // users is emptied before checkHaveBaby runs.
                activity.users.clear();
                activity.checkHaveBaby();
                Toast.makeText(activity.context, R.string.share_success, Toast.LENGTH_SHORT).show(); //Toast提醒用户已成功分享
            }
            else if ("error_user_not_found".equals(status)) { //用户还没有注册该应用
                // If "phone" or "sms" is missing, the JSONException skips the dialog entirely.
                final String phone = jsonObject.getString("phone");
                final String sms = jsonObject.getString("sms");
                final AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                        activity);
                normalDialog.setIcon(android.R.drawable.ic_dialog_info);
                normalDialog.setMessage("用户" + phone + "还未注册爱萌康，是否发送短信邀请注册？");
                normalDialog.setPositiveButton("确定",
                        new SendSmsClickListener(this, phone, sms));
                normalDialog.setNegativeButton("取消",
                        new SmsCancelClickListener(this));
                normalDialog.show();
            } else { //分享失败，刷新用户列表
                Toast.makeText(activity.context, R.string.x_error_generic, Toast.LENGTH_SHORT).show();
                activity.users.clear();
                activity.checkHaveBaby(); //检查是否有宝宝信息
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
