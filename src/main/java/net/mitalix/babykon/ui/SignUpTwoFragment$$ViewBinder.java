/*
 * Binds SignUpTwoFragment's code input, countdown text, resend link, phone label and next button
 * to views in the given layout, and attaches click listeners to the resend and next views. unbind
 * nulls all five fields.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class SignUpTwoFragment$$ViewBinder<T extends SignUpTwoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView stops binding with the quoted description if its id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVeificationrCodeView'");
    target.mVeificationrCodeView = finder.castView(view, R.id.verification_code, "field 'mVeificationrCodeView'");
    view = finder.findRequiredView(source, R.id.tips_countdown, "field 'mCountdownTips'");
    target.mCountdownTips = finder.castView(view, R.id.tips_countdown, "field 'mCountdownTips'");
    view = finder.findRequiredView(source, R.id.resend, "field 'mResend' and method 'resent'");
    target.mResend = finder.castView(view, R.id.resend, "field 'mResend'");
    // The listener is set on the resend view found just above, before the view variable is reused
    // for the next lookup; moving this line later would attach it to the wrong view.
    view.setOnClickListener(new ResendCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'next'");
    target.mNextButton = finder.castView(view, R.id.btn_next, "field 'mNextButton'");
    view.setOnClickListener(new NextStepClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mVeificationrCodeView = null;
    target.mCountdownTips = null;
    target.mResend = null;
    target.mPhoneNumber = null;
    target.mNextButton = null;
  }
}
