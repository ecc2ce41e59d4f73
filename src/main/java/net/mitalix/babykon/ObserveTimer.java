/*
 * Countdown that ends a baby's observation period. Ticks do nothing; when the time given to the
 * constructor runs out, the held Baby's observe flag is cleared. Cancelling the timer first leaves
 * the flag set.
 */
package net.mitalix.babykon;

import android.os.CountDownTimer;

import net.mitalix.babykon.model.Baby;

class ObserveTimer extends CountDownTimer {
    final App app;
    final Baby baby;

    ObserveTimer(App _app, long millisInFuture, long countDownInterval, Baby _baby) {
        super(millisInFuture, countDownInterval);
        app = _app;
        baby = _baby;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        baby.setObserve(false);
    }
}
