/*
 * Success callback for one record in a batch upload from the medical list. On a success status it
 * marks the record synced and no longer in edit, writes it to the local database and shows a short
 * toast. After the last upload of the batch it also closes the progress dialog and calls
 * loadRemoteList.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply for one upload in a batch; the list is reloaded only when position equals
 * lastPosition, the last upload.
 */
class MedicalAddResponseListener implements Response.Listener {
    final MedicalActivity activity;
    final Medical medical;
    final int position;
    final int lastPosition;

    MedicalAddResponseListener(MedicalActivity activity,Medical medical, int position, int lastPosition) {
        this.activity = activity;
        this.medical = medical;
        this.position = position;
        this.lastPosition = lastPosition;
    }

    @Override
    public void onResponse(Object response) {
        L.d("medical_add response : " + response.toString());
        try {
            JSONObject jsonRootObject = new JSONObject(response.toString());

            // getString throws JSONException when the status key is missing, which leads to the
            // catch below.
            String status = jsonRootObject.getString("status");
            // Any status other than success leaves the record and the dialog as they were.
            if (status.equals("success")) {
                medical.setIsSync(true);
                medical.setEdit(false);
                App.db.update(medical);
                Toast.makeText(activity, "服务器保存成功", Toast.LENGTH_SHORT).show();

                //上传完成，更新列表
                if (position == lastPosition) {
                    activity.progressDialog.dismiss();
                    activity.loadRemoteList();
                }
            }

        } catch (JSONException e) {
            // A reply that cannot be parsed closes the dialog whatever the position, so a bad
            // reply on any upload ends the progress display.
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
