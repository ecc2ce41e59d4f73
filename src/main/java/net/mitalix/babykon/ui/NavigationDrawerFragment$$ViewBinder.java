package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NavigationDrawerFragment$$ViewBinder<T extends net.mitalix.babykon.ui.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131559797, "field 'mBtnAddBaby' and method 'addBaby'");
        target.mBtnAddBaby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.addBaby();
          }
        });
        view = finder.findRequiredView(source, 2131559793, "field 'profileName'");
        target.profileName = finder.castView(view, 2131559793, "field 'profileName'");
        view = finder.findRequiredView(source, 2131559792, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, 2131559792, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, 2131559796, "field 'scanTitle'");
        target.scanTitle = finder.castView(view, 2131559796, "field 'scanTitle'");
        view = finder.findRequiredView(source, 2131559594, "field 'addBabyTitle'");
        target.addBabyTitle = finder.castView(view, 2131559594, "field 'addBabyTitle'");
        view = finder.findRequiredView(source, 2131559800, "field 'mBabyListView'");
        target.mBabyListView = finder.castView(view, 2131559800, "field 'mBabyListView'");
        view = finder.findRequiredView(source, 2131559799, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131559799, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, 2131559794, "method 'scanQrCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.scanQrCode();
          }
        });
        view = finder.findRequiredView(source, 2131559791, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.share();
          }
        });
      }

  @Override public void unbind(T target) {
    target.mBtnAddBaby = null;
    target.profileName = null;
    target.mUserAvatar = null;
    target.scanTitle = null;
    target.addBabyTitle = null;
    target.mBabyListView = null;
    target.swipeRefreshLayout = null;
      }
}
