/*
 * Success callback for saving a new medical record from the edit screen. On a success status it
 * marks the record synced and no longer in edit, hides the save item, and updates the local
 * database. It then returns the record id to the caller as RESULT_OK and finishes the activity.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MedicalSaveResponseListener implements Response.Listener {
    final MedicalEditActivity activity;
    final Medical medical;

    MedicalSaveResponseListener(MedicalEditActivity activity,Medical medical) {
        this.activity = activity;
        this.medical = medical;
    }

    @Override
    public void onResponse(Object response) {
        L.d("medical_add response : " + response.toString());
        try {
            JSONObject jsonRootObject = new JSONObject(response.toString());

            String status = jsonRootObject.getString("status");
            // Any other status leaves the screen open and shows no message.
            if (status.equals("success")) {
                medical.setIsSync(true);
                medical.setEdit(false);
                activity.saveMenuItem.setVisible(false);

                App.db.update(medical);
                Intent intent = new Intent();
                // The result carries only the medical_id, under the key "medical", for the calling
                // activity to look up.
                intent.putExtra("medical", medical.getMedical_id());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                Toast.makeText(activity, "服务器保存成功", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that has no status, shows the failure toast and keeps
            // the screen open.
            Toast.makeText(activity, "服务器保存失败", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed on every path: success, another status, or a parse failure.
        activity.progressDialog.dismiss();
    }
}
