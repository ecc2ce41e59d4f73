package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener
  implements TextView.OnEditorActionListener
{
  final LoginActivity activity;

  LoginEditorActionListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Either the action id compared here or 0 submits the form. Returning true stops the
    // keyboard's default handling.
    if ((paramInt == 2131559566) || (paramInt == 0))
    {
      this.activity.attemptLogin();
      return true;
    }
    return false;
  }
}
