package net.mitalix.babykon.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Visual settings for the picker. The constructor sets defaults, and loadStyle overrides them with
 * theme attributes. The wheel drawables have no default and stay null unless the theme sets them.
 */
class PickerStyle {
    /**
     * Context used to resolve dimensions.
     */
    private Context context;

    /**
     * Panel background drawable.
     */
    Drawable panelBackground;

    /**
     * Panel background color.
     */
    int backgroundColor;

    /**
     * Foreground of the number wheel.
     */
    Drawable wheelForeground;

    /**
     * Background of the number wheel.
     */
    Drawable wheelBackground;

    /**
     * Foreground of the decimal wheel.
     */
    Drawable decimalWheelForeground;

    /**
     * Background of the decimal wheel.
     */
    Drawable decimalWheelBackground;

    /**
     * Cancel button text color.
     */
    int cancelTextColor;

    /**
     * OK button text color.
     */
    int okTextColor;

    /**
     * Picker padding.
     */
    int padding;

    /**
     * Text size.
     */
    float textSize;

    /**
     * Constructor.
     *
     * @param context the context
     */
    public PickerStyle(Context context) {
        this.context = context;
        panelBackground = new ColorDrawable(Color.TRANSPARENT);
        cancelTextColor = Color.WHITE;
        okTextColor = Color.BLACK;
        // 20 dp converted to pixels, for example 60 px at density 3.0.
        padding = dpToPx(20);
    }

    /**
     * Converts dp unit to pixels value.
     *
     * @param dp the dp value
     * @return the pixels value
     */
    private int dpToPx(int dp) {
        Resources r = context.getResources();
        // The cast truncates, so 20 dp at density 1.33 gives 26 px rather than 26.6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
