/*
 * Copies the drawer layout and toolbar found under the given source into the activity's fields.
 * The finder fails if either view is missing or has the wrong type. Unbind clears both fields.
 */
package net.mitalix.babykon.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class PopActivity$$ViewBinder<T extends net.mitalix.babykon.ui.PopActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the fields lets the views be released while the activity object still exists.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.toolbar = null;
  }
}
