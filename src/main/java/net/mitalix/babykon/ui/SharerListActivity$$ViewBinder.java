package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SharerListActivity$$ViewBinder<T extends net.mitalix.babykon.ui.SharerListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131559663, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131559663, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131559643, "field 'mManage'");
    target.mManage = finder.castView(view, 2131559643, "field 'mManage'");
    view = finder.findRequiredView(source, 2131559676, "field 'EMGroupSet'");
    target.EMGroupSet = finder.castView(view, 2131559676, "field 'EMGroupSet'");
    view = finder.findRequiredView(source, 2131559678, "field 'switchButton'");
    target.switchButton = finder.castView(view, 2131559678, "field 'switchButton'");
    view = finder.findRequiredView(source, 2131559677, "method 'blockGroupMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.blockGroupMessage();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mManage = null;
    target.EMGroupSet = null;
    target.switchButton = null;
  }
}
