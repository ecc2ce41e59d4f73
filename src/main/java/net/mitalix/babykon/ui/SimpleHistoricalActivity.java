/*
 * Shows a baby's monitoring sessions: start times read from the local database fill a list, and a
 * monitoring_list request is posted for the same baby. The baby comes from the "baby_id" intent
 * extra through App.getBabyById and is used by every load and by openMonitor. Tapping an item goes
 * through MonitorItemClickListener. openMonitor then either opens MonitorDetailActivity for a
 * loaded monitor or requests its data first. Each remote load shows a cancelable progress dialog
 * kept in progressDialog, with listeners built from this activity.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ParamsStringRequest;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Monitor;

public class SimpleHistoricalActivity extends BaseActivity {

    @Bind(R.id.monitor_list) ListView mMonitorListView;
    @Bind(R.id.no_data_icon_view) IconTextView mNoDataIconView;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * Set in onCreate before any load; every request reads its id.
     */
    Baby baby;
    /**
     * One start time per stored monitor, in the same order as monitors.
     */
    List<String> monitorTimes;
    List<Monitor> monitors;
    /**
     * Holds the dialog of the latest request; each load replaces it with a new one.
     */
    ProgressDialog progressDialog;

    /**
     * Chooses between the list and the no-data icon based on monitorTimes; e.g. zero stored
     * monitors shows only the icon. A fresh adapter is created on every call.
     */
    private void showMonitorList() {
        if(monitorTimes != null && monitorTimes.size() > 0) {
            mMonitorListView.setVisibility(View.VISIBLE);
            mNoDataIconView.setVisibility(View.GONE);
            MonitorListAdapter adapter = new MonitorListAdapter(SimpleHistoricalActivity.this, this, R.layout.item_monitor);
            mMonitorListView.setAdapter(adapter);
        } else {
            mMonitorListView.setVisibility(View.GONE);
            mNoDataIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A monitor whose isLoad is true opens the detail screen with the baby id, record id and start
     * time as extras; any other monitor has its data fetched first through loadMonitorData.
     */
    final void openMonitor(Monitor monitor) {
        if (monitor.isLoad()) {
            Intent intent = new Intent(SimpleHistoricalActivity.this, MonitorDetailActivity.class);
            intent.putExtra("baby_id", baby.getId());
            intent.putExtra("monitor_id", monitor.getRecordid());
            intent.putExtra("monitor_start_time", monitor.getStartTime());
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_up_enter, R.anim.hold);
        } else {
            loadMonitorData(monitor);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_historical);
        // Views must be bound before the toolbar is used below.
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.baby_cardio_monitor);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new HistoricalBackClickListener(this));

        String babyId = getIntent().getStringExtra("baby_id");
        baby = App.getBabyById(babyId);

        // Local results appear first; loadMonitorList then posts the remote request under a
        // progress dialog.
        loadMonitors();
        loadMonitorList();

        mMonitorListView.setOnItemClickListener(new MonitorItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_monitor_detail, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the key-down of back is handled here, with a slide-out animation; returning true
        // keeps the default key handling from running as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_right_out);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up item acts as back, without the custom animation that onKeyDown
            // uses.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    final void loadMonitors(){
        // Quotes are doubled so the id cannot break out of the where clause
        monitors = App.db.findAllByWhere(Monitor.class,
                "baby_id='" + String.valueOf(baby.getId()).replace("'", "''") + "'");
        // monitorTimes is reset to empty even when the query returns null, but the list view is
        // only refreshed when monitors is non-null.
        monitorTimes = new ArrayList<String>();
        if(monitors != null) {
            for(Monitor monitor : monitors) {
                monitorTimes.add(monitor.getStartTime());
            }

            showMonitorList();
        }
    }

    public void loadMonitorList() {
        // Show a progress dialog while the monitoring list is requested.
        progressDialog = ProgressDialog
                .show(this, getString(R.string.tip), getString(R.string.common_loading_tips));
        // Back can cancel the dialog but outside taps cannot; cancelling runs
        // MonitoringListCancelListener, which is given the request.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        String url = "https://api.service.example:8800/index/monitoring_list";

        Map<String, String> params = new HashMap<String, String>();
        params.put("babyid", baby.getId());

        Listener<String> listener = new HistoricalMonitoringListResponseListener(SimpleHistoricalActivity.this);
        ErrorListener errorListener = new HistoricalMonitoringListErrorListener(SimpleHistoricalActivity.this);

        // The request is built before the cancel listener is set so that the listener can be given
        // it.
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, url, listener, errorListener);

        progressDialog.setOnCancelListener(new MonitoringListCancelListener(SimpleHistoricalActivity.this, request));

        request.setParams(params);
        App.requestQueue.add(request);
    }

    public void loadMonitorData(final Monitor monitor) {
        // Show a progress dialog while the monitoring data is requested.
        progressDialog = ProgressDialog
                .show(this, getString(R.string.tip), getString(R.string.common_loading_tips));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new MonitoringCancelListener(this));

        String url = "https://api.service.example:8800/index/monitoring_data";

        Map<String, String> params = new HashMap<String, String>();
        params.put("recordid", monitor.getRecordid());
        // The user id comes from preferences and defaults to an empty string when none is stored.
        params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));

        // Both listeners receive the monitor along with this activity.
        Listener<String> listener = new HistoricalMonitoringDataResponseListener(SimpleHistoricalActivity.this, monitor);
        ErrorListener errorListener = new MonitoringDataErrorListener(SimpleHistoricalActivity.this, monitor);
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, url, listener, errorListener);

        progressDialog.setOnCancelListener(new MonitoringDataCancelListener(SimpleHistoricalActivity.this, request));

        request.setParams(params);
        App.requestQueue.add(request);
    }

}
