/*
 * Shows one recorded monitoring session for a baby. onCreate reads the baby id, start time and
 * record id from the launching intent, titles the toolbar with the formatted start time, and looks
 * up the matching Monitor row. If there is no row, it shows a toast and closes; otherwise it
 * prepares the chart through ChartAdapter and starts MonitorDetailLoadTask. loadChartData turns
 * MonitorData readings into x labels, temperature entries and optional position entries, and
 * stores the peak reading and the first and last times in fields. The back key and the home button
 * both leave with a fade animation.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.utils.ChartAdapter;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

public class MonitorDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.chart)
    protected LineChart mChart;

    @Bind(R.id.tv_took_time)
    protected TextView mTookTimeView;
    @Bind(R.id.progressBar)
    protected ProgressBar mProgressBar;
    @Bind(R.id.tv_highest)
    protected TextView mHighestView;
    @Bind(R.id.position_switch)
    Switch mPosition;
    @Bind(R.id.tv_title_position)
    TextView mPositionTitle;

    Monitor monitor;
    Baby baby;
    List<MonitorData> monitorDataList;
    /**
     * timeLabels, valueEntries and positionEntries are rebuilt on each loadChartData call and
     * share one x index per parsed reading.
     */
    ArrayList<String> timeLabels;
    ArrayList<Entry> valueEntries;
    ArrayList<Entry> positionEntries;
    ChartAdapter chartAdapter;
    String startTimeText;
    String endTimeText;
    /**
     * Largest raw reading seen by loadChartData, taken before any Fahrenheit conversion.
     */
    float maxValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_detail);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.app_name);
        App.applyToolbarFont(toolbar);

        toolbar.setNavigationOnClickListener(new MonitorDetailBackClickListener(this));
        chartAdapter = new ChartAdapter();

        mProgressBar.setIndeterminateDrawable(new SmoothProgressDrawable.Builder(this).interpolator(
                new AccelerateInterpolator()).build());
        // Placeholders shown until data arrives; both format arguments are N/A.
        String tookTime = getString(R.string.md_took_time_fmt, "N/A", "N/A");
        mTookTimeView.setText(tookTime);
        String highest = getString(R.string.md_highest_fmt, "N/A", "");
        SpannableString highestSpan = new SpannableString(highest);
        // Colours everything after the last colon, which is the value part. With no colon,
        // lastIndexOf gives -1, so the span starts at 0 and covers the whole string.
        highestSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highest_value)),
                highest.lastIndexOf(":")+1, highest.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mHighestView.setText(highestSpan);


        String babyId = getIntent().getStringExtra("baby_id");
        String monitorStartTime = getIntent().getStringExtra("monitor_start_time");
        String monitorId = getIntent().getStringExtra("monitor_id");
        SimpleDateFormat displayDateFormat = new SimpleDateFormat(
                getString(R.string.display_date_fmt), Locale.getDefault());
        // If the start time can't be parsed, the exception is ignored and the title stays the app
        // name set above.
        try {
            Date startDt = App.opTimeFormat.parse(monitorStartTime);
            toolbar.setTitle(displayDateFormat.format(startDt));
        }catch (ParseException e){

        }


        baby = App.getBabyById(babyId);
        // quotes are doubled so the id cannot break out of the SQL literal
        List<Monitor> monitorList = App.db.findAllByWhere(Monitor.class,
                "recordid='" + String.valueOf(monitorId).replace("'", "''")+"'");
        // Only the first match is used when several rows share the id.
        monitor = monitorList == null || monitorList.isEmpty() ? null : monitorList.get(0);
        if(monitor==null){
            Toast.makeText(this, R.string.md_notfound_tip, Toast.LENGTH_SHORT).show();
            // The return is needed because finish does not stop onCreate; without it, the chart
            // setup below would run with no monitor.
            finish();
            return;
        }
        chartAdapter.initChart(this, baby, mChart);
        mPositionTitle.setTypeface(App.bookTypeface);
        mTookTimeView.setTypeface(App.bookTypeface);
        mHighestView.setTypeface(App.bookTypeface);

        new MonitorDetailLoadTask(this).execute();
        // The switch state is set before the listener is attached, so restoring the baby's setting
        // does not fire the listener.
        mPosition.setChecked(baby.isShowPosition());
        mPosition.setOnCheckedChangeListener(new MonitorDetailPositionCheckListener(this));
    }

    /**
     * Builds fresh lists on each call, so a repeat call replaces the previous chart data rather
     * than appending to it.
     */
    final void loadChartData(List<MonitorData> monitorDataList) {
        timeLabels = new ArrayList<>();
        valueEntries = new ArrayList<>();
        positionEntries = new ArrayList<>();
        int dataCount = monitorDataList.size();
        if(dataCount>0){
            float max = monitorDataList.get(0).getValue();





            int lastPosition = 0;
            // dataIndex only advances after a successful parse, so a reading with a bad timestamp
            // is skipped without leaving a gap in the x positions.
            int dataIndex = 0;
            for (MonitorData data: monitorDataList){
                try {
                    Date date = App.opTimeFormat.parse(data.getTime());
                    String xVal;
                    // The first label carries the date and later ones only the time, so the day
                    // appears once at the left of the axis.
                    if(dataIndex == 0){
                        xVal = App.displayDateFormat.format(date);
                    }else {
                        xVal = App.displayTimeFormat.format(date);
                        // Position entries compare each reading with the one before it; the first
                        // reading is paired with 0.
                        lastPosition = monitorDataList.get(dataIndex-1).getPosition();
                    }
                    timeLabels.add(xVal);

                    float yValue = data.getValue();
                    int position = data.getPosition();
                    if(yValue> max){
                        max = yValue;

                    }
                    if(App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT){
                        float fahrenheitValue = Utils.celsiusToFahrenheit(yValue);
                        valueEntries.add(new Entry(fahrenheitValue, dataIndex));
                    }else {
                        valueEntries.add(new Entry(yValue, dataIndex));
                    }

                    // Position entries are built only when the baby's setting is on, so
                    // positionEntries can be empty while valueEntries is not.
                    if(baby.isShowPosition()){
                        float positionValue = chartAdapter.getPositionValue(lastPosition, position);
                        positionEntries.add(new Entry(positionValue, dataIndex));

                    }

                    L.i("xVal:"+xVal);

                    dataIndex ++;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            this.maxValue = max;
        }
        try {
            // The start and end texts come from the first and last list items, including any whose
            // time failed to parse above.
            Date startDate = App.opTimeFormat.parse(monitorDataList.get(0).getTime());
            Date endDate = App.opTimeFormat.parse(monitorDataList.get(dataCount-1).getTime());
            // 12-hour clock with a marker: for example, 14:05 becomes 02:05 PM in an English
            // locale.
            SimpleDateFormat hhMMFormat = new SimpleDateFormat("hh:mm a");
            startTimeText = hhMMFormat.format(startDate);
            endTimeText = hhMMFormat.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_baby, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // overridePendingTransition runs after onBackPressed, so the closing transition uses
            // hold and fade_disappear instead of the default.
            onBackPressed();
            overridePendingTransition(R.anim.hold, R.anim.fade_disappear);
            // Returning true consumes the key, so the superclass does not also handle it.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        switch (id) {
            // The toolbar home item leaves the screen the same way as the back key.
            case android.R.id.home:
                // app icon in action bar clicked; go back.
                onBackPressed();
                overridePendingTransition(R.anim.hold, R.anim.fade_disappear);
                handled = true;
                break;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
