/*
 * Copies the three views the activity marks for binding out of an inflated layout into its fields
 * and clears them again on unbind; bind must run after the layout is set, because every lookup is
 * required and fails when its view id is absent.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MedicalActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MedicalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id in source and then casts it to the field's declared type; the
    // quoted field name only labels the failure message.
    view = finder.findRequiredView(source, R.id.medicalListView, "field 'mMedicalListView'");
    target.mMedicalListView = finder.castView(view, R.id.medicalListView, "field 'mMedicalListView'");
    view = finder.findRequiredView(source, R.id.icon_nodatar, "field 'mNoDataIconView'");
    target.mNoDataIconView = finder.castView(view, R.id.icon_nodatar, "field 'mNoDataIconView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mMedicalListView = null;
    target.mNoDataIconView = null;
    target.toolbar = null;
  }
}
