/*
 * Takes the date and time chosen in the slide picker opened by TimePickerFocusListener, stores it
 * in the edit activity's selectedTime and shows it in the time field.
 */
package net.mitalix.babykon.ui;

import java.util.Date;

class DateTimeSetListener extends com.github.jjobes.slidedatetimepicker.SlideDateTimeListener {
    final MedicalEditActivity activity;

    DateTimeSetListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(Date date) {
        activity.selectedTime = date;
        activity.mTreatTime.setText(activity.timeFormat.format(date));
    }

    /**
     * Cancelling leaves both selectedTime and the field unchanged.
     */
    @Override
    public void onDateTimeCancel() {
    }
}
