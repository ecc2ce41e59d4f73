/*
 * Looks up each of the picker screen's seven annotated views by resource id, casts it to the
 * field's type and stores it on the activity; unbind clears the same seven fields. bind has to run
 * before the activity touches any of these fields, which is why ButterKnife.bind comes before
 * initViews in onCreate.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.mitalix.babykon.R;

public class PhoneNumPickerActivity$$ViewBinder<T extends net.mitalix.babykon.ui.PhoneNumPickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an exception when the id is absent from the layout, and
      // castView fails when the view's type does not match; the quoted text names the field in
      // that message.
      view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
      target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
      view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
      target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
      view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
      target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
      view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
      target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
      view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
      target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
      view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
      target.complete = finder.castView(view, R.id.complete, "field 'complete'");
      view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
      target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    }

    /**
     * Nulling every bound field drops the activity's references to its views, so any use of them
     * after unbind sees null.
     */
    @Override public void unbind(T target) {
      target.sortListView = null;
      target.mClearEditText = null;
      target.mRecyclerView = null;
      target.sideBar = null;
      target.dialog = null;
      target.complete = null;
      target.cancel = null;
    }
  }
