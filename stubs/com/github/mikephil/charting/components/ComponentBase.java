// Stand-in for MPAndroidChart 2.2.x ComponentBase: enabled flag and text style of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected Typeface typeface;
    protected float textSize = 10f;
    protected int textColor = 0xff000000;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTypeface(Typeface tf) { typeface = tf; }
    /**
     * Any size is kept here; the library clamps it to 6 to 24 dp.
     */
    public void setTextSize(float size) { textSize = size; }
    public void setTextColor(int color) { textColor = color; }

    /** Sets up p for this component's text. */
    public Paint textPaint(Paint p) {
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(typeface);
        p.setTextSize(Utils.convertDpToPixel(textSize));
        p.setColor(textColor);
        return p;
    }
}
