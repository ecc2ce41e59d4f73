/*
 * Completes a medical-record upload. On a "success" status the held Medical is marked synced and
 * no longer in edit, written back to the database, and a success toast is shown. Other statuses
 * change nothing, and a malformed reply only prints a stack trace.
 */
package net.mitalix.babykon;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MedicalAddResponseListener implements Response.Listener {
    final App app;
    final Medical medical;

    MedicalAddResponseListener(App _app, Medical _data) {
        app = _app;
        medical = _data;
    }

    @Override
    public void onResponse(Object response) {
        L.d("medical_add response : " + response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.getString("status").equals("success")) {
                // Both flags are set before the single update, so they are stored together.
                medical.setIsSync(true);
                medical.setEdit(false);
                App.db.update(medical);
                Toast.makeText(App.appContext, "服务器保存成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
