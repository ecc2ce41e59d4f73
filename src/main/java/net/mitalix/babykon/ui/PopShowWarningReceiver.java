/*
 * Receives temperature warning broadcasts and forwards the baby id and temperature to the
 * activity's showWarning. It does so only when App knows the baby and the baby is not already in
 * its warning state.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.L;

class PopShowWarningReceiver extends BroadcastReceiver {
    final PopActivity activity;

    PopShowWarningReceiver(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        L.d("onReceive ShowWarning Pop: " + action);
        if ("net.mitalix.babykon.ACTION_SHOW_WARNING".equals(action)) {
            // A missing temperature extra reads as 0f.
            float temperature = intent.getFloatExtra("warning_temperature", 0f);
            String babyId = intent.getStringExtra("baby_id");
            Baby warningBaby = App.getBabyById(babyId);
            // Unknown ids, and babies already flagged as warning, are ignored, so a repeated
            // broadcast does not show a second warning while isWarning stays true.
            if (warningBaby != null && !warningBaby.isWarning()) {
                activity.showWarning(babyId, temperature);
            }
        }
    }
}
