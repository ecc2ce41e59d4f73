/*
 * Toggle for showing position on the monitor detail chart: it saves the choice on the baby, stores
 * it in the database, and redraws the chart from data that is already loaded.
 */
package net.mitalix.babykon.ui;

import android.widget.CompoundButton;

import net.mitalix.babykon.App;

class MonitorDetailPositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MonitorDetailActivity activity;

    MonitorDetailPositionCheckListener(MonitorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.baby.setShowPosition(isChecked);

        App.db.update(activity.baby);

        // When no monitoring data is loaded the chart is left alone, but the setting is still
        // saved.
        if(activity.monitorDataList != null && activity.monitorDataList.size() > 0) {
            activity.chartAdapter.restoreData(activity, activity.baby, activity.mChart, activity.timeLabels,
                    activity.valueEntries, activity.positionEntries, activity.maxValue);
        }
    }
}
