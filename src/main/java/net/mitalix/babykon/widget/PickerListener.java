package net.mitalix.babykon.widget;

/**
 * Picker callbacks. onValueSelected fires only for the OK button. onDismissed fires on every close
 * and reports canceled false only after OK.
 */
public interface PickerListener {

    /**
     * Called when some value was selected.
     *
     * @param holoWheel the picker instance
     * @param decimal   the selected value
     */
    void onValueSelected(NumberPickerDialog holoWheel, float decimal);

    /**
     * Called when picker dialog was dismissed.
     *
     * @param holoWheel the picker instance
     * @param canceled  whether picker was canceled or not
     */
    void onDismissed(NumberPickerDialog holoWheel, boolean canceled);
}
