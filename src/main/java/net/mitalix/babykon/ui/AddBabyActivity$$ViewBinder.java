/*
 * ButterKnife binder for AddBabyActivity. bind looks up each view in the source, casts it into the
 * activity's field and attaches the click handlers; unbind clears the fields again.
 * findRequiredView fails with the quoted description when an id is missing from the layout.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class AddBabyActivity$$ViewBinder<T extends AddBabyActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.baby_avatar, "field 'mAvatar' and method 'showSetAvatarActionSheet'");
    target.mAvatar = finder.castView(view, R.id.baby_avatar, "field 'mAvatar'");
    // The avatar view is both a bound field and a click target, so it is looked up once for both.
    view.setOnClickListener(new SetAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.baby_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.baby_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.gender_boy, "field 'mBoy'");
    target.mBoy = finder.castView(view, R.id.gender_boy, "field 'mBoy'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    // Debounced, so a rapid double tap calls save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.toolbar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mBoy = null;
  }
}
