// Stand-in for MPAndroidChart 2.2.x LineDataSet: entries, a label and the line style, drawn plainly.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = ColorTemplate.getHoloBlue(), fillColor = color, circleColor = color, highLightColor = 0xff999999, fillAlpha = 85;
    private float lineWidth = 1f, highlightLineWidth = 0.5f, cubicIntensity = 0.2f;
    private boolean drawValues = true, drawCircles = true, drawCubic, drawFilled;
    private DashPathEffect dash;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals;
        this.label = label;
    }

    @Override public int getEntryCount() { return entries.size(); }
    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }
    @Override public boolean addEntry(Entry e) { return entries.add(e); }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    @Override public int getHighLightColor() { return highLightColor; }
    @Override public float getHighlightLineWidth() { return highlightLineWidth; }

    public void setColor(int color) { this.color = color; }
    public void setFillColor(int color) { fillColor = color; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    /**
     * No clamp here; the library keeps the width between 0.2 and 10 dp.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
    /**
     * No clamp here; the library keeps intensity between 0.05 and 1.
     */
    public void setCubicIntensity(float intensity) { cubicIntensity = intensity; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawCubic(boolean enabled) { drawCubic = enabled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        float dp = Utils.convertDpToPixel(1f);
        dash = new DashPathEffect(new float[]{lineLength * dp, spaceLength * dp}, phase);
    }

    @Override
    public void draw(Canvas c, Paint p, float left, float xStep, float bottom, float min, float yScale, int maxX) {
        Path path = new Path();
        float px = 0, py = 0, first = -1, dp = Utils.convertDpToPixel(1f);
        for (Entry e : entries) {
            if (e.getXIndex() > maxX) break;
            float x = left + e.getXIndex() * xStep, y = bottom - (e.getVal() - min) * yScale;
            if (first < 0) { path.moveTo(x, y); first = x; }
            else if (drawCubic) { float d = (x - px) * cubicIntensity; path.cubicTo(px + d, py, x - d, y, x, y); }
            else path.lineTo(x, y);
            px = x; py = y;
        }
        if (first < 0) return;
        p.setStyle(Paint.Style.FILL);
        if (drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(px, bottom);
            fill.lineTo(first, bottom);
            fill.close();
            p.setColor(fillColor);
            p.setAlpha(fillAlpha);
            c.drawPath(fill, p);
        }
        for (Entry e : entries) {
            if (e.getXIndex() > maxX) break;
            float x = left + e.getXIndex() * xStep, y = bottom - (e.getVal() - min) * yScale;
            p.setColor(circleColor);
            if (drawCircles) c.drawCircle(x, y, 3 * dp, p);
            p.setColor(color);
            // String.valueOf here; the library formats values through its value formatter.
            if (drawValues) c.drawText(String.valueOf(e.getVal()), x, y - 5 * dp, p);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setColor(color);
        p.setStrokeWidth(lineWidth * dp);
        p.setPathEffect(dash);
        c.drawPath(path, p);
        p.setPathEffect(null);
    }
}
