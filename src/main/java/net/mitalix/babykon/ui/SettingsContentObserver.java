package net.mitalix.babykon.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Calls activity.checkDownloadStatus() on every change it is notified of; AppUpdateDownloadThread
 * registers it on DOWNLOADS_URI.
 */
class SettingsContentObserver extends ContentObserver {

    final SettingsActivity activity;

    public SettingsContentObserver(SettingsActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.checkDownloadStatus();
    }
}
