/*
 * List item click handler that opens the monitor found at the clicked row's position in the
 * activity's monitors list.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AdapterView;

class MonitorItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleHistoricalActivity activity;

    MonitorItemClickListener(SimpleHistoricalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are drawn from monitorTimes, so monitors must stay parallel to it for position to
        // pick the matching monitor.
        activity.openMonitor(activity.monitors.get(position));
    }
}
