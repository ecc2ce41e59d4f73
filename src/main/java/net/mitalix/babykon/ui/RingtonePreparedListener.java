/*
 * Starts a MediaPlayer from position 0 once it reports being prepared;
 * SettingsPreferenceChangeListener installs it on the app's alarm player.
 */
package net.mitalix.babykon.ui;

import android.media.MediaPlayer;

class RingtonePreparedListener implements MediaPlayer.OnPreparedListener{

    final SettingsPreferenceChangeListener owner;

    RingtonePreparedListener(SettingsPreferenceChangeListener owner){
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.seekTo(0);
        mp.start();
    }
}
