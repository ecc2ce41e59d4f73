/*
 * Completes a medical record delete in MedicalEditActivity. On a "success" status the Medical held
 * here is deleted from App.db, the record id is returned with RESULT_OK, and the activity finishes
 * with a slide transition. The dialog is closed whatever the reply contains.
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

/**
 * Handles the server delete reply. The local row is removed only after the server reports
 * "success".
 */
class MedicalEditDeleteResponseListener implements Response.Listener {
    final MedicalEditActivity activity;
    final Medical medical;
    MedicalEditDeleteResponseListener(MedicalEditActivity activity,Medical medical) {
        this.activity = activity;
        this.medical = medical;
    }

    @Override
    public void onResponse(Object response) {
        L.d("medical_add response : " + response.toString());
        // Dismissed before parsing, so every branch below finds it closed.
        activity.progressDialog.dismiss();
        try {
            // A reply without a status key also throws JSONException and reaches the failure
            // toast.
            JSONObject jsonRootObject = new JSONObject(response.toString());

            String status = jsonRootObject.getString("status");
            if (status.equals("success")) {
                // The toast text is a fixed Chinese string, not a resource.
                Toast.makeText(activity, "服务器删除成功", Toast.LENGTH_SHORT).show();

                App.db.delete(medical);
                Intent intent = new Intent();
                // The returned id is read from the activity's medical, not from this listener's
                // field.
                intent.putExtra("medical", activity.medical.getMedical_id());
                // The result is set before finish so the calling activity receives it in
                // onActivityResult.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Called right after finish so the slide applies to this exit.
                activity.overridePendingTransition(R.anim.slide_exit_in, R.anim.slide_exit_out);
            }

        } catch (JSONException e) {
            // A malformed reply shows the failure toast. A well-formed non-success status shows
            // nothing.
            e.printStackTrace();
            Toast.makeText(activity, "服务器删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
