/*
 * Once asynchronous preparation completes, starts the player and then turns on looping, so the
 * ringtone repeats until the player is reset or released.
 */
package com.renmero.alarm.ringtone;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayer player;

    PreparedListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        player.start();
        player.setLooping(true);
    }

}
