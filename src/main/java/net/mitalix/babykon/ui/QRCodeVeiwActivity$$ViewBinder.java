/*
 * Binds the QR view screen's toolbar and QR image view by id into the activity's fields, failing
 * with the quoted field name if either is missing or of the wrong type; unbind nulls both.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.mitalix.babykon.R;

public class QRCodeVeiwActivity$$ViewBinder<T extends net.mitalix.babykon.ui.QRCodeVeiwActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = finder.findRequiredView(source, R.id.baby_qrcode_img, "field 'mBabyQRCodeView'");
      target.mBabyQRCodeView = finder.castView(view, R.id.baby_qrcode_img, "field 'mBabyQRCodeView'");
    }

    @Override public void unbind(T target) {
      target.toolbar = null;
      target.mBabyQRCodeView = null;
    }
  }
