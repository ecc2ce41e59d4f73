package net.mitalix.babykon.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.mitalix.babykon.R;

class LoginEditorActionListener
  implements TextView.OnEditorActionListener
{
  final LoginActivity activity;

  LoginEditorActionListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Either the login action or Enter (IME_NULL) submits the form. Returning true stops the
    // keyboard's default handling.
    if ((actionId == R.id.login) || (actionId == EditorInfo.IME_NULL))
    {
      this.activity.attemptLogin();
      return true;
    }
    return false;
  }
}
