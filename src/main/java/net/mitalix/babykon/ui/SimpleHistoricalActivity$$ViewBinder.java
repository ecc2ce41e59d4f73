/*
 * Binds SimpleHistoricalActivity's monitor list, empty-state icon and toolbar from the given
 * source; a missing id stops binding with the quoted description. unbind nulls the same three
 * fields.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class SimpleHistoricalActivity$$ViewBinder<T extends SimpleHistoricalActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.monitor_list, "field 'mMonitorListView'");
    target.mMonitorListView = finder.castView(view, R.id.monitor_list, "field 'mMonitorListView'");
    view = finder.findRequiredView(source, R.id.no_data_icon_view, "field 'mNoDataIconView'");
    target.mNoDataIconView = finder.castView(view, R.id.no_data_icon_view, "field 'mNoDataIconView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the references held by the target; the views themselves are left untouched.
    target.mMonitorListView = null;
    target.mNoDataIconView = null;
    target.toolbar = null;
  }
}
