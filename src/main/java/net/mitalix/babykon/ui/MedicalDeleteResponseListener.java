/*
 * Handles the server reply to deleting one medical record. On success it deletes the record
 * locally, resets the list state and reloads: it syncs first when logged in and online, otherwise
 * it reads the local database. Any other status or a parse error changes nothing.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class MedicalDeleteResponseListener
  implements com.android.volley.Response.Listener<String>
{
  final MedicalActivity activity;
  final Medical medical;

  MedicalDeleteResponseListener(MedicalActivity activity, Medical medical)
  {
    this.activity = activity;
    this.medical = medical;
  }

  @Override
  public void onResponse(String response)
  {
    L.d("medical_add response : " + response.toString());
    try
    {
      JSONObject json = new JSONObject(response.toString());
      if (json.getString("status").equals("success"))
      {
        Toast.makeText(this.activity, "服务器删除成功", Toast.LENGTH_SHORT).show();
        App.db.delete(this.medical);
        // Items, adapter and page are reset before the reload, so the rebuilt list holds only
        // freshly loaded records.
        this.activity.medicalList.clear();
        this.activity.adapter = null;
        this.activity.page = 0;
        if (App.isLoggedIn())
        {
          // Logged in but offline shows a no-network toast and falls back to local data, the same
          // as when logged out.
          if (Utils.isNetworkAvailable(this.activity))
          {
            L.d("showData2();");
            this.activity.uploadUnsynced();
            return;
          }
          Toast.makeText(this.activity, "无网络", Toast.LENGTH_SHORT).show();
          this.activity.loadLocalData();
          return;
        }
        this.activity.loadLocalData();
        return;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
