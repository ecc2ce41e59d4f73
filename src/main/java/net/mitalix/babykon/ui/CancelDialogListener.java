/*
 * Dialog button handler that does nothing, so the dialog just closes through the platform's
 * default dismissal and the fragment is left unchanged.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final NavigationDrawerFragment fragment;

    CancelDialogListener(NavigationDrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
