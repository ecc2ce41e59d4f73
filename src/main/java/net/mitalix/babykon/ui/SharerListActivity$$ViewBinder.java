/*
 * Connects SharerListActivity's annotated fields to views looked up by resource id in the source,
 * and routes clicks on the group_message view to blockGroupMessage. Every lookup uses
 * findRequiredView, so if any id is absent, binding fails with the quoted field or method
 * description. unbind clears the field references again.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class SharerListActivity$$ViewBinder<T extends net.mitalix.babykon.ui.SharerListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.manage, "field 'mManage'");
    target.mManage = finder.castView(view, R.id.manage, "field 'mManage'");
    view = finder.findRequiredView(source, R.id.EMGroupSet, "field 'EMGroupSet'");
    target.EMGroupSet = finder.castView(view, R.id.EMGroupSet, "field 'EMGroupSet'");
    view = finder.findRequiredView(source, R.id.sb_switch, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.sb_switch, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.group_message, "method 'blockGroupMessage'");
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so one quick double tap starts only one block or unblock task.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.blockGroupMessage();
        }
      });
  }

  /**
   * Only the five fields are nulled here; the click listener stays attached to the group_message
   * view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mManage = null;
    target.EMGroupSet = null;
    target.switchButton = null;
  }
}
