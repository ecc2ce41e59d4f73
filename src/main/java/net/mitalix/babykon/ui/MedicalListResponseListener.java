/*
 * Handles one page of the remote medical list. On success it stores whether another page exists
 * and builds a Medical from each JSON entry for the activity's baby, marked as synced. Each record
 * replaces its local copy and is appended to the activity's list, then the view is refreshed.
 * fetchingList is cleared on every path, so MedicalScrollListener may request the next page.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MedicalListResponseListener
  implements com.android.volley.Response.Listener<String>
{
  final MedicalActivity activity;

  MedicalListResponseListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {
    L.d("medical_list response : " + response.toString());
    try
    {
      JSONObject responseObject = new JSONObject(response.toString());
      if (responseObject.getString("status").equals("success"))
      {
        // loading holds hasNextPage; MedicalScrollListener reads it to choose between fetching
        // more and showing the all-loaded footer.
        this.activity.loading = responseObject.getBoolean("hasNextPage");
        L.d("hasNextPage:" + this.activity.loading + responseObject.getString("hasNextPage"));
        JSONArray medicalArray = responseObject.getJSONArray("medical_list");
        int i = 0;
        while (i < medicalArray.length())
        {
          JSONObject medicalObject = (JSONObject)medicalArray.get(i);
          // temperature arrives as a string and is parsed as the Celsius value; the Fahrenheit
          // field is derived from it next.
          Medical medical = new Medical(medicalObject.getString("medical_id"), medicalObject.getString("time"), medicalObject.getString("drug"), medicalObject.getString("physical"), Float.parseFloat(medicalObject.getString("temperature")), this.activity.baby, this.activity.baby.getId());
          medical.setTemperatureF(Utils.celsiusToFahrenheit(medical.getTemperatureC()));
          medical.setIsSync(true);
          // Deleting before saving overwrites any stored copy, so fetching the same record again
          // does not add a second database row.
          App.db.delete(medical);
          App.db.save(medical);
          this.activity.medicalList.add(medical);
          i += 1;
        }
        this.activity.updateView();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(this.activity, "解析错误", Toast.LENGTH_LONG).show();
    }
    this.activity.fetchingList = false;
  }
}
