/*
 * Loads a monitor's data off the UI thread, then fills MonitorDetailActivity's views. The
 * background step copies the data list into the activity and lets loadChartData derive the chart
 * fields. The post step runs on the UI thread and reads those fields back to show the time range,
 * the highest value and the chart. The two steps share state only through fields of the activity.
 */
package net.mitalix.babykon.ui;

import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.Utils;

class MonitorDetailLoadTask extends AsyncTask<Void, Void, Void> {
    final MonitorDetailActivity activity;

    MonitorDetailLoadTask(MonitorDetailActivity activity) {
        this.activity = activity;
    }

    protected Void loadData(Void... params) {
        activity.monitorDataList = activity.monitor.getDatas().getList();
        try {
            // Any failure while building chart data is printed and swallowed, so showResult still
            // runs with whatever fields were already set.
            activity.loadChartData(activity.monitorDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showResult(Void result) {
        if (activity. mProgressBar.isShown()) {
            activity. mProgressBar.setVisibility(View.INVISIBLE);
        }
        activity. mTookTimeView.setText(activity.getString(R.string.monitor_data_time_tip, activity.startTimeText, activity.endTimeText));

        String highestText;
        // In Fahrenheit mode the max value goes through Utils.celsiusToFahrenheit before
        // formatting. Otherwise it is shown as stored.
        if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
            highestText = activity.getString(R.string.hightest_temp_label, Utils.celsiusToFahrenheit(activity.maxValue) , App.tempUnitLabel);
        } else {
            highestText = activity.getString(R.string.hightest_temp_label, activity.maxValue , App.tempUnitLabel);
        }


        Spannable highestSpan = new SpannableString(highestText);
        // The colour runs from just after the last ':' to the end of the text. With no ':' in it,
        // lastIndexOf gives -1 and the whole text is coloured.
        highestSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.md_amber_900)), highestText.lastIndexOf(":") + 1, highestText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        activity. mHighestView.setText(highestSpan);
        // The chart is restored only when there is at least one data point.
        if (activity.monitorDataList != null && activity.monitorDataList.size() > 0)
            activity.chartAdapter.restoreData(activity, activity.baby, activity. mChart, activity.timeLabels, activity.valueEntries, activity.positionEntries, activity.maxValue);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
