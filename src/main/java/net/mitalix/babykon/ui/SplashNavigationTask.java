/*
 * Runnable that leaves the splash screen. Until the showed_first_ad preference is true it opens
 * the first-ad screen; after that it opens the pop screen with FLAG_ACTIVITY_CLEAR_TOP. It then
 * finishes the splash with a fade.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;

import net.mitalix.babykon.App;

class SplashNavigationTask implements Runnable {
    final SplashScreen screen;

    SplashNavigationTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        boolean firstAdShown = App.prefs.getBoolean("showed_first_ad", false);
        if (!firstAdShown) {
            Intent intent = new Intent(screen, FirstAdActivity.class);
            screen.startActivity(intent);
        } else {
            Intent intent = new Intent(screen, PopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.startActivity(intent);
        }
        screen.finish();
        screen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
