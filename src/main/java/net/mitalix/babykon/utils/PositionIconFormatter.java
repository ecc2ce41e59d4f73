/*
 * Maps each right-axis tick back to the temperature at the same height and marks the two position
 * levels; App.temperatureFormat picks which unit's entry is read from each array.
 */
package net.mitalix.babykon.utils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import net.mitalix.babykon.App;

/**
 * Right-axis labels for the position line. The right axis runs 0 to 8 beside the left axis's
 * TEMP_MIN to TEMP_MAX, so a label is first mapped to the temperature beside it; the labels
 * level with POS_RIGHT and POS_LEFT get the glyph "R" or "L" (drawn with positon.ttf), the rest
 * stay empty. POS_FAKE lies below the axis and gets none.
 */
public class PositionIconFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        int unit = App.temperatureFormat;
        // Linear map of 0..8 onto the unit's range: for a range of 32 to 40, value 3 lands on 35.
        float temperature = Constant.TEMP_MIN[unit] + value * (Constant.TEMP_MAX[unit] - Constant.TEMP_MIN[unit]) / 8f;
        // Within half a degree counts as level, which absorbs float error in the mapping; R is
        // checked first.
        if (Math.abs(temperature - ChartAdapter.POS_RIGHT[unit]) < 0.5f) return "R";
        if (Math.abs(temperature - ChartAdapter.POS_LEFT[unit]) < 0.5f) return "L";
        return "";
    }
}
