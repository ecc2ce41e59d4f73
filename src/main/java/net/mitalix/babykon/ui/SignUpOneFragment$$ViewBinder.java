/*
 * Wires SignUpOneFragment's view fields to views in an inflated layout and hooks up the sign-up
 * button's click listener. unbind clears the same five fields, so the target holds no view
 * references once the view is gone.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class SignUpOneFragment$$ViewBinder<T extends SignUpOneFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these views cannot bind.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.country_code, "field 'mCountryCodeView'");
    target.mCountryCodeView = finder.castView(view, R.id.country_code, "field 'mCountryCodeView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'mBtnSignUp' and method 'onSignUp'");
    target.mBtnSignUp = finder.castView(view, R.id.btn_sign_up, "field 'mBtnSignUp'");
    // Reuses the button view just found; the listener is built from this binder and the target.
    view.setOnClickListener(new SignUpButtonClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mCountryCodeView = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mBtnSignUp = null;
  }
}
