/*
 * Keyboard action handler for the sign-up form that starts a sign-up attempt.
 */
package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.mitalix.babykon.R;

class SignUpEditorActionListener implements TextView.OnEditorActionListener {
    final SignUpOneFragment fragment;

    SignUpEditorActionListener(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Matches the register action id or IME_NULL, which a hardware Enter key reports.
        // Returning true consumes the event; returning false lets the default action run.
        if (id == R.id.register || id == EditorInfo.IME_NULL) {
            fragment.attemptSignUp();
            return true;
        }
        return false;
    }
}
