/*
 * Success callback for updating an existing medical record. On a success status it hides the save
 * item, writes the record to the local database, shows a toast, returns the record id as RESULT_OK
 * and closes the screen with the slide-exit animation. The progress dialog is closed in every
 * case.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MedicalUpdateResponseListener implements Response.Listener {
    final MedicalEditActivity activity;
    final Medical medical;
    MedicalUpdateResponseListener(MedicalEditActivity activity,Medical medical) {
        this.activity = activity;
        this.medical = medical;
    }

    @Override
    public void onResponse(Object response) {
        L.d("updateMedical_data response : " + response.toString());
        try {
            JSONObject jsonRootObject = new JSONObject(response.toString());

            String status = jsonRootObject.getString("status");
            if (status.equals("success")) {
                // The record is written with its sync and edit flags exactly as they already are.
                activity.saveMenuItem.setVisible(false);

                App.db.update(medical);
                Toast.makeText(activity, "服务器更新成功", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                intent.putExtra("medical", medical.getMedical_id());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Called right after finish, so the closing screen uses the slide-exit animation
                // pair.
                activity.overridePendingTransition(R.anim.slide_exit_in, R.anim.slide_exit_out);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that has no status, shows the failure toast and leaves
            // the screen open.
            Toast.makeText(activity, "服务器更新失败", Toast.LENGTH_SHORT).show();
        }
        activity.progressDialog.dismiss();
    }
}
