/*
 * Cancel button of the number picker. It finishes the activity with RESULT_FIRST_USER and an empty
 * "result" extra, so the caller receives a result code distinct from RESULT_OK and
 * RESULT_CANCELED.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PhoneNumPickerCancelListener implements View.OnClickListener {
    final PhoneNumPickerActivity activity;

    PhoneNumPickerCancelListener(PhoneNumPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("result", "");
        activity.setResult(Activity.RESULT_FIRST_USER, intent);
        activity.finish();
    }
}
