/*
 * Debounced click handler, built by LoginActivity$$ViewBinder with its target, that forwards each
 * accepted click to the activity's forget_password method.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPasswordClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder viewBinder;
  final LoginActivity target;

  ForgetPasswordClickListener(LoginActivity$$ViewBinder viewBinder, LoginActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.forget_password();
  }
}
