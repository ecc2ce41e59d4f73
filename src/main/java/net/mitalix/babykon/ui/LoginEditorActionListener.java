package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.mitalix.babykon.R;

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
    if ((paramInt == R.id.login) || (paramInt == EditorInfo.IME_NULL))
    {
      this.activity.attemptLogin();
      return true;
    }
    return false;
  }
}
