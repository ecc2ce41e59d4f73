package net.mitalix.babykon;

import android.media.MediaPlayer;

/**
 * Listener for MediaPlayer that starts playback from the very beginning
 * once the player is prepared.
 */
class PlayFromStartListener implements MediaPlayer.OnPreparedListener {
    final App app;

    PlayFromStartListener(App _app) {
        app = _app;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Seek before starting so playback always begins at position 0, even on a player that ran
        // before.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }
}
