package net.mitalix.babykon.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.a.ag;
import com.github.mikephil.charting.c.c_2;
import com.github.mikephil.charting.c.e_2;
import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.github.mikephil.charting.i.a_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.TemperatureMarkerView;
import net.mitalix.babykon.model.Baby;

/**
 * Builds and refreshes the temperature line chart. Per-unit arrays are indexed by
 * App.temperatureFormat: 0 for Celsius, 1 for Fahrenheit.
 */
public class ChartAdapter {

    public static final int INITIAL_ENTRY_COUNT = 10;

    /**
     * Each pair holds the Celsius value and then the Fahrenheit value plotted for a position
     * point.
     */
    public static final float[] POS_RIGHT = {35.1f, 95.1f};
    public static final float[] POS_LEFT = {36.0f, 97.0f};
    public static final float[] POS_FAKE = {30.0f, 86.0f};

    private Float[] WANING_TEMP_LIST;
    private ArrayList<float[]> positionValues;

    /**
     * The warning list is read once here, for the format current at construction. Other lookups
     * read App.temperatureFormat on every call.
     */
    public ChartAdapter() {
        this.WANING_TEMP_LIST = Constant.WANING_TEMP[App.temperatureFormat];
        this.positionValues = new ArrayList<>();
        // This order is fixed: getPositionValue reads index 0 as right, 1 as left and 2 as fake.
        this.positionValues.add(POS_RIGHT);
        this.positionValues.add(POS_LEFT);
        this.positionValues.add(POS_FAKE);
    }

    /**
     * Creates ten x labels and a data object with no data sets. The first label is the date; the
     * rest are times 5 seconds apart.
     */
    private void addEmptyData(Context context, Baby baby, LineChart chart) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < INITIAL_ENTRY_COUNT; i++) {
            Date mData = calendar.getTime();
            String xVal;
            if (i == 0) {
                xVal = App.displayDateFormat.format(mData);
            } else {
                // The time is read before this add, so label i shows the start plus 5*(i-1)
                // seconds. For a 10:00:00 start the labels run date, 10:00:00, 10:00:05 …
                // 10:00:40.
                calendar.add(Calendar.SECOND, 5);
                xVal = App.displayTimeFormat.format(mData);
            }
            L.v("xVal:" + xVal);
            xVals.add(xVal);
        }

        l data = new l(xVals);
        setLimitLine(context, baby, chart);
        L.d("addEmptyData DataSetCount：" + data.e());

        chart.setDescription("");
        chart.setData(data);

    }

    private m positionDataSetConfig(m mLineDataSet, Context context) {
        mLineDataSet.c(true);
        mLineDataSet.a(0.1f);
        mLineDataSet.a(false);
        mLineDataSet.c(context.getResources().getColor(android.R.color.holo_purple));
        mLineDataSet.a(Color.rgb(190, 190, 190));
        mLineDataSet.d(1.0f);
        mLineDataSet.b(false);
        return mLineDataSet;
    }

    private m temperatureDataSetConfig(m mLineDataSet, Context context) {
        mLineDataSet.d(true);
        mLineDataSet.a(false);
        mLineDataSet.k(70);
        mLineDataSet.a(10f, 5f, 0f);

        int normalColor = context.getResources().getColor(android.R.color.holo_blue_dark);
        int dotColor = context.getResources().getColor(android.R.color.holo_blue_light);
        mLineDataSet.c(normalColor);
        mLineDataSet.i(normalColor);
        mLineDataSet.j(dotColor);

        mLineDataSet.a(Color.rgb(190, 190, 190));
        mLineDataSet.d(1.0f);
        mLineDataSet.c(1.6f);

        return mLineDataSet;
    }

    /**
     * A fake position always maps to the fake value. Otherwise, the same position as last maps to
     * right and a different one to left. In Celsius that gives 30.0, 35.1 or 36.0.
     */
    public float getPositionValue(int lastPosition, int position) {
        float pos;
        if (position == Constant.POSITION_FAKE) {
            pos = positionValues.get(2)[App.temperatureFormat];
        } else {
            if (position == lastPosition)
                pos = positionValues.get(0)[App.temperatureFormat];
            else
                pos = positionValues.get(1)[App.temperatureFormat];
        }
        L.d("getPositionValue lastPosition: " + lastPosition + ", position: " + position + ", positionValue: " + pos);
        return pos;
    }

    public void initChart(Context context, Baby baby, LineChart chart) {
        // The span is 42-35+1 = 8 in Celsius and 109-95+1 = 15 in Fahrenheit.
        chart.a(Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1.0f, com.github.mikephil.charting.c.m.LEFT);

        chart.setDoubleTapToZoomEnabled(false);

        chart.getXAxis().a(k.BOTTOM);

        com.github.mikephil.charting.c.l mLeftAxis = chart.getAxisLeft();
        mLeftAxis.a(new TemperatureFormatter(context));
        mLeftAxis.a(App.bookTypeface);
        // Uses the same span as the label count: 8 in Celsius, 15 in Fahrenheit.
        mLeftAxis.a((int) (Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1), true);
        mLeftAxis.a(a_2.a());
        mLeftAxis.b(Constant.TEMP_MAX[App.temperatureFormat]);
        mLeftAxis.a(Constant.TEMP_MIN[App.temperatureFormat]);
        mLeftAxis.a(true);
        mLeftAxis.b(true);

        com.github.mikephil.charting.c.l mRightAxis = chart.getAxisRight();
        // The right axis is set up only when the baby shows position. Otherwise only its enabled
        // flag is set, to false.
        mRightAxis.c(baby.isShowPosition());
        if (baby.isShowPosition()) {
            mRightAxis.a(new PositionIconFormatter());
            mRightAxis.a(App.positionTypeface);
            mRightAxis.c(50.0f);
            mRightAxis.a(context.getResources().getColor(R.color.dialogColorAccent));
            // POSITION_DEF is 0, so this always takes the Celsius span (8), whatever the unit.
            mRightAxis.a((int) (Constant.TEMP_MAX[Constant.POSITION_DEF] - Constant.TEMP_MIN[Constant.POSITION_DEF] + 1), true);
            mRightAxis.b(8.0f);
            mRightAxis.a(0.0f);
            mRightAxis.a(false);
        }

        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(true);

        chart.getXAxis().a(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setMarkerView(new TemperatureMarkerView(context, R.layout.custom_marker_view));
        chart.a(2000, ag.EaseInOutQuart);

        // Placeholder data is set after the axes are configured. The legend is styled last.
        addEmptyData(context, baby, chart);

        c_2 mlegend = chart.getLegend();
        mlegend.a(e_2.CIRCLE);
        mlegend.a(App.bookTypeface);
        mlegend.a(f.BELOW_CHART_LEFT);
    }

    public void restoreData(Context context, Baby baby, LineChart chart,
                            ArrayList<String> xVals,
                            ArrayList<Entry> temperatureEntries,
                            ArrayList<Entry> positionEntries, float currentTemperture) {
        // Defaults isNew to true, so the entry animation always runs.
        restoreData(context, baby, chart, xVals, temperatureEntries, positionEntries, currentTemperture, true);
    }

    public void restoreData(Context context, Baby baby, LineChart chart,
                            ArrayList<String> xVals,
                            ArrayList<Entry> temperatureEntries,
                            ArrayList<Entry> positionEntries, float currentTemperture, boolean isNew) {
        ArrayList<com.github.mikephil.charting.f.b.f> dataSets = new ArrayList<com.github.mikephil.charting.f.b.f>();

        m temperatureDataSet = new m(temperatureEntries, context.getString(R.string.temperature));
        temperatureDataSet = temperatureDataSetConfig(temperatureDataSet, context);
        int normalColor, dotColor;
        // Checked from the highest level down because the levels ascend. Testing level 0 first
        // would catch every warm reading. In Celsius: 39.2 uses the high colors, 38.5 verHigh,
        // 37.5 low, and 37.0 the default blue.
        if (currentTemperture >= WANING_TEMP_LIST[2]) {
            normalColor = context.getResources().getColor(R.color.highWanningColor);
            dotColor = context.getResources().getColor(R.color.highWanningColorDot);
        } else if (currentTemperture >= WANING_TEMP_LIST[1]) {
            normalColor = context.getResources().getColor(R.color.verHighWanningColor);
            dotColor = context.getResources().getColor(R.color.verHighWanningColorDot);
        } else if (currentTemperture >= WANING_TEMP_LIST[0]) {
            normalColor = context.getResources().getColor(R.color.lowWanningColor);
            dotColor = context.getResources().getColor(R.color.lowWanningColorDot);
        } else {
            normalColor = context.getResources().getColor(android.R.color.holo_blue_dark);
            dotColor = context.getResources().getColor(android.R.color.holo_blue_light);
        }

        // Replaces the default blues set in temperatureDataSetConfig with the colors picked for
        // the current reading.
        temperatureDataSet.c(normalColor);
        temperatureDataSet.i(normalColor);
        temperatureDataSet.j(dotColor);

        dataSets.add(temperatureDataSet);

        com.github.mikephil.charting.c.l mRightAxis = chart.getAxisRight();
        mRightAxis.c(baby.isShowPosition());

        // The temperature set is always first. The position set is added after it, and only when
        // shown.
        if (baby.isShowPosition()) {
            m positionDataSet = new m(positionEntries, context.getString(R.string.position));
            positionDataSet = positionDataSetConfig(positionDataSet, context);
            dataSets.add(positionDataSet);
        }

        l data = new l(xVals, dataSets);
        setLimitLine(context, baby, chart);

        // Same span as in initChart: 8 in Celsius, 15 in Fahrenheit.
        chart.a(Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1.0f, com.github.mikephil.charting.c.m.LEFT);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.setData(data);
        if (isNew) chart.a(2000, ag.EaseInOutQuart);
        chart.h();
        chart.invalidate();
    }

    /**
     * Called from both initChart and restoreData. Each call adds five lines: three warning levels,
     * the baby's alarm line and the normal line.
     */
    public void setLimitLine(Context context, Baby baby, LineChart chart) {
        com.github.mikephil.charting.c.l mLeftAxis = chart.getAxisLeft();
        mLeftAxis.h();

        // only the first three warning levels get a limit line
        for (int i = 0; i < 3; i++) {
            g llXAxis;
            int lineColor;
            if (i == 0) {
                // In Celsius the three levels are 37.2, 38.0 and 39.0. The dash length grows 15,
                // 20, 25 with each level.
                llXAxis = new g(WANING_TEMP_LIST[i], context.getString(R.string.low_wanning_line, WANING_TEMP_LIST[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.lowWanningColorDot);
                llXAxis.a(15.0f, 10.0f, 0.0f);
            } else if (i == 1) {
                llXAxis = new g(WANING_TEMP_LIST[i], context.getString(R.string.verhigh_wanning_line, WANING_TEMP_LIST[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.verHighWanningColorDot);
                llXAxis.a(20.0f, 10.0f, 0.0f);
            } else {
                llXAxis = new g(WANING_TEMP_LIST[i], context.getString(R.string.high_wanning_line, WANING_TEMP_LIST[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.highWanningColorDot);
                llXAxis.a(25.0f, 10.0f, 0.0f);
            }
            llXAxis.a(0.9f);
            llXAxis.b(lineColor);
            llXAxis.a(lineColor);
            llXAxis.c(9.0f);
            llXAxis.a(h.LEFT_TOP);
            mLeftAxis.a(llXAxis);
        }

        // The alarm value is taken from the baby's per-unit array. Its label sits at the right top
        // while the other labels sit at the left top.
        g ll = new g(baby.getAlarmTemperature()[App.temperatureFormat], context.getString(R.string.alarm_temperature_line, baby.getAlarmTemperature()[App.temperatureFormat], App.tempUnitLabel));
        ll.a(0.9f);
        ll.b(context.getResources().getColor(android.R.color.holo_red_dark));
        ll.a(context.getResources().getColor(android.R.color.holo_red_dark));
        ll.c(9.0f);
        ll.a(15.0f, 10.0f, 0.0f);
        ll.a(h.RIGHT_TOP);
        mLeftAxis.a(ll);

        g ll2 = new g(Constant.TEMP_NOR[App.temperatureFormat], context.getString(R.string.normal_line, Constant.TEMP_NOR[App.temperatureFormat], App.tempUnitLabel));
        ll2.a(0.9f);
        ll2.b(context.getResources().getColor(android.R.color.holo_green_dark));
        ll2.a(context.getResources().getColor(android.R.color.holo_green_dark));
        ll2.c(9.0f);
        ll2.a(18f, 10.0f, 0.0f);
        ll2.a(h.LEFT_TOP);
        mLeftAxis.a(ll2);

        mLeftAxis.b(true);
    }
}
