/*
 * Confirm button of the conflict dialog. It dismisses the dialog, clears the activity's reference
 * to its builder, and opens the login screen.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import net.mitalix.babykon.utils.Constant;

class ClearDialogAndLoginListener implements DialogInterface.OnClickListener {

    final PopActivity activity;

	ClearDialogAndLoginListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialogBuilder = null;

		Intent intent = new Intent(activity,
				LoginActivity.class);
        // Started from the drawer fragment, so the sign-in result goes to that fragment's
        // onActivityResult, not to the activity's.
        activity.drawerFragment.startActivityForResult(intent, Constant.REQUEST_SIGNIN);
    }
};
