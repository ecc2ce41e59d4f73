/*
 * Puts the detail screen's views into the activity's fields, then clears them again. bind looks up
 * each required view by its layout id in source, casts it to the field's type and stores it on
 * target. unbind sets those same seven fields back to null.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class MonitorDetailActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MonitorDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, and the description string names the target field, so a missing or
   * mistyped view is reported against that field. All seven fields are set before bind returns.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_took_time, "field 'mTookTimeView'");
    target.mTookTimeView = finder.castView(view, R.id.tv_took_time, "field 'mTookTimeView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_highest, "field 'mHighestView'");
    target.mHighestView = finder.castView(view, R.id.tv_highest, "field 'mHighestView'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_title_position, "field 'mPositionTitle'");
    target.mPositionTitle = finder.castView(view, R.id.tv_title_position, "field 'mPositionTitle'");
    view = finder.findRequiredView(source, R.id.position_switch, "field 'mPosition'");
    target.mPosition = finder.castView(view, R.id.position_switch, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields bind assigned, so target keeps no references to the views.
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
