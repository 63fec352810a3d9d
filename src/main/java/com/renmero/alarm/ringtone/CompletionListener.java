/*
 * When playback completes, resets the player it was given back to the idle state, ready for a new
 * data source.
 */
package com.renmero.alarm.ringtone;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaPlayer player;

    CompletionListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        player.reset();
    }

}
