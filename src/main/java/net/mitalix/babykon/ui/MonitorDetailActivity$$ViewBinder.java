package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MonitorDetailActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MonitorDetailActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up by its resource id and cast to the field's type. The string names the
   * field in the error raised when a required view is absent.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559631, "field 'mTookTimeView'");
    target.mTookTimeView = finder.castView(view, 2131559631, "field 'mTookTimeView'");
    view = finder.findRequiredView(source, 2131559629, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131559629, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131559632, "field 'mHighestView'");
    target.mHighestView = finder.castView(view, 2131559632, "field 'mHighestView'");
    view = finder.findRequiredView(source, 2131559628, "field 'mChart'");
    target.mChart = finder.castView(view, 2131559628, "field 'mChart'");
    view = finder.findRequiredView(source, 2131559627, "field 'mPositionTitle'");
    target.mPositionTitle = finder.castView(view, 2131559627, "field 'mPositionTitle'");
    view = finder.findRequiredView(source, 2131559592, "field 'mPosition'");
    target.mPosition = finder.castView(view, 2131559592, "field 'mPosition'");
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
  }

  /**
   * Clears every bound reference so the views are no longer held after unbind.
   */
  @Override public void unbind(T target) {
    target.mTookTimeView = null;
    target.mProgressBar = null;
    target.mHighestView = null;
    target.mChart = null;
    target.mPositionTitle = null;
    target.mPosition = null;
    target.toolbar = null;
  }
}
