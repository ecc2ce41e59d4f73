// Stand-in for MPAndroidChart 2.2.x ILineDataSet: what the chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);

    String getLabel();

    int getColor();

    int getHighLightColor();

    float getHighlightLineWidth();

    /** Draws the entries up to x index maxX at (left + x * xStep, bottom - (val - min) * yScale). */
    void draw(Canvas c, Paint p, float left, float xStep, float bottom, float min, float yScale, int maxX);
}
