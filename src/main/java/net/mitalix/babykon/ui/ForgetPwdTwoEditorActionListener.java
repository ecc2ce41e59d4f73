package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import net.mitalix.babykon.R;

class ForgetPwdTwoEditorActionListener implements TextView.OnEditorActionListener {
    final ForgetPwdTwoFragment fragment;

    ForgetPwdTwoEditorActionListener(ForgetPwdTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent e) {
        // KEYCODE_UNKNOWN is 0, the same value as EditorInfo.IME_NULL. Returning true consumes the
        // action so nothing else handles it.
        if (id == R.id.reset_password || id == KeyEvent.KEYCODE_UNKNOWN) {
            fragment.validateNewPassword();
            return true;
        }
        return false;
    }
}
