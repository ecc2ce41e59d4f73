/*
 * Connects a NavigationDrawerFragment to its inflated layout through ButterKnife. bind looks up
 * each required view by resource id in source, stores the cast view in the matching
 * package-visible field of the target, and attaches debouncing click listeners that call addBaby,
 * scanQrCode and share on the target. unbind clears only the stored view fields, so the listeners
 * stay on the views. bind must run before any code reads those fields, which the fragment does
 * right after inflating its layout in onCreateView.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class NavigationDrawerFragment$$ViewBinder<T extends net.mitalix.babykon.ui.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from the layout, and
     * the description string names the field or method in that failure. btn_add_baby is both
     * stored in a field and given a click handler.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_add_baby, "field 'mBtnAddBaby' and method 'addBaby'");
        target.mBtnAddBaby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.addBaby();
          }
        });
        view = finder.findRequiredView(source, R.id.profile_name, "field 'profileName'");
        target.profileName = finder.castView(view, R.id.profile_name, "field 'profileName'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, R.id.scan_title, "field 'scanTitle'");
        target.scanTitle = finder.castView(view, R.id.scan_title, "field 'scanTitle'");
        view = finder.findRequiredView(source, R.id.add_baby_title, "field 'addBabyTitle'");
        target.addBabyTitle = finder.castView(view, R.id.add_baby_title, "field 'addBabyTitle'");
        view = finder.findRequiredView(source, R.id.baby_list_view, "field 'mBabyListView'");
        target.mBabyListView = finder.castView(view, R.id.baby_list_view, "field 'mBabyListView'");
        view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'swipeRefreshLayout'");
        // scan_layout and profile_layout only receive listeners and are held in no field, so
        // unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.scan_layout, "method 'scanQrCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.scanQrCode();
          }
        });
        view = finder.findRequiredView(source, R.id.profile_layout, "method 'share'");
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
