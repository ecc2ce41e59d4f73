/*
 * Connects PersonalActivity's layout to the activity. bind looks up each view by resource id,
 * stores four of them in the activity's package-private fields, and attaches click listeners that
 * call back into its annotated handler methods. It must run after the layout has been set, because
 * every lookup is required and fails when the id is absent. unbind then clears only the stored
 * fields.
 */
package net.mitalix.babykon.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The string passed with each id names the field or
    // method, so a missing view can be reported by name.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mUserAvatar'");
    // The username EditText is both a bound field and a click target, so this one found view is
    // cast into mUserName and also receives the listener below.
    view = finder.findRequiredView(source, R.id.et_username, "field 'mUserName' and method 'userName_edit'");
    target.mUserName = finder.castView(view, R.id.et_username, "field 'mUserName'");
    // DebouncingOnClickListener drops further clicks until the earlier click has been handled, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userName_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_number, "field 'mUserNum'");
    target.mUserNum = finder.castView(view, R.id.tv_user_number, "field 'mUserNum'");
    view = finder.findRequiredView(source, R.id.bt_exitlogin, "method 'exitLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_username, "method 'userName_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userName_view();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_userpwd, "method 'password_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.password_view();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'userAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userAvatar();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserNum = null;
  }
}
