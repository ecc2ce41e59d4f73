// Stand-in for SlideDateTimePicker: a date dialog then a time dialog, handing the chosen Date to the listener.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {
    private final Builder builder;

    private SlideDateTimePicker(Builder builder) { this.builder = builder; }

    /**
     * The builder's listener is not checked here, so a null listener fails only when a dialog
     * calls it, whereas the library's show() throws at once.
     */
    public void show() {
        PickerFragment f = new PickerFragment();
        f.listener = builder.listener;
        f.initialDate = builder.initialDate;
        f.show(builder.fragmentManager, "SlideDateTimePicker");
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;

        public Builder(FragmentManager fm) { fragmentManager = fm; }

        public Builder setListener(SlideDateTimeListener listener) { this.listener = listener; return this; }

        public Builder setInitialDate(Date date) { initialDate = date; return this; }

        public SlideDateTimePicker build() { return new SlideDateTimePicker(this); }
    }

    public static class PickerFragment extends DialogFragment {
        SlideDateTimeListener listener;
        Date initialDate;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar cal = Calendar.getInstance();
            if (initialDate != null) cal.setTime(initialDate);
            return new DatePickerDialog(getActivity(), (view, year, month, day) -> {
                cal.set(year, month, day);
                TimePickerDialog time = new TimePickerDialog(view.getContext(), (v, hour, minute) -> {
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    listener.onDateTimeSet(cal.getTime());
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext()));
                time.setOnCancelListener(d -> listener.onDateTimeCancel());
                time.show();
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onCancel(DialogInterface dialog) { listener.onDateTimeCancel(); }
    }
}
