package net.mitalix.babykon.ui;

import android.view.View;

class BackClickListener2
  implements View.OnClickListener
{
  final LoginActivity activity;

  BackClickListener2(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // overridePendingTransition must come right after leaving the screen so that it applies to
    // this exit.
    this.activity.onBackPressed();
    this.activity.overridePendingTransition(17432576, 2130968604);
  }
}
