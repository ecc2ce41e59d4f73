package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559597, "field 'mTvTermsTitle'");
    target.mTvTermsTitle = finder.castView(view, 2131559597, "field 'mTvTermsTitle'");
    view = finder.findRequiredView(source, 2131559644, "field 'mTvTermsContent'");
    target.mTvTermsContent = finder.castView(view, 2131559644, "field 'mTvTermsContent'");
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
  }

  /**
   * Clears the same three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mTvTermsTitle = null;
    target.mTvTermsContent = null;
    target.toolbar = null;
  }
}
