/*
 * Binds ForgetPwdTwoFragment's two password fields to its layout and routes clicks on the complete
 * button to a ResetPasswordClickListener. The button is looked up but stored in no field, so
 * unbind has only the two text fields to clear.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class ForgetPwdTwoFragment$$ViewBinder<T extends ForgetPwdTwoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.new_password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.new_password_repeat, "field 'mPasswordRepeatView'");
    target.mPasswordRepeatView = finder.castView(view, R.id.new_password_repeat, "field 'mPasswordRepeatView'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'complete'");
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mPasswordView = null;
    target.mPasswordRepeatView = null;
  }
}
