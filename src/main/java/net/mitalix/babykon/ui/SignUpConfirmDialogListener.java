package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class SignUpConfirmDialogListener implements DialogInterface.OnClickListener {
    final String phone;
    final String password;
    final SignUpOneFragment fragment;

    SignUpConfirmDialogListener(SignUpOneFragment fragment, String phone, String password) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SignUpActivity) fragment.getActivity()).password = phone;
        ((SignUpActivity) fragment.getActivity()).verifyCode = password;
        ((SignUpActivity) fragment.getActivity()).phone = fragment.mName.getText().toString();
        ((SignUpActivity) fragment.getActivity()).nickname = fragment.mPasswordView.getText().toString();
        fragment.sendVerificationCode(phone, password);
    }
}
