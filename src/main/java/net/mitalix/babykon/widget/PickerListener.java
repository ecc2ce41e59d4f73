package net.mitalix.babykon.widget;

/**
 * Picker callbacks. onValueSelected fires only for the OK button. onDismissed fires on every close
 * and reports canceled false only after OK.
 */
public interface PickerListener {

    /**
     * Called when some value was selected.
     *
     * @param picker the picker instance
     * @param value   the selected value
     */
    void onValueSelected(NumberPickerDialog picker, float value);

    /**
     * Called when picker dialog was dismissed.
     *
     * @param picker the picker instance
     * @param canceled  whether picker was canceled or not
     */
    void onDismissed(NumberPickerDialog picker, boolean canceled);
}
