/*
 * Binds LoginActivity's toolbar, phone, password and login-button fields, and wires three clicks.
 * Login and forgot-password go through listener classes given this binder and the activity.
 * Register uses an inline DebouncingOnClickListener that calls target.register(). bind must run
 * before onCreate uses the fields. unbind nulls the four fields but leaves the listeners on the
 * views.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.forget_password, "method 'forget_password'");
    view.setOnClickListener(new ForgetPasswordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    // The debouncing listener ignores further taps until the main thread has moved on from the
    // accepted one, so a quick double tap calls register, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mBtnLogin = null;
  }
}
