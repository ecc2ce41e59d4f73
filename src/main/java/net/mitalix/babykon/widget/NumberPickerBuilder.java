package net.mitalix.babykon.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fluent builder for the picker. build() both creates the picker and shows it.
 */
public class NumberPickerBuilder {

    /**
     * Context.
     */
    private Context context;

    /**
     * Fragment manager the picker is shown with.
     */
    private FragmentManager fragmentManager;

    /**
     * OK button title string.
     */
    private String okTitle;

    /**
     * Cancel button title string.
     */
    private String cancelTitle;

    /**
     * Minimum possible value.
     */
    private float minValue;

    /**
     * Maximum possible value.
     */
    private float maxValue;

    /**
     * Initial value.
     */
    private float initialValue;

    /**
     * Whether it is cancelable when touching outside of the panel or not.
     */
    private boolean cancelableOnTouchOutside;

    /**
     * Event listener.
     */
    private PickerListener listener;

    /**
     * Picker tag.
     */
    private String tag = "holoWheel";

    /**
     * Constructor.
     *
     * @param context         the context
     * @param fragmentManager the fragment manager
     */
    public NumberPickerBuilder(Context context, FragmentManager fragmentManager) {
        // Without setRange, min, max and initial value all stay 0, so the integer wheel holds only
        // 0.
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Convert builder properties to {@link android.os.Bundle}.
     *
     * @return the bundle
     */
    public Bundle toBundle() {
        // Only the titles and the cancelable flag travel in the fragment arguments. Range, initial
        // value and listener go straight to setListener and show.
        Bundle bundle = new Bundle();
        bundle.putString("cancel_button_title", cancelTitle);
        bundle.putString("ok_button_titles", okTitle);
        bundle.putBoolean("cancelable_ontouchoutside", cancelableOnTouchOutside);
        return bundle;
    }

    /**
     * Set possible range of values.
     *
     * @param min  the minimum value
     * @param max  the maximum value
     * @param init the initial value
     * @return this builder
     */
    public NumberPickerBuilder setRange(float min, float max, float init) {
        // Nothing is checked here. show clamps init into [min, max].
        minValue = min;
        maxValue = max;
        initialValue = init;
        return this;
    }

    /**
     * Set cancel button resource title.
     *
     * @param resourceId the resource id
     * @return this builder
     */
    public NumberPickerBuilder setCancelTitleRes(int resourceId) {
        // The resource is resolved immediately with the builder's context.
        return setCancelTitle(context.getString(resourceId));
    }

    /**
     * Set cancel button title.
     *
     * @param title the title
     * @return this builder
     */
    public NumberPickerBuilder setCancelTitle(String title) {
        this.cancelTitle = title;
        return this;
    }

    /**
     * Set picker event listener.
     *
     * @param listener the event listener
     * @return this builder
     */
    public NumberPickerBuilder setListener(PickerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set whether picker is cancelable when touching outside of the panel or not.
     *
     * @param cancelableOnTouchOutside the flag
     * @return this builder
     */
    public NumberPickerBuilder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        return this;
    }

    /**
     * Instantiate and show the picker.
     *
     * @return the picker
     */
    public NumberPickerDialog build() {
        // instantiate attaches the bundle as the fragment arguments. The listener is set before
        // show so that it receives every callback.
        NumberPickerDialog dialog = (NumberPickerDialog) Fragment.instantiate(context, NumberPickerDialog.class.getName(), toBundle());
        dialog.setListener(listener);
        dialog.show(fragmentManager, tag, minValue, maxValue, initialValue);
        return dialog;
    }

    /**
     * Set OK button resource title.
     *
     * @param resourceId the resource id
     * @return this builder
     */
    public NumberPickerBuilder setOkTitleRes(int resourceId) {
        return setOkTitle(context.getString(resourceId));
    }

    /**
     * Set OK button title.
     *
     * @param title the title
     * @return this builder
     */
    public NumberPickerBuilder setOkTitle(String title) {
        this.okTitle = title;
        return this;
    }
}
