package net.mitalix.babykon.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131559633, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, 2131559633, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, 2131559635, "field 'mUserName' and method 'userName_edit'");
    target.mUserName = finder.castView(view, 2131559635, "field 'mUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userName_edit();
      }
    });
    view = finder.findRequiredView(source, 2131559636, "field 'mUserNum'");
    target.mUserNum = finder.castView(view, 2131559636, "field 'mUserNum'");
    view = finder.findRequiredView(source, 2131559638, "method 'exitLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = finder.findRequiredView(source, 2131559634, "method 'userName_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userName_view();
      }
    });
    view = finder.findRequiredView(source, 2131559637, "method 'password_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.password_view();
      }
    });
    view = finder.findRequiredView(source, 2131559562, "method 'userAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userAvatar();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserNum = null;
  }
}
