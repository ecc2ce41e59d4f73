/*
 * Binds TermsAndConditionsActivity's title text, content text and toolbar from the given source,
 * failing with the quoted description if an id is missing. unbind nulls the same three fields and
 * leaves the views alone.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class TermsAndConditionsActivity$$ViewBinder<T extends TermsAndConditionsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView is followed by castView to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_terms_title, "field 'mTvTermsTitle'");
    target.mTvTermsTitle = finder.castView(view, R.id.tv_terms_title, "field 'mTvTermsTitle'");
    view = finder.findRequiredView(source, R.id.tv_terms_content, "field 'mTvTermsContent'");
    target.mTvTermsContent = finder.castView(view, R.id.tv_terms_content, "field 'mTvTermsContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTermsTitle = null;
    target.mTvTermsContent = null;
    target.toolbar = null;
  }
}
