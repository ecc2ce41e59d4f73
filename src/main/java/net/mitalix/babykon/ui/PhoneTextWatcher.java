/*
 * Keeps the forgot-password fragment's send-code and verify buttons enabled only while the phone
 * field holds text. Only afterTextChanged acts; the other two callbacks are empty.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final ForgetPwdOneFragment fragment;

    PhoneTextWatcher(ForgetPwdOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text counts, even a single space. The number's format is not checked here.
        if (fragment.mPhoneView.getText().toString().length() > 0) {//设置发送验证码按钮
            fragment.mSendCode.setEnabled(true);
            fragment.mVerification.setEnabled(true);
        } else {
            fragment.mSendCode.setEnabled(false);
            fragment.mVerification.setEnabled(false);
        }
    }
}
