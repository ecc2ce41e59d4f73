/*
 * Binds the contact_name text view of one strip row into the holder's mName field, which
 * bindHolder later fills with a selected contact's name; unbind sets it back to null.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.mitalix.babykon.R;

public class PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder$$ViewBinder<T extends PhoneNumPickerActivity.NormalRecyclerViewAdapter.NormalTextViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.contact_name, "field 'mName'");
      target.mName = finder.castView(view, R.id.contact_name, "field 'mName'");
    }

    @Override public void unbind(T target) {
      target.mName = null;
    }
  }
