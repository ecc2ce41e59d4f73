package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder$$ViewBinder<T extends net.mitalix.babykon.ui.SharerListActivity.NormalRecyclerViewAdapter.NormalTextViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559656, "field 'mName'");
    target.mName = finder.castView(view, 2131559656, "field 'mName'");
    view = finder.findRequiredView(source, 2131559655, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131559655, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131559844, "field 'ic_remove'");
    target.ic_remove = finder.castView(view, 2131559844, "field 'ic_remove'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mAvatar = null;
    target.ic_remove = null;
  }
}
