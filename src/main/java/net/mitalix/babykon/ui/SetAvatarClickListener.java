/*
 * Debounced click handler, built by AddBabyActivity$$ViewBinder with its target, that forwards
 * each accepted click to the activity's showSetAvatarActionSheet method.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetAvatarClickListener extends DebouncingOnClickListener {
  final AddBabyActivity$$ViewBinder viewBinder;
  final AddBabyActivity target;

  SetAvatarClickListener(AddBabyActivity$$ViewBinder viewBinder, AddBabyActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.showSetAvatarActionSheet();
  }
}
