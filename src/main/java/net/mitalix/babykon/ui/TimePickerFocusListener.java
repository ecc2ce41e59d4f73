/*
 * When the time field gains focus, opens the slide date-time picker preset to the time currently
 * shown in the field, and sends the result to the activity's dateTimeSetListener.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.EditText;

import java.text.ParseException;

class TimePickerFocusListener implements View.OnFocusChangeListener {
    final MedicalEditActivity activity;

    TimePickerFocusListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean gotFocus) {
        EditText txt = (EditText) v;// 返回输入当前值
        if (gotFocus) {// 获得焦点

            try {
                // If the field text does not parse with timeFormat, parse throws before build, so
                // the exception is only printed and no picker opens.
                new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(activity.getSupportFragmentManager())
                        .setListener(activity.dateTimeSetListener)
                        .setInitialDate(activity.timeFormat.parse(txt.getText().toString()))
                        .build().show();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }
}
