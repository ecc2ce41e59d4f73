/*
 * Builds and refreshes an MPAndroidChart line chart of temperature readings, with an optional
 * position line. initChart styles the axes, marker and legend, then fills the chart with ten
 * placeholder time labels and no data. restoreData later replaces the data with the caller's
 * temperature and position entries, coloring the temperature line by the latest reading. Both
 * paths call setLimitLine, which redraws the warning, alarm and normal lines on the left axis.
 * Every threshold is chosen by App.temperatureFormat, where 0 is Celsius and 1 is Fahrenheit.
 */
package net.mitalix.babykon.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.TemperatureMarkerView;
import net.mitalix.babykon.model.Baby;

public class ChartAdapter {

    /**
     * Number of x labels that addEmptyData creates before any reading exists.
     */
    public static final int INITIAL_ENTRY_COUNT = 10;

    /**
     * Y values returned by getPositionValue, each a Celsius/Fahrenheit pair indexed by
     * App.temperatureFormat. POS_FAKE lies below the left axis minimum of 35 or 95.
     */
    public static final float[] POS_RIGHT = {35.1f, 95.1f};
    public static final float[] POS_LEFT = {36.0f, 97.0f};
    public static final float[] POS_FAKE = {30.0f, 86.0f};

    /**
     * Read once in the constructor, so these levels stay in the unit that was active then. Every
     * other lookup reads App.temperatureFormat on each call.
     */
    private Float[] warningLevels;
    /**
     * The order matters: getPositionValue reads index 0 as POS_RIGHT, 1 as POS_LEFT and 2 as
     * POS_FAKE.
     */
    private ArrayList<float[]> positionValues;

    public ChartAdapter() {
        this.warningLevels = Constant.WANING_TEMP[App.temperatureFormat];
        this.positionValues = new ArrayList<>();
        this.positionValues.add(POS_RIGHT);
        this.positionValues.add(POS_LEFT);
        this.positionValues.add(POS_FAKE);
    }

    /**
     * Gives the chart x labels but no data sets, so the axes and limit lines appear before any
     * reading. The time is read before the calendar moves on, so labels 0 and 1 share an instant.
     * With start time T the labels are date(T), time(T), time(T+5s) and so on up to time(T+40s).
     */
    private void addEmptyData(Context context, Baby baby, LineChart chart) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < INITIAL_ENTRY_COUNT; i++) {
            Date date = calendar.getTime();
            String xVal;
            if (i == 0) {
                xVal = App.displayDateFormat.format(date);
            } else {
                calendar.add(Calendar.SECOND, 5);
                xVal = App.displayTimeFormat.format(date);
            }
            L.v("xVal:" + xVal);
            xVals.add(xVal);
        }

        // A LineData built from labels alone holds zero data sets, which the log line below
        // reports.
        LineData data = new LineData(xVals);
        setLimitLine(context, baby, chart);
        L.d("addEmptyData DataSetCount：" + data.getDataSetCount());

        chart.setDescription("");
        chart.setData(data);

    }

    /**
     * Styles the position line as a smoothed cubic curve with no point values and no circles, in
     * purple with a gray highlight. Returns the same object it was given.
     */
    private LineDataSet positionDataSetConfig(LineDataSet dataSet, Context context) {
        dataSet.setDrawCubic(true);
        dataSet.setCubicIntensity(0.1f);
        dataSet.setDrawValues(false);
        dataSet.setColor(context.getResources().getColor(android.R.color.holo_purple));
        dataSet.setHighLightColor(Color.rgb(190, 190, 190));
        dataSet.setHighlightLineWidth(1.0f);
        dataSet.setDrawCircles(false);
        return dataSet;
    }

    /**
     * Applies the base style for the temperature line: dashes of 10 on and 5 off, a fill at alpha
     * 70 of 255, and default blue colors. restoreData then replaces these colors with the ones for
     * the current reading.
     */
    private LineDataSet temperatureDataSetConfig(LineDataSet dataSet, Context context) {
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        dataSet.setFillAlpha(70);
        dataSet.enableDashedLine(10f, 5f, 0f);

        int normalColor = context.getResources().getColor(android.R.color.holo_blue_dark);
        int dotColor = context.getResources().getColor(android.R.color.holo_blue_light);
        dataSet.setColor(normalColor);
        dataSet.setFillColor(normalColor);
        dataSet.setCircleColor(dotColor);

        dataSet.setHighLightColor(Color.rgb(190, 190, 190));
        dataSet.setHighlightLineWidth(1.0f);
        dataSet.setLineWidth(1.6f);

        return dataSet;
    }

    /**
     * Maps a position code to a y value in the current unit. POSITION_FAKE is tested first, so it
     * wins even when it equals lastPosition. Otherwise an unchanged position gives POS_RIGHT and a
     * changed one gives POS_LEFT. In Celsius, (2, 2) gives 35.1, (2, 3) gives 36.0 and (6, 6)
     * gives 30.0.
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

    /**
     * The baby's isShowPosition flag decides whether the right axis is enabled and styled.
     */
    public void initChart(Context context, Baby baby, LineChart chart) {
        // The visible y span is max − min + 1: 42 − 35 + 1 = 8 in Celsius, and 109 − 95 + 1 = 15
        // in Fahrenheit.
        chart.setVisibleYRangeMaximum(Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1.0f, YAxis.AxisDependency.LEFT);

        chart.setDoubleTapToZoomEnabled(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new TemperatureFormatter(context));
        leftAxis.setTypeface(App.bookTypeface);
        // Forcing span + 1 labels between min and max puts one label on each degree: 8 labels from
        // 35 to 42, or 15 from 95 to 109.
        leftAxis.setLabelCount((int) (Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1), true);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setAxisMaxValue(Constant.TEMP_MAX[App.temperatureFormat]);
        leftAxis.setAxisMinValue(Constant.TEMP_MIN[App.temperatureFormat]);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(baby.isShowPosition());
        if (baby.isShowPosition()) {
            rightAxis.setValueFormatter(new PositionIconFormatter());
            rightAxis.setTypeface(App.positionTypeface);
            rightAxis.setTextSize(50.0f);
            rightAxis.setTextColor(context.getResources().getColor(R.color.dialogColorAccent));
            // POSITION_DEF is 0, so this indexes the Celsius entries and the count is always 8 (42
            // − 35 + 1), spread evenly over the fixed 0 to 8 range.
            rightAxis.setLabelCount((int) (Constant.TEMP_MAX[Constant.POSITION_DEF] - Constant.TEMP_MIN[Constant.POSITION_DEF] + 1), true);
            rightAxis.setAxisMaxValue(8.0f);
            rightAxis.setAxisMinValue(0.0f);
            rightAxis.setDrawGridLines(false);
        }

        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(true);

        chart.getXAxis().setDrawGridLines(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setMarkerView(new TemperatureMarkerView(context, R.layout.custom_marker_view));
        chart.animateX(2000, Easing.EasingOption.EaseInOutQuart);

        // Runs after the left axis is configured; it draws the limit lines and sets the
        // placeholder labels as the chart data.
        addEmptyData(context, baby, chart);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTypeface(App.bookTypeface);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
    }

    /**
     * Same as the full overload with isNew set to true, so the chart always animates.
     */
    public void restoreData(Context context, Baby baby, LineChart chart,
                            ArrayList<String> xVals,
                            ArrayList<Entry> temperatureEntries,
                            ArrayList<Entry> positionEntries, float currentTemperature) {
        restoreData(context, baby, chart, xVals, temperatureEntries, positionEntries, currentTemperature, true);
    }

    /**
     * Rebuilds the chart data from the caller's lists. It adds a temperature set colored by
     * currentTemperature, and a position set only when the baby shows position. Axis range and
     * scaling settings are applied again before setData, and the x animation runs only when isNew
     * is true.
     */
    public void restoreData(Context context, Baby baby, LineChart chart,
                            ArrayList<String> xVals,
                            ArrayList<Entry> temperatureEntries,
                            ArrayList<Entry> positionEntries, float currentTemperature, boolean isNew) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        LineDataSet temperatureDataSet = new LineDataSet(temperatureEntries, context.getString(R.string.temperature));
        temperatureDataSet = temperatureDataSetConfig(temperatureDataSet, context);
        int normalColor, dotColor;
        // Levels are checked from highest to lowest, so the highest band reached wins. In Celsius
        // the levels are 37.2, 38.0 and 39.0. So 39.2 takes the highWanning colors, 38.5 the
        // verHighWanning colors, 37.5 the lowWanning colors, and 36.8 the default blue.
        if (currentTemperature >= warningLevels[2]) {
            normalColor = context.getResources().getColor(R.color.highWanningColor);
            dotColor = context.getResources().getColor(R.color.highWanningColorDot);
        } else if (currentTemperature >= warningLevels[1]) {
            normalColor = context.getResources().getColor(R.color.verHighWanningColor);
            dotColor = context.getResources().getColor(R.color.verHighWanningColorDot);
        } else if (currentTemperature >= warningLevels[0]) {
            normalColor = context.getResources().getColor(R.color.lowWanningColor);
            dotColor = context.getResources().getColor(R.color.lowWanningColorDot);
        } else {
            normalColor = context.getResources().getColor(android.R.color.holo_blue_dark);
            dotColor = context.getResources().getColor(android.R.color.holo_blue_light);
        }

        temperatureDataSet.setColor(normalColor);
        temperatureDataSet.setFillColor(normalColor);
        temperatureDataSet.setCircleColor(dotColor);

        dataSets.add(temperatureDataSet);

        YAxis rightAxis = chart.getAxisRight();
        // Right axis visibility is set again on every refresh, in step with whether a position set
        // is added below.
        rightAxis.setEnabled(baby.isShowPosition());

        if (baby.isShowPosition()) {
            LineDataSet positionDataSet = new LineDataSet(positionEntries, context.getString(R.string.position));
            positionDataSet = positionDataSetConfig(positionDataSet, context);
            dataSets.add(positionDataSet);
        }

        // xVals supplies the x labels shared by every set in dataSets.
        LineData data = new LineData(xVals, dataSets);
        setLimitLine(context, baby, chart);

        chart.setVisibleYRangeMaximum(Constant.TEMP_MAX[App.temperatureFormat] - Constant.TEMP_MIN[App.temperatureFormat] + 1.0f, YAxis.AxisDependency.LEFT);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.setData(data);
        if (isNew) chart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        // notifyDataSetChanged recomputes the chart's bounds from the new data, and invalidate
        // redraws it.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Rebuilds the five limit lines on the left axis: three warning lines, the baby's alarm line
     * and the normal line.
     */
    public void setLimitLine(Context context, Baby baby, LineChart chart) {
        YAxis leftAxis = chart.getAxisLeft();
        // Clearing first stops repeated calls from stacking duplicate lines, since addLimitLine
        // appends.
        leftAxis.removeAllLimitLines();

        // only the first three warning levels get a limit line
        for (int i = 0; i < 3; i++) {
            LimitLine warningLine;
            int lineColor;
            // Dash lengths of 15, 20 and 25 tell the three warning lines apart; in Celsius they
            // sit at 37.2, 38.0 and 39.0.
            if (i == 0) {
                warningLine = new LimitLine(warningLevels[i], context.getString(R.string.low_wanning_line, warningLevels[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.lowWanningColorDot);
                warningLine.enableDashedLine(15.0f, 10.0f, 0.0f);
            } else if (i == 1) {
                warningLine = new LimitLine(warningLevels[i], context.getString(R.string.verhigh_wanning_line, warningLevels[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.verHighWanningColorDot);
                warningLine.enableDashedLine(20.0f, 10.0f, 0.0f);
            } else {
                warningLine = new LimitLine(warningLevels[i], context.getString(R.string.high_wanning_line, warningLevels[i], App.tempUnitLabel));
                lineColor = context.getResources().getColor(R.color.highWanningColorDot);
                warningLine.enableDashedLine(25.0f, 10.0f, 0.0f);
            }
            warningLine.setLineWidth(0.9f);
            warningLine.setLineColor(lineColor);
            warningLine.setTextColor(lineColor);
            warningLine.setTextSize(9.0f);
            warningLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            leftAxis.addLimitLine(warningLine);
        }

        // The alarm value comes from the baby and is indexed by unit. Its label sits at the top
        // right, while the other labels sit at the top left.
        LimitLine alarmLine = new LimitLine(baby.getAlarmTemperature()[App.temperatureFormat], context.getString(R.string.alarm_temperature_line, baby.getAlarmTemperature()[App.temperatureFormat], App.tempUnitLabel));
        alarmLine.setLineWidth(0.9f);
        alarmLine.setLineColor(context.getResources().getColor(android.R.color.holo_red_dark));
        alarmLine.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
        alarmLine.setTextSize(9.0f);
        alarmLine.enableDashedLine(15.0f, 10.0f, 0.0f);
        alarmLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        leftAxis.addLimitLine(alarmLine);

        // Reference line at 36.5 in Celsius or 97.7 in Fahrenheit.
        LimitLine normalLine = new LimitLine(Constant.TEMP_NOR[App.temperatureFormat], context.getString(R.string.normal_line, Constant.TEMP_NOR[App.temperatureFormat], App.tempUnitLabel));
        normalLine.setLineWidth(0.9f);
        normalLine.setLineColor(context.getResources().getColor(android.R.color.holo_green_dark));
        normalLine.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
        normalLine.setTextSize(9.0f);
        normalLine.enableDashedLine(18f, 10.0f, 0.0f);
        normalLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        leftAxis.addLimitLine(normalLine);

        leftAxis.setDrawLimitLinesBehindData(true);
    }
}
