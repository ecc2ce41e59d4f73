/*
 * Finds the scanner screen's toolbar, decoder view, scan line and light button by id and casts
 * each into the activity's fields. It also attaches a QRCodeLightClickListener built from this
 * binder and the target to the light button. unbind nulls the four fields but leaves that listener
 * on the view.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.mitalix.babykon.R;

public class QRCodeReaderActivity$$ViewBinder<T extends net.mitalix.babykon.ui.QRCodeReaderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = finder.findRequiredView(source, R.id.mydecoderview, "field 'mydecoderview'");
      target.mydecoderview = finder.castView(view, R.id.mydecoderview, "field 'mydecoderview'");
      view = finder.findRequiredView(source, R.id.scan_line, "field 'scanLine'");
      target.scanLine = finder.castView(view, R.id.scan_line, "field 'scanLine'");
      // The description names both the field and the light method because this view also gets a
      // click listener; a missing id fails with that text.
      view = finder.findRequiredView(source, R.id.light, "field 'mFlash' and method 'light'");
      target.mFlash = finder.castView(view, R.id.light, "field 'mFlash'");
      view.setOnClickListener(new QRCodeLightClickListener(this, target));
    }

    @Override public void unbind(T target) {
      target.toolbar = null;
      target.mydecoderview = null;
      target.scanLine = null;
      target.mFlash = null;
    }
  }
