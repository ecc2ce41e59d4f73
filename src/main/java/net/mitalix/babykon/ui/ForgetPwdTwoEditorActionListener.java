/*
 * Handles keyboard actions on the new-password field of the second forgot-password step by running
 * the fragment's password validation.
 */
package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.mitalix.babykon.R;

class ForgetPwdTwoEditorActionListener implements TextView.OnEditorActionListener {
    final ForgetPwdTwoFragment fragment;

    ForgetPwdTwoEditorActionListener(ForgetPwdTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action so nothing else handles it.
        if (actionId == R.id.reset_password || actionId == EditorInfo.IME_NULL) {
            fragment.validateNewPassword();
            return true;
        }
        return false;
    }
}
