/*
 * Handles the server's reply to a baby-removal request. A success status removes the baby through
 * App.deleteBaby, shows a success toast, returns result 1001 with the baby id and closes the
 * activity. Any other status shows a failure toast and leaves the screen open.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveBabyResponseListener implements Response.Listener<Object> {
    final HeaderOverlayConfigurationActivity activity;

    /**
     * The baby handed to App.deleteBaby. The result extra reads activity.baby's id instead.
     */
    final Baby baby;

    RemoveBabyResponseListener(HeaderOverlayConfigurationActivity activity, Baby baby) {
        this.activity = activity;
        this.baby = baby;
    }

    @Override
    public void onResponse(Object response) {
        L.d("addBaby response : " + response.toString());
        // The progress dialog is closed before parsing, so it goes away even when the reply cannot
        // be parsed.
        activity.progressDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response.toString());
            String status = res.getString("status");


            if (status.equals("success")) {

                ((App) activity.getApplication()).deleteBaby(baby);

                Toast.makeText(activity.getApplicationContext(), "服务器移除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("baby_id", activity.baby.getId());
                activity.setResult(1001, intent);
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), "服务器移除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that has no status, ends here with no toast and no
            // result set.
            e.printStackTrace();
        }
    }
}
