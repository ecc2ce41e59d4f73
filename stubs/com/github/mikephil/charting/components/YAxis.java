// Stand-in for MPAndroidChart 2.2.x YAxis: value range, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    private YAxisValueFormatter formatter;
    private int labelCount = 6;
    /**
     * Fixed at 0 to 100 unless set; the library fits the range to the data.
     */
    private float min = 0f, max = 100f;

    public void setValueFormatter(YAxisValueFormatter f) { formatter = f; }
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public int getLabelCount() { return labelCount; }
    public void setAxisMinValue(float min) { this.min = min; }
    public void setAxisMaxValue(float max) { this.max = max; }
    public float getAxisMinimum() { return min; }
    public float getAxisMaximum() { return max; }

    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
