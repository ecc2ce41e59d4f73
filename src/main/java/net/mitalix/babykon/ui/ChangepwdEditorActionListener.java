/*
 * Lets the keyboard's action on the password-repeat field run activity.validateNewPassword().
 */
package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.mitalix.babykon.R;

class ChangepwdEditorActionListener implements TextView.OnEditorActionListener{

    final ChangepwdActivity activity;

    ChangepwdEditorActionListener(ChangepwdActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the layout's custom action id or IME_NULL, which is what pressing Enter sends.
        // Returning true consumes the action; false leaves default handling in place.
        if (actionId == R.id.new_password_repeat || actionId == EditorInfo.IME_NULL) {
            activity.validateNewPassword();
            return true;
        }
        return false;
    }
}
