/*
 * Handles the monitoring status query reply and decides whether the monitor opens at once or only
 * after asking the user. When the reply is a success, monitoring_status is "1" and
 * monitoring_userid differs from the stored user id, it saves the record id on the activity and
 * shows a take-over dialog. That dialog's buttons are MonitoringTakeOverConfirmListener and
 * MonitoringTakeOverCancelListener. Every other outcome calls openMonitor, including a non-success
 * status and a JSON error.
 */
package net.mitalix.babykon.ui;

import android.support.v7.app.AlertDialog;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MonitoringQueryResponseListener implements Response.Listener<String> {
    final PopActivity activity;

    MonitoringQueryResponseListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        L.d(activity.currentBaby.getId() + ", monitoring response : " + response.toString());
        JSONObject jsonRoot = null;
        JSONObject jsonMonitoring = null;
        try {
            jsonRoot = new JSONObject(response.toString());
            String status = jsonRoot.getString("status");
			
            // The dialog is dismissed before branching, so it is gone before the confirm dialog
            // appears or the monitor opens. A failure before this point reaches the catch block,
            // which also dismisses it.
            PopActivity.progressDialog.dismiss();
            if (status.equals("success")) {
                // A missing "monitoring" object throws here. When no user id is stored, the
                // fallback "error" is compared, so monitoring by any other id string counts as
                // another user.
                jsonMonitoring = jsonRoot.getJSONObject("monitoring");
                // 另一用户正在监控时，询问是否接管
                if ("1".equals(jsonMonitoring.getString("monitoring_status")) &&
                        !App.prefs.getString("net.mitalix.babykon.user_id", "error").equals(jsonMonitoring.getString("monitoring_userid"))) {
                    // recordId on the activity is written only in this take-over case.
                    activity.recordId = jsonMonitoring.getString("recordid");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.monitoring_takeover_confirm);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setPositiveButton(R.string.OK, new MonitoringTakeOverConfirmListener(this)).setNegativeButton(R.string.cancel, new MonitoringTakeOverCancelListener(this)).show();
                } else {
                    L.d("无人监控状态");
                    activity.openMonitor();
                }
            } else {
                activity.openMonitor();
            }
        } catch (JSONException e) {
            // Any parse failure, including a missing monitoring field, still closes the dialog and
            // opens the monitor.
            PopActivity.progressDialog.dismiss();
            activity.openMonitor();
            e.printStackTrace();
        }
    }
}
