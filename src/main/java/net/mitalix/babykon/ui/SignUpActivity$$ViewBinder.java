package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SignUpActivity$$ViewBinder<T extends net.mitalix.babykon.ui.SignUpActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
