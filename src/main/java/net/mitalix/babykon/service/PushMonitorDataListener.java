/*
 * Marks a locally stored MonitorData row as synced once the server confirms a push. It is built
 * with the record id and time that identify the pushed row. When the JSON response has a "status"
 * of "success", it looks that row up in App.db and sets its isSync flag. Any other status leaves
 * the row untouched, and a response that cannot be parsed is printed and ignored.
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;

import java.util.List;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class PushMonitorDataListener implements Response.Listener {

    final BluetoothLeService service;
    /**
     * Together with time, this identifies the row to mark; String.valueOf turns a null into the
     * text "null" for the query.
     */
    final String recordId;
    final String time;

    PushMonitorDataListener(final BluetoothLeService service, final String recordId, final String time) {
        this.service = service;
        this.recordId = recordId;
        this.time = time;
    }

    @Override
    public void onResponse(Object response) {
        L.d("pushMonitorData response : " + response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                // quotes are doubled so the values cannot break out of the SQL literals
                List<MonitorData> matches = App.db.findAllByWhere(MonitorData.class, "recordid='"
                        + String.valueOf(recordId).replace("'", "''")
                        + "' and time='" + String.valueOf(time).replace("'", "''") + "'");

                if (matches != null && matches.size() > 0) {

                    // If several rows share the same record id and time, only the first one
                    // returned is updated.
                    MonitorData monitorData = matches.get(0);
                    if (monitorData != null) {
                        monitorData.setIsSync(true);
                        App.db.update(monitorData);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
