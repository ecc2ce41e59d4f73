/*
 * Hands the picked contacts' numbers back to the caller as one string in the "result" extra, then
 * closes the picker.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;

import net.mitalix.babykon.model.SortModel;

class PhoneNumConfirmListener implements android.view.View.OnClickListener {
    final PhoneNumPickerActivity activity;

    PhoneNumConfirmListener(PhoneNumPickerActivity pickerActivity) {
        activity = pickerActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        String numbers = "";
        if (activity. selectedModels != null && activity.selectedModels.size() > 0) {
            SortModel sortModel;
            // The loop's update step adds each number and a comma after the body has fetched it,
            // so numbers A and B give "A,B,". With nothing picked the result is "".
            for (Iterator iterator = activity.selectedModels.iterator(); iterator.hasNext(); numbers = numbers + sortModel.getNum() + ",")
            {
                sortModel = (SortModel)iterator.next();
            }

        }
        intent.putExtra("result", numbers);
        // RESULT_FIRST_USER is the result code, so the caller has to check for that code and not
        // for RESULT_OK.
        activity.setResult(Activity.RESULT_FIRST_USER, intent);
        activity.finish();

    }

}
