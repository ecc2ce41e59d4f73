package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginFieldWatcher
  implements TextWatcher
{
  final LoginActivity activity;

  LoginFieldWatcher(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Login stays disabled until both phone and password hold at least one character. The text is
    // not trimmed, so spaces count.
    if ((this.activity.mPhoneView.getText().toString().length() > 0) && (this.activity.mPasswordView.getText().toString().length() > 0)) {
      this.activity.mBtnLogin.setEnabled(true);
      return;
    }
    this.activity.mBtnLogin.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
