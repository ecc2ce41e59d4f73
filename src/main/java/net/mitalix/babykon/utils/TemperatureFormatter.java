/*
 * Formats left-axis tick values for the chart library with the unit label held in App.
 */
package net.mitalix.babykon.utils;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

import net.mitalix.babykon.App;

/**
 * Left-axis labels: whole degrees with the unit label, e.g. "37°C".
 */
public class TemperatureFormatter implements YAxisValueFormatter {

    public TemperatureFormatter(Context context) {
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Locale.US keeps the digits ASCII whatever the device locale; %.0f rounds half up, so
        // 36.5 prints as 37 plus the label.
        return String.format(Locale.US, "%.0f%s", value, App.tempUnitLabel);
    }
}
