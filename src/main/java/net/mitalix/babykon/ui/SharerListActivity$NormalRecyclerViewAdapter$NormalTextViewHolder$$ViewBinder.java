/*
 * Fills a sharer grid item's holder fields from its item view by resource id. Binding fails if any
 * of the three views is missing. The NormalTextViewHolder constructor runs this through
 * ButterKnife.bind(this, itemView), and unbind nulls the fields again.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder$$ViewBinder<T extends net.mitalix.babykon.ui.SharerListActivity.NormalRecyclerViewAdapter.NormalTextViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.sdv_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.ic_remove, "field 'ic_remove'");
    target.ic_remove = finder.castView(view, R.id.ic_remove, "field 'ic_remove'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mAvatar = null;
    target.ic_remove = null;
  }
}
