package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the forgot-password control to the login screen. The base class drops rapid
 * repeat clicks.
 */
class ForgetPasswordClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder viewBinder;
  final LoginActivity target;

  ForgetPasswordClickListener(LoginActivity$$ViewBinder paramViewBinder, LoginActivity paramLoginActivity) {
    this.viewBinder = paramViewBinder;
    this.target = paramLoginActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.target.forget_password();
  }
}
