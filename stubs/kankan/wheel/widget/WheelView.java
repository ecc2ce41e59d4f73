// Stand-in for android-wheel's WheelView (patched fork): a plain wheel of labels, turned by a vertical drag.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private int visibleItems = 5, currentItem;
    private Drawable foreground, background;
    private GradientDrawable topShadow, bottomShadow;
    private float lastY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) { visibleItems = count; requestLayout(); }
    public void setWheelForeground(Drawable d) { foreground = d; invalidate(); }
    public void setWheelBackground(Drawable d) { background = d; invalidate(); }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) { this.adapter = adapter; setCurrentItem(currentItem); }

    public void setCurrentItem(int index) {
        // An out-of-range index is clamped to the first or last item here, whereas android-wheel's
        // non-cyclic wheel ignores such a call and keeps its item; this stub also has no changing
        // listeners to notify.
        currentItem = adapter == null ? index : Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        invalidate();
    }

    /** The number shown by the current item: "36" gives 36, ".5" gives 0.5. */
    public float getValue() { return Float.parseFloat(adapter.getItemText(currentItem)); }

    private float rowHeight() { return paint.getTextSize() * 2; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 3), widthSpec),
                resolveSize((int) (rowHeight() * visibleItems), heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag moves the wheel only in whole rows and stops on release, with none of the fling
        // or smooth scrolling that android-wheel's scroller gives.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        int rows = (int) ((lastY - ev.getY()) / rowHeight());
        if (rows != 0 && adapter != null) {
            setCurrentItem(currentItem + rows);
            lastY -= rows * rowHeight();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        int w = getWidth(), h = getHeight();
        float row = rowHeight(), mid = h / 2f;
        if (background != null) { background.setBounds(0, 0, w, h); background.draw(c); }
        for (int i = currentItem - visibleItems / 2 - 1; adapter != null && i <= currentItem + visibleItems / 2 + 1; i++)
            if (i >= 0 && i < adapter.getItemsCount())
                c.drawText(adapter.getItemText(i), w / 2f, mid + (i - currentItem) * row + paint.getTextSize() / 3, paint);
        if (topShadow != null) {
            topShadow.setBounds(0, 0, w, (int) (mid - row / 2));
            topShadow.draw(c);
            bottomShadow.setBounds(0, (int) (mid + row / 2), w, h);
            bottomShadow.draw(c);
        }
        if (foreground != null) { foreground.setBounds(0, (int) (mid - row / 2), w, (int) (mid + row / 2)); foreground.draw(c); }
    }
}
