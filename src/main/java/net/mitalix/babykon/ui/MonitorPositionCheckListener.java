/*
 * Toggle for showing position on the live monitor chart: it saves the choice on the baby, stores
 * it in the database, reloads the monitor data and redraws the chart.
 */
package net.mitalix.babykon.ui;

import android.widget.CompoundButton;

import net.mitalix.babykon.App;

class MonitorPositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MonitorActivity activity;

    MonitorPositionCheckListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.baby.setShowPosition(isChecked);

        App.db.update(activity.baby);

        float maxValue = activity.loadMonitorData();

        // The value returned by loadMonitorData is passed on as maxValue; when it is not above
        // zero the chart is left as it was.
        if (maxValue > 0f) {
            activity.chartAdapter.restoreData(activity, activity.baby, activity.mChart, activity.xLabels,
                    activity.tempEntries, activity.positionEntries, maxValue);
        }
    }
}
