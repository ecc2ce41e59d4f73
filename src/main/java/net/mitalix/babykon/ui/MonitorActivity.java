/*
 * Shows one baby's temperature monitor: the current reading, the alarm temperature, battery and
 * signal state, and a line chart of temperature and, optionally, position over time. onCreate
 * looks up the Baby from the "baby_id" extra and binds the views. It then fills the chart from
 * stored Monitor records through loadMonitorData and ChartAdapter.restoreData, and finally
 * registers a broadcast receiver and an EventBus subscription. Live readings enter through
 * updateReading, which recolors the screen by alarmThresholds and passes the sample to
 * appendChartEntry; that method either appends one point or rebuilds the whole series with
 * initChartData. The start-time fields, pointCount and the three working lists are state shared by
 * the loading and rebuilding paths.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;
import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.model.TempFormatChangeEvent;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.utils.ChartAdapter;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

public class MonitorActivity extends BaseActivity {
    private CharSequence title;
    /**
     * Number of x-axis slots the chart was last built with. appendChartEntry rebuilds once the
     * temperature set reaches pointCount - 1 points, and both initChartData and loadMonitorData
     * overwrite this value.
     */
    private int pointCount = 10;
    /**
     * Start time of the chart's x axis, which initChartData reads for its first label.
     * setStartTime fills it from the first stored record, and setStartTimeToNow fills it when the
     * chart starts empty. month keeps Calendar's zero-based value, which the GregorianCalendar
     * constructor also expects.
     */
    private int year, month, day, hour, minute, second;
    /**
     * Latest live reading as passed to updateReading; refreshTemperatureDisplay shows it again
     * after a unit change.
     */
    private float temperature;
    /**
     * Three levels, indexed 0 to 2, for the active temperature format. updateReading picks the
     * color band from them, and appendChartEntry rebuilds the chart when a reading crosses one.
     * onEvent replaces the array when the format changes.
     */
    private Float[] alarmThresholds = Constant.WANING_TEMP[App.temperatureFormat];
    /**
     * Registered in onCreate for the actions from buildActionFilter and unregistered in onDestroy.
     */
    private final BroadcastReceiver dataReceiver = new MonitorBroadcastReceiver(this);
    @Bind(R.id.cur_temperature)
    protected TextView mCurTemperatureView;
    @Bind(R.id.temperature)
    protected TextView mAlarmTemperature;
    @Bind(R.id.battery)
    protected TextView mBattery;
    @Bind(R.id.cloud)
    protected TextView mCloud;
    @Bind(R.id.bluetooth)
    protected TextView mBluetooth;
    @Bind(R.id.chart)
    protected LineChart mChart;
    @Bind(R.id.lcd_bg)
    protected View lcdBgView;
    @Bind(R.id.tv_title_position)
    TextView mPositionTitle;
    @Bind(R.id.position_switch)
    Switch mPosition;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate before initChart and loadMonitorData, which depend on it for chart setup
     * and position values.
     */
    ChartAdapter chartAdapter;
    Baby baby;
    /**
     * 配置x轴左右轴数据
     */
    ArrayList<String> xLabels;
    /**
     * Working lists handed to chartAdapter.restoreData. Temperature points feed data set 0 and
     * position points feed data set 1, with the slot index as x. initChartData and loadMonitorData
     * replace the lists rather than append to them.
     */
    ArrayList<Entry> tempEntries, positionEntries;

    /**
     * Builds the reading followed by App.tempUnitName and styles only the unit suffix, since both
     * spans cover the last tempUnitName.length() characters. For 36.5f and a two-character unit
     * name, the text is "36.5" plus the unit, and characters 4 to 6 get the Small appearance at
     * 2.5 times relative size.
     */
    private SpannableString formatTemperature(float t) {
        SpannableString string = new SpannableString(t + App.tempUnitName);
        TextAppearanceSpan textSpan = new TextAppearanceSpan(this, android.R.style.TextAppearance_Small);
        string.setSpan(textSpan, string.length() - App.tempUnitName.length(), string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new RelativeSizeSpan(2.5f), string.length() - App.tempUnitName.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Sets up the status row for the data source: with baby.isNetData() the cloud shows and
     * battery and Bluetooth are hidden, otherwise the reverse. INVISIBLE keeps each view's space,
     * so the layout does not shift. The current reading shows a waiting text until the first
     * updateReading, and the alarm line shows the baby's alarm temperature for the active format.
     */
    private void updateStatusViews() {
        mBattery.setTypeface(App.iconTypeface);
        mBluetooth.setTypeface(App.iconTypeface);
        mCloud.setTextColor(getResources().getColor(android.R.color.black));
        if (baby.isNetData()) {
            mCloud.setVisibility(View.VISIBLE);
            mBattery.setVisibility(View.INVISIBLE);
            mBluetooth.setVisibility(View.INVISIBLE);
        } else {
            mCloud.setVisibility(View.INVISIBLE);
            mBattery.setVisibility(View.VISIBLE);
            mBluetooth.setVisibility(View.VISIBLE);
        }
        mCurTemperatureView.setTypeface(App.lcdTypeface);
        mAlarmTemperature.setTypeface(App.lcdTypeface);
        mCurTemperatureView.setText(getString(R.string.wait_for_data));
        mAlarmTemperature.setText(getString(R.string.alarm_temperature,
                baby.getAlarmTemperature()[App.temperatureFormat], App.tempUnitName));
    }

    /**
     * Adds one live sample to the chart, with temperatures in data set 0 and positions in data set
     * 1. When the chart has no LineData, nothing changes and no redraw happens.
     */
    private void appendChartEntry(float lastTemp, float curTemp, int lastPosition, int curPosition) {
        L.d(String.format("addChartEntry lastTemp: %s, temperature: %s, lastPosition: %s, position: %s"
                , lastTemp, curTemp, lastPosition, curPosition));
        LineData line = mChart.getLineData();
        if (line != null) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet tempSet = line.getDataSetByIndex(0);
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet trendSet = line.getDataSetByIndex(1);
            // An empty chart restarts its time axis at the current time and is rebuilt with ten
            // slots that hold only this reading, at x = 0.
            if (tempSet == null) {
                this.setStartTimeToNow();
                initChartData(10, curTemp, lastPosition, curPosition);
                chartAdapter.restoreData(this, baby, mChart, xLabels, tempEntries, positionEntries, curTemp, false);
            } else {
                int count = tempSet.getEntryCount();
                // Rebuilds instead of appending in two cases. The first is when the reading
                // crosses any of the three alarmThresholds upward or downward, for example
                // lastTemp below alarmThresholds[1] and curTemp at or above it. The second is when
                // the temperature set has filled all but the last slot.
                if ((lastTemp < alarmThresholds[0] && curTemp >= alarmThresholds[0]) ||
                        (lastTemp < alarmThresholds[1] && curTemp >= alarmThresholds[1]) ||
                        (lastTemp < alarmThresholds[2] && curTemp >= alarmThresholds[2]) ||
                        (lastTemp >= alarmThresholds[2] && curTemp < alarmThresholds[2]) ||
                        (lastTemp >= alarmThresholds[1] && curTemp < alarmThresholds[1]) ||
                        (lastTemp >= alarmThresholds[0] && curTemp < alarmThresholds[0]) ||
                        count >= pointCount - 1) {
                    // Grows the slot count by about a fifth plus six: with count 9 and pointCount
                    // 10 the size is 9 + 1 + 6 = 16, so the next size-triggered rebuild comes at
                    // 15 points. initChartData copies the existing points, adds this reading at x
                    // = count and stores size as the new pointCount.
                    int size = count + count / 5 + 6;
                    this.initChartData(size, curTemp, lastPosition, curPosition);
                    chartAdapter.restoreData(this, baby, mChart, xLabels, tempEntries, positionEntries, curTemp, false);
                } else {
                    // The new point's x is the current entry count, so points stay consecutive
                    // from 0. The position point uses the position set's own count, which is
                    // tracked separately because positions are added only while
                    // baby.isShowPosition() is true.
                    Entry tempEntry = new Entry(curTemp, count);
                    line.addEntry(tempEntry, 0);
                    if (baby.isShowPosition()) {
                        int posCount = trendSet.getEntryCount();
                        float y = chartAdapter.getPositionValue(lastPosition, curPosition);
                        Entry trendEntry = new Entry(y, posCount);
                        line.addEntry(trendEntry, 1);
                    }
                }
            }
            // Both calls are needed after changing the data: notifyDataSetChanged recomputes the
            // chart's ranges, and invalidate redraws it.
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        }
    }

    /**
     * 更新蓝牙数据UI
     */
    final void updateReading( float lastTemp, float curTemp, int lastPosition, int curPosition, byte battery) {
        // Picks the color band from the stored reading, and the order of the tests matters.
        // alarmThresholds[2] is tested before [1], so a reading at or above both gets the red
        // plate. Below [0], the green plate uses holo green while the baby's state is CONNECTED
        // and the normal_temp colors otherwise. A reading between [0] and [1] gets the blue plate.
        this.temperature = curTemp;
        if (this.temperature < alarmThresholds[0]) {
            if (baby.getState() == BabyState.CONNECTED) {
                setThemeColors(android.R.color.holo_green_light, android.R.color.holo_green_dark);
            } else {
                setThemeColors(R.color.normal_temp_light, R.color.normal_temp_dark);
            }
            lcdBgView.setBackgroundResource(R.drawable.ic_plate_green);
        } else if (this.temperature >= alarmThresholds[2]) {
            setThemeColors(R.color.high_temp_light, R.color.high_temp_dark);
            lcdBgView.setBackgroundResource(R.drawable.ic_plate_red);
        } else if (this.temperature >= alarmThresholds[1]) {
            setThemeColors(R.color.mid_temp_light, R.color.mid_temp_dark);
            lcdBgView.setBackgroundResource(R.drawable.ic_plate_yellow);
        } else {
            setThemeColors(R.color.low_temp_light, R.color.low_temp_dark);
            lcdBgView.setBackgroundResource(R.drawable.ic_plate_blue);
        }
        mCurTemperatureView.setText(formatTemperature(this.temperature));
        L.i("battery = " + battery);
        // Battery codes 4 down to 0 each pick one of five strings; any other value leaves the
        // previous text in place.
        switch (battery) {
            case 4:
                mBattery.setText(R.string.battery_high);
                break;
            case 3:
                mBattery.setText(R.string.battery_med);
                break;
            case 2:
                mBattery.setText(R.string.battery_low);
                break;
            case 1:
                mBattery.setText(R.string.battery_vlow);
                break;
            case 0:
                mBattery.setText(R.string.battery_nolow);
                break;
        }
        // The chart is updated last and receives the previous reading, so appendChartEntry can
        // detect threshold crossings between the two.
        this.appendChartEntry(lastTemp, this.temperature, lastPosition, curPosition);
    }

    /**
     * Maps signal strength in dBm to five levels by testing upward from the weakest. For example,
     * -80 fails the < -90 and < -85 tests but passes < -75, so it shows the medium string. A value
     * of 0 or above matches no branch and leaves the text unchanged.
     */
    void showRssi(int rssi) {
        if (rssi < -90)
            mBluetooth.setText(R.string.no_signal);
        else if (rssi < -85)
            mBluetooth.setText(R.string.weak_signal);
        else if (rssi < -75)
            mBluetooth.setText(R.string.med_signal);
        else if (rssi < -65)
            mBluetooth.setText(R.string.strong_signal);
        else if (rssi < 0)
            mBluetooth.setText(R.string.excellent_signal);
    }

    /**
     * Rebuilds the working lists for pointCount slots, copies the chart's current points into them
     * and adds the new reading at the end. The first label is the stored start time in the date
     * format, and each later label steps 5 seconds in the time format, so 16 slots span 75
     * seconds. The pointCount field is overwritten with the argument.
     */
    private void initChartData(int pointCount, float temp, int lastPosition, int position) {
        this.pointCount = pointCount;
        this.xLabels = new ArrayList<>();
        this.tempEntries = new ArrayList<>();
        this.positionEntries = new ArrayList<>();
        Calendar cal = new GregorianCalendar(year, month, day, hour, minute, second);
        for (int i = 0; i < pointCount; i++) {
            Date curDate = cal.getTime();
            String xVal;
            if (i == 0) {
                xVal = App.displayDateFormat.format(curDate);
            } else {
                cal.add(Calendar.SECOND, 5);
                xVal = App.displayTimeFormat.format(cal.getTime());
            }
            L.i("xVal:" + xVal);
            this.xLabels.add(xVal);
        }
        // Without any LineData, the entry lists stay empty and only the labels are filled.
        LineData lineData = mChart.getLineData();
        if (lineData != null) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet fSet = lineData.getDataSetByIndex(0);
            if (fSet != null) {
                int count = fSet.getEntryCount();
                for (int i = 0; i < count; i++) {
                    Entry entry = fSet.getEntryForIndex(i);
                    tempEntries.add(entry);
                }
                Entry tempEntry = new Entry(temp, count);
                tempEntries.add(tempEntry);
                // Expects data set 1 to exist whenever positions are shown. Null position entries
                // are skipped, and the new position point's x is the set's full count.
                if (baby.isShowPosition()) {
                    com.github.mikephil.charting.interfaces.datasets.ILineDataSet posSet = lineData.getDataSetByIndex(1);
                    count = posSet.getEntryCount();
                    for (int i = 0; i < count; i++) {
                        Entry entry = posSet.getEntryForIndex(i);
                        if (entry != null)
                            positionEntries.add(entry);
                    }
                    float y = chartAdapter.getPositionValue(lastPosition, position);
                    Entry trendEntry = new Entry(y, count);
                    positionEntries.add(trendEntry);
                }
            } else {
                Entry tempEntry = new Entry(temp, 0);
                tempEntries.add(tempEntry);
                if (baby.isShowPosition()) {
                    float y = chartAdapter.getPositionValue(lastPosition, position);
                    Entry trendEntry = new Entry(y, 0);
                    positionEntries.add(trendEntry);
                }
            }
        }
    }

    /**
     * 设置颜色
     */
    final void setThemeColors(int toolbarResId, int statusResId) {
        // The toolbar color is applied only when the toolbar field is set. The status bar color
        // needs Lollipop or later, where Window.setStatusBarColor exists.
        if (toolbar != null)
            toolbar.setBackgroundColor(getResources().getColor(toolbarResId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色之前要设置window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A translucent status bar does not show the color set below, so that flag is cleared
            // first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(statusResId));
        }
    }

    /**
     * Copies the calendar's fields into the start-time fields, so a later initChartData rebuild
     * labels from the first stored record's time.
     */
    private void setStartTime(Calendar cal) {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        Date curDate = cal.getTime();
        L.i("setStartTime: " + App.displayDateFormat.format(curDate));
    }

    /**
     * Runs after a unit change. The alarm line is rewritten with the new format's value and unit
     * name. The current reading is rewritten only while baby.isMonitoring(), and it reuses the
     * stored temperature number as it is.
     */
    private void refreshTemperatureDisplay() {
        if (baby.isMonitoring())
            mCurTemperatureView.setText(formatTemperature(temperature));
        mAlarmTemperature.setText(getString(R.string.alarm_temperature, baby.getAlarmTemperature()[App.temperatureFormat], App.tempUnitName));
    }

    /**
     * Same as setStartTime but uses the current time; appendChartEntry calls it when the chart
     * starts empty.
     */
    private void setStartTimeToNow() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        Date curDate = cal.getTime();
        L.i("setStartTime: " + App.displayDateFormat.format(curDate));
    }

    /**
     * Fills the working lists from the current Monitor's stored MonitorData and returns the last
     * parsed record's stored value. It returns -1 when there is no monitor or no data, and
     * onCreate's temp > 0 test then skips restoreData. For network data, the monitor is first
     * reread from App.db by its record id.
     */
    final float loadMonitorData() {
        float temp = -1;
        if (baby.isNetData()) {
            Monitor m = App.db.findById(baby.getCurMonitor().getRecordid(), Monitor.class);
            baby.setCurMonitor(m);
        }
        Monitor monitor = baby.getCurMonitor();
        if (monitor != null) {
            OneToManyLazyLoader<Monitor, MonitorData> dataLoader = monitor.getDatas();
            // Without a lazy loader, the monitor is reloaded from the database by recordid and the
            // first match is used. If nothing matches, the original monitor's loader is asked
            // again.
            if (dataLoader == null) {
                List<Monitor> list = App.db.findAllByWhere(Monitor.class, "recordid='" + monitor.getRecordid() + "'");
                if (list != null && list.size() > 0)
                    monitor = list.get(0);
                dataLoader = monitor.getDatas();
            }
            if (dataLoader != null) {
                List<MonitorData> list = dataLoader.getList();
                if (list != null && list.size() > 0) {
                    this.xLabels = new ArrayList<>();
                    this.tempEntries = new ArrayList<>();
                    this.positionEntries = new ArrayList<>();
                    // Value returned when the list is non-empty but no record's time parses.
                    temp = Constant.TEMP_DEF[App.temperatureFormat];
                    Calendar cal = Calendar.getInstance();
                    // The slot count grows to fit all records but never drops below its current
                    // value; slots beyond the records get labels only.
                    if (pointCount < list.size())
                        pointCount = list.size();
                    int lastPosition = 0;
                    for (int i = 0; i < pointCount; i++) {
                        try {
                            String xVal;
                            if (i < list.size()) {
                                MonitorData data = list.get(i);
                                Date curDate = App.opTimeFormat.parse(data.getTime());
                                // The first record's time becomes the chart's start time, so later
                                // initChartData rebuilds continue from it.
                                if (i == 0) {
                                    Calendar cal2 = Calendar.getInstance();
                                    cal2.setTime(curDate);
                                    setStartTime(cal2);
                                    xVal = App.displayDateFormat.format(curDate);
                                } else {
                                    xVal = App.displayTimeFormat.format(curDate);
                                }
                                xLabels.add(xVal);
                                // Each position point comes from the previous record's position
                                // and this record's, with 0 standing in before the first record.
                                lastPosition = i > 0 ? list.get(i - 1).getPosition() : 0;
                                temp = data.getValue();
                                int position = data.getPosition();
                                // Only the last record sets cal, which is the base for the
                                // label-only slots, and updates the displayed reading. The reading
                                // is converted with Utils.celsiusToFahrenheit when the Fahrenheit
                                // format is active.
                                if (i == list.size() - 1) {
                                    cal.setTime(curDate);
                                    // 刷新温度显示
                                    if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
                                        float fTemp = Utils.celsiusToFahrenheit(temp);
                                        mCurTemperatureView.setText(formatTemperature(fTemp));
                                    } else
                                        mCurTemperatureView.setText(formatTemperature(temp));
                                }
                                // Chart points are converted the same way, while temp itself keeps
                                // the stored value, which is what gets returned.
                                if (App.temperatureFormat == Constant.TEMP_FORMAT_FAHRENHEIT) {
                                    float fTemp = Utils.celsiusToFahrenheit(temp);
                                    Entry tempEntry = new Entry(fTemp, i);
                                    tempEntries.add(tempEntry);
                                } else {
                                    Entry tempEntry = new Entry(temp, i);
                                    tempEntries.add(tempEntry);
                                }
                                if (baby.isShowPosition()) {
                                    float y = chartAdapter.getPositionValue(lastPosition, position);
                                    Entry trendEntry = new Entry(y, i);
                                    positionEntries.add(trendEntry);
                                }
                            } else {
                                // Label-only slots step 5 seconds past the last record's time.
                                // With 3 records and pointCount 10, slots 3 to 9 are labeled 5 to
                                // 35 seconds after it.
                                cal.add(Calendar.SECOND, 5);
                                Date curDate = cal.getTime();
                                xVal = App.displayTimeFormat.format(curDate);
                                xLabels.add(xVal);
                            }
                            L.i("xVal:" + xVal);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return temp;
    }

    final void scheduleUiRefresh() {
        // runOnUiThread runs the task at once when called on the UI thread, as it is from
        // onCreate, and posts it to that thread otherwise.
        runOnUiThread(new DisconnectedStateRunnable(this));
    }

    private static IntentFilter buildActionFilter() {
        // Actions that dataReceiver handles: GATT disconnect, remote RSSI read, monitoring close,
        // and local and remote data.
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.mitalix.babykon.ACTION_GATT_DISCONNECTED");
        filter.addAction("net.mitalix.babykon.ACTION_REMOTE_RSSI_READ");
        filter.addAction("net.mitalix.babykon.ACTION_MONITORING_CLOSE");
        filter.addAction("net.mitalix.babykon.ACTION_DATA_AVAILABLE");
        filter.addAction("net.mitalix.babykon.ACTION_REMOTE_DATA_AVAILABLE");
        return filter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in this method. The layout is set before ButterKnife.bind, and the views
        // are bound before updateStatusViews and the chart setup. chartAdapter must exist before
        // loadMonitorData, which asks it for position values. The receiver and EventBus are
        // registered last, after the chart is filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        baby = App.getBabyById(getIntent().getStringExtra("baby_id"));
        title = baby.getName();
        ButterKnife.bind(this);
        // 设置标题栏
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new MonitorBackClickListener(this));
        chartAdapter = new ChartAdapter();
        updateStatusViews();
        // 初始化chart数据
        this.chartAdapter.initChart(this, baby, mChart);
        mPositionTitle.setTypeface(App.bookTypeface);
        mPosition.setChecked(baby.isShowPosition());
        mPosition.setOnCheckedChangeListener(new MonitorPositionCheckListener(this));
        this.scheduleUiRefresh();
        float temp = this.loadMonitorData();
        // loadMonitorData returns -1 when nothing was loaded, so an empty history leaves the chart
        // as initChart set it up.
        if (temp > 0) {
            this.chartAdapter.restoreData(this, baby, mChart, this.xLabels, this.tempEntries, this.positionEntries, temp);
        }
        registerReceiver(dataReceiver, buildActionFilter());
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单布局
        getMenuInflater().inflate(R.menu.menu_monitor, menu);
        // Gives the disease item a white medkit icon at action-bar size, and the title is set
        // again after the menu is built.
        menu.findItem(R.id.disease).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_medkit)
                .colorRes(android.R.color.white).actionBarSize());
        toolbar.setTitle(title);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Reverses onCreate's registrations; ButterKnife.unbind sets the bound view fields back to
        // null.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(dataReceiver);
    }

    /**
     * Called with a TempFormatChangeEvent. It takes the new unit's alarmThresholds and refreshes
     * the text views; the chart stays as it is.
     */
    public void onEvent(TempFormatChangeEvent e) {
        // EventBus finds this public onEvent method by its name and parameter type.
        alarmThresholds = Constant.WANING_TEMP[App.temperatureFormat];
        this.refreshTemperatureDisplay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The disease item opens MedicalActivity for this baby's id, and home acts as back with a
        // slide-to-right animation. Any other item goes to the base class, whose result is
        // returned.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.disease:
                Intent intent = new Intent(this, MedicalActivity.class);
                intent.putExtra("baby_id", baby.getId());
                startActivity(intent);
                break;
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Only calls through. The receiver and EventBus stay registered from onCreate to
        // onDestroy, so readings keep arriving while the activity is paused.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
