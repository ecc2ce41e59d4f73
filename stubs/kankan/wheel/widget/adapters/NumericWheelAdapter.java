// Stand-in for android-wheel's NumericWheelAdapter: the numbers min..max as wheel labels.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private final int min, max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max) { this(context, min, max, null); }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() { return max - min + 1; }

    public String getItemText(int index) {
        // An index outside 0..count-1 still gives min+index here, where android-wheel returns
        // null.
        return format != null ? String.format(format, min + index) : Integer.toString(min + index);
    }
}
