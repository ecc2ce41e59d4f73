/*
 * Dialog button handler that only dismisses the dialog. The click never uses the fragment
 * reference it holds.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SignUpTwoFragment fragment;

    DialogDismissListener(SignUpTwoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
