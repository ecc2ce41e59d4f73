package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MedicalActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MedicalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559611, "field 'mMedicalListView'");
    target.mMedicalListView = finder.castView(view, 2131559611, "field 'mMedicalListView'");
    view = finder.findRequiredView(source, 2131559601, "field 'mNoDataIconView'");
    target.mNoDataIconView = finder.castView(view, 2131559601, "field 'mNoDataIconView'");
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mMedicalListView = null;
    target.mNoDataIconView = null;
    target.toolbar = null;
  }
}
