/*
 * Back button handler for the QR reader. It runs the activity's back action, then sets a fade-in
 * with the close animation as the transition.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class QRCodeReaderBackListener implements
		android.view.View.OnClickListener {

	final QRCodeReaderActivity activity;

	QRCodeReaderBackListener(QRCodeReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		activity.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_close_anim);
	}
}
