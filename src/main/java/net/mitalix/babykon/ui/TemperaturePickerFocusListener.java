/*
 * When the temperature field gains focus, builds a number-picker dialog whose result goes to the
 * edit activity, which acts as the picker's listener; losing focus does nothing.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.widget.NumberPickerDialog;

class TemperaturePickerFocusListener implements View.OnFocusChangeListener {
    final MedicalEditActivity activity;

    TemperaturePickerFocusListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean gotFocus) {
        if (gotFocus) {// 获得焦点
            // A new entry with no medical starts at WANING_TEMP_DEF, and an existing one starts at
            // its stored temperature; in both cases the value is read for the current unit through
            // App.temperatureFormat.
            float temperature = activity.medical == null ? Constant.WANING_TEMP_DEF[App.temperatureFormat] : activity.medical.getTemperature()[App.temperatureFormat];

            // The range bounds come from TEMP_MIN and TEMP_MAX for the same unit, so the picker's
            // limits and its start value always match.
            NumberPickerDialog.newBuilder(activity, activity.getSupportFragmentManager())
                    .setCancelTitleRes(R.string.btn_cancel)
                    .setOkTitleRes(R.string.btn_ok)
                    .setRange(Constant.TEMP_MIN[App.temperatureFormat], Constant.TEMP_MAX[App.temperatureFormat], temperature)
                    .setCancelableOnTouchOutside(true)
                    .setListener(activity).build();
        }
    }
}
