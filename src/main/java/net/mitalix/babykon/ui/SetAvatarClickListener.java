package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens the avatar action sheet on the add-baby screen. The base class drops rapid repeat clicks.
 */
class SetAvatarClickListener extends DebouncingOnClickListener {
  final AddBabyActivity$$ViewBinder viewBinder;
  final AddBabyActivity target;

  SetAvatarClickListener(AddBabyActivity$$ViewBinder paramViewBinder, AddBabyActivity paramAddBabyActivity) {
    this.viewBinder = paramViewBinder;
    this.target = paramAddBabyActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.target.showSetAvatarActionSheet();
  }
}
