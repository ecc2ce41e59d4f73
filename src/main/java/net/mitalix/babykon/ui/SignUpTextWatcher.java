/*
 * Watches the sign-up form fields and enables the sign-up button only when phone, name and
 * password are all non-empty and the name is at most 30 bytes long.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

import net.mitalix.babykon.utils.L;

class SignUpTextWatcher implements TextWatcher {
    final SignUpOneFragment fragment;

    SignUpTextWatcher(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are read again on every change, so the same watcher works on any of
        // them.
        if ((fragment.mPhoneView.getText().toString().length() > 0)
                && (fragment.mName.getText().toString().length() > 0)
                && (fragment.mPasswordView.getText().toString().length() > 0)) {
            fragment.mBtnSignUp.setEnabled(true);

        } else {
            fragment.mBtnSignUp.setEnabled(false);
        }
        L.d("mName len:"
                + fragment.mName.getText().toString().getBytes().length);
        // The limit counts bytes in the default charset, not characters. With UTF-8, ten
        // three-byte characters make 30 bytes and pass, but eleven make 33 and disable the button.
        if (fragment.mName.getText().toString().getBytes().length > 30)
            fragment.mBtnSignUp.setEnabled(false);
    }
}
