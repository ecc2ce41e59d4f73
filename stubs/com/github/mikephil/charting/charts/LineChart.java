// Stand-in for MPAndroidChart 2.2.x LineChart: a plain line chart view (no zoom or pan).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * Empty by default here; the library shows "Description" until this is set.
     */
    private String description = "";
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true, highlightPerTap = true, highlightPerDrag = true;
    private float phaseX = 1f, left, top, right, bottom;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(LineData data) { this.data = data; highlight = null; invalidate(); }
    public LineData getLineData() { return data; }
    public void setDescription(String desc) { description = desc; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setMarkerView(MarkerView v) { marker = v; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }

    // the chart shows its whole range: no zoom, pan or y range limit
    public void setDoubleTapToZoomEnabled(boolean enabled) {}
    public void setDragEnabled(boolean enabled) {}
    public void setScaleXEnabled(boolean enabled) {}
    public void setScaleYEnabled(boolean enabled) {}
    public void setPinchZoom(boolean enabled) {}
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {}

    /** The data is read when drawing, so this only redraws. */
    public void notifyDataSetChanged() { invalidate(); }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> { phaseX = (Float) v.getAnimatedValue(); invalidate(); });
        a.start();
    }

    private float xStep() { return (right - left) / Math.max(1, data.getXVals().size() - 1); }

    private float yScale(YAxis a) { return (bottom - top) / (a.getAxisMaximum() - a.getAxisMinimum()); }

    private float y(YAxis a, float v) { return bottom - (v - a.getAxisMinimum()) * yScale(a); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || data == null) return false;
        if (ev.getAction() == MotionEvent.ACTION_MOVE ? !highlightPerDrag : !highlightPerTap) return true;
        int xIndex = Math.round((ev.getX() - left) / xStep());
        float best = Float.MAX_VALUE;
        // A tap always sets the highlight again, while the library clears it when the same value
        // is tapped twice.
        highlight = null;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = entryAt(data.getDataSetByIndex(i), xIndex);
            // Distance is measured on the left axis for every set; the library uses the axis each
            // set depends on.
            if (e != null && Math.abs(y(axisLeft, e.getVal()) - ev.getY()) < best) {
                best = Math.abs(y(axisLeft, e.getVal()) - ev.getY());
                highlight = new Highlight(xIndex, i);
            }
        }
        invalidate();
        return true;
    }

    private static Entry entryAt(ILineDataSet set, int xIndex) {
        for (int i = 0; i < set.getEntryCount(); i++)
            if (set.getEntryForIndex(i).getXIndex() == xIndex) return set.getEntryForIndex(i);
        return null;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null) return;
        float dp = Utils.convertDpToPixel(1f);
        left = 40 * dp;
        top = 12 * dp;
        right = getWidth() - (axisRight.isEnabled() ? 40 : 12) * dp;
        bottom = getHeight() - 40 * dp;
        drawAxis(c, axisLeft, left - 4 * dp, Paint.Align.RIGHT);
        if (axisRight.isEnabled()) drawAxis(c, axisRight, right + 4 * dp, Paint.Align.LEFT);
        List<String> xVals = xAxis.isEnabled() ? data.getXVals() : java.util.Collections.<String>emptyList();
        xAxis.textPaint(paint).setTextAlign(Paint.Align.CENTER);
        int step = xVals.isEmpty() ? 1 : (int) Math.ceil((paint.measureText(xVals.get(0)) + 8 * dp) / xStep());
        for (int i = 0; i < xVals.size(); i += Math.max(1, step)) {
            float x = left + i * xStep();
            xAxis.textPaint(paint);
            c.drawText(xVals.get(i), x, bottom + paint.getTextSize() + 4 * dp, paint);
            paint.setColor(0xffcccccc);
            if (xAxis.isDrawGridLinesEnabled()) c.drawLine(x, top, x, bottom, paint);
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, dp);
        c.save();
        c.clipRect(left, top, right, bottom);
        int maxX = (int) (phaseX * (data.getXVals().size() - 1));
        paint.setTextSize(9 * dp);
        for (int i = 0; i < data.getDataSetCount(); i++)
            data.getDataSetByIndex(i).draw(c, paint, left, xStep(), bottom, axisLeft.getAxisMinimum(), yScale(axisLeft), maxX);
        c.restore();
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, dp);
        ILineDataSet hlSet = highlight == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        Entry e = hlSet == null ? null : entryAt(hlSet, highlight.getXIndex());
        if (e != null) {
            float x = left + e.getXIndex() * xStep(), y = y(axisLeft, e.getVal());
            paint.setColor(hlSet.getHighLightColor());
            paint.setStrokeWidth(hlSet.getHighlightLineWidth() * dp);
            c.drawLine(x, top, x, bottom, paint);
            if (marker != null) {
                marker.refreshContent(e, highlight);
                marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                c.save();
                c.translate(x + marker.getXOffset(x), y + marker.getYOffset(y));
                marker.draw(c);
                c.restore();
            }
        }
        // The legend form and position are ignored here: it is always a row of circles along the
        // bottom.
        if (legend.isEnabled()) {
            float x = left;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                legend.textPaint(paint).setTextAlign(Paint.Align.LEFT);
                float ly = getHeight() - 6 * dp, r = paint.getTextSize() / 2;
                c.drawText(set.getLabel(), x + 3 * r, ly, paint);
                paint.setColor(set.getColor());
                c.drawCircle(x + r, ly - r * 0.7f, r, paint);
                x += 5 * r + paint.measureText(set.getLabel());
            }
        }
        legend.textPaint(paint).setTextAlign(Paint.Align.RIGHT);
        c.drawText(description, right, bottom - 4 * dp, paint);
    }

    private void drawAxis(Canvas c, YAxis a, float x, Paint.Align align) {
        int n = a.getLabelCount();
        for (int i = 0; i < n; i++) {
            float v = a.getAxisMinimum() + i * (a.getAxisMaximum() - a.getAxisMinimum()) / Math.max(1, n - 1), y = y(a, v);
            a.textPaint(paint).setTextAlign(align);
            c.drawText(a.getFormattedLabel(v), x, y + paint.getTextSize() / 3, paint);
            paint.setColor(0xffcccccc);
            paint.setStrokeWidth(1);
            if (a.isDrawGridLinesEnabled()) c.drawLine(left, y, right, y, paint);
        }
    }

    private void drawLimitLines(Canvas c, float dp) {
        // Only the left axis limit lines are drawn; the library also draws those of the right axis
        // and the x axis.
        for (LimitLine l : axisLeft.getLimitLines()) {
            float y = y(axisLeft, l.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(l.getLineWidth() * dp);
            paint.setPathEffect(l.getDashPathEffect());
            c.drawLine(left, y, right, y, paint);
            paint.setPathEffect(null);
            boolean atLeft = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
            l.textPaint(paint).setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(l.getLabel(), atLeft ? left + 4 * dp : right - 4 * dp, y - 4 * dp, paint);
        }
    }
}
