/*
 * Debounced click handler for the QR reader's light control; an accepted click calls the
 * activity's light method, and rapid repeat taps are dropped.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QRCodeLightClickListener extends DebouncingOnClickListener {

	final QRCodeReaderActivity$$ViewBinder binder;
	final QRCodeReaderActivity activity;

	QRCodeLightClickListener(
			QRCodeReaderActivity$$ViewBinder binder,
			QRCodeReaderActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.light();
	}

}
