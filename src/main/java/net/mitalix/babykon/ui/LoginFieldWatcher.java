/*
 * Keeps the login button enabled only while both the phone and password fields hold text, checking
 * both fields again after every edit.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginFieldWatcher
  implements TextWatcher
{
  final LoginActivity activity;

  LoginFieldWatcher(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Example: with the phone filled and the password empty the button is disabled; typing one
    // password character enables it.
    if ((this.activity.mPhoneView.getText().toString().length() > 0) && (this.activity.mPasswordView.getText().toString().length() > 0)) {
      this.activity.mBtnLogin.setEnabled(true);
      return;
    }
    this.activity.mBtnLogin.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
