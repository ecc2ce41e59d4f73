/*
 * Confirm button of the account-removed dialog. It dismisses the dialog, clears the activity's
 * builder reference, and opens login through the drawer fragment, which receives the sign-in
 * result.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import net.mitalix.babykon.utils.Constant;

class ClearSecondDialogAndLoginListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

	ClearSecondDialogAndLoginListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.accountRemovedDialogBuilder = null;
		Intent intent = new Intent(activity,
				LoginActivity.class);
        activity.drawerFragment.startActivityForResult(intent, Constant.REQUEST_SIGNIN);
    }
};
