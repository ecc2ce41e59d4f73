/*
 * Connects AboutUsActivity's annotated fields to their views. bind finds each view by id in the
 * source and casts it into the target's field, and unbind clears those fields again.
 * ButterKnife.bind(this) in the activity's onCreate runs bind after the layout is set.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.mitalix.babykon.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_terms_title, "field 'mTvTermsTitle'");
    target.mTvTermsTitle = finder.castView(view, R.id.tv_terms_title, "field 'mTvTermsTitle'");
    view = finder.findRequiredView(source, R.id.tv_terms_content, "field 'mTvTermsContent'");
    target.mTvTermsContent = finder.castView(view, R.id.tv_terms_content, "field 'mTvTermsContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the fields lets the views be released once the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mTvTermsTitle = null;
    target.mTvTermsContent = null;
    target.toolbar = null;
  }
}
