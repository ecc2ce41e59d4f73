/*
 * Toolbar navigation handler for LoginActivity that leaves the screen as the back key would, with
 * a fade-in and slide-down exit animation.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class LoginBackClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  LoginBackClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // overridePendingTransition must come right after leaving the screen so that it applies to
    // this exit.
    this.activity.onBackPressed();
    this.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_out);
  }
}
