/*
 * Connects ForgetPwdOneFragment's four fields to the views of its inflated layout. It also wires
 * the send-code and verify buttons to listener objects that hold both this binder and the
 * fragment. bind must run before the fragment reads those fields. unbind nulls all four, so the
 * fragment keeps no views once its layout is gone.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class ForgetPwdOneFragment$$ViewBinder<T extends ForgetPwdOneFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for buttons also the method, in the error
    // ButterKnife raises when a required id is missing from the layout.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'mSendCode' and method 'sendCode'");
    target.mSendCode = finder.castView(view, R.id.btn_send_code, "field 'mSendCode'");
    view.setOnClickListener(new ForgetPwdSendCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'mVerification' and method 'verificationCode'");
    target.mVerification = finder.castView(view, R.id.btn_verification, "field 'mVerification'");
    view.setOnClickListener(new ForgetPwdVerifyClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mPhoneView = null;
    target.mVerificationCode = null;
    target.mSendCode = null;
    target.mVerification = null;
  }
}
