/*
 * Connects the edit screen's layout views to the activity's fields and removes those references
 * again. bind looks up each view by its resource id and stores it in the matching field of the
 * target. It also attaches the remove button's click handler. unbind clears every field that bind
 * set. The activity calls ButterKnife.bind in onCreate, which runs bind, so none of these fields
 * may be touched before that call.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class MedicalEditActivity$$ViewBinder<T extends MedicalEditActivity>
    implements ViewBinder<T> {

  /**
   * Each view is found by id and then cast to the field's declared type. The description string is
   * what ButterKnife reports in its exception if the id is missing from the layout or the cast
   * fails.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_treat_time_title, "field 'mTreatTimeTitle'");
    target.mTreatTimeTitle = finder.castView(view, R.id.txt_treat_time_title, "field 'mTreatTimeTitle'");
    view = finder.findRequiredView(source, R.id.txt_treat_time, "field 'mTreatTime'");
    target.mTreatTime = finder.castView(view, R.id.txt_treat_time, "field 'mTreatTime'");
    view = finder.findRequiredView(source, R.id.txt_treat_temprature_title, "field 'mTreatTempTitle'");
    target.mTreatTempTitle = finder.castView(view, R.id.txt_treat_temprature_title, "field 'mTreatTempTitle'");
    view = finder.findRequiredView(source, R.id.et_temperature, "field 'mTemp'");
    target.mTemp = finder.castView(view, R.id.et_temperature, "field 'mTemp'");
    view = finder.findRequiredView(source, R.id.txt_temp_unit, "field 'mTempUnit'");
    target.mTempUnit = finder.castView(view, R.id.txt_temp_unit, "field 'mTempUnit'");
    view = finder.findRequiredView(source, R.id.txt_treat_physical_title, "field 'mPhysicalTitle'");
    target.mPhysicalTitle = finder.castView(view, R.id.txt_treat_physical_title, "field 'mPhysicalTitle'");
    view = finder.findRequiredView(source, R.id.et_treat_physical, "field 'mPhysicalTreatment'");
    target.mPhysicalTreatment = finder.castView(view, R.id.et_treat_physical, "field 'mPhysicalTreatment'");
    view = finder.findRequiredView(source, R.id.txt_treat_drug_title, "field 'mDrugTitle'");
    target.mDrugTitle = finder.castView(view, R.id.txt_treat_drug_title, "field 'mDrugTitle'");
    view = finder.findRequiredView(source, R.id.et_treat_drug, "field 'mDrugTreatment'");
    target.mDrugTreatment = finder.castView(view, R.id.et_treat_drug, "field 'mDrugTreatment'");
    // The description names both the field and the method 'btnRemove', matching the @OnClick
    // handler in the activity. The click listener is attached to the found view itself and
    // receives this binder and the target.
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemove'");
    target.btnRemove = finder.castView(view, R.id.btn_remove, "field 'btnRemove'");
    view.setOnClickListener(new MedicalEditRemoveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the same eleven fields that bind assigned, so the target keeps no view references
   * afterwards. The remove button's click listener stays on the view, because only the field is
   * cleared.
   */
  @Override public void unbind(T target) {
    target.mTreatTimeTitle = null;
    target.mTreatTime = null;
    target.mTreatTempTitle = null;
    target.mTemp = null;
    target.mTempUnit = null;
    target.mPhysicalTitle = null;
    target.mPhysicalTreatment = null;
    target.mDrugTitle = null;
    target.mDrugTreatment = null;
    target.btnRemove = null;
    target.toolbar = null;
  }
}
