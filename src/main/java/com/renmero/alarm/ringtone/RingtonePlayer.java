/*
 * Plays alarm ringtones through one MediaPlayer held in a static field shared by all callers.
 * play() creates the player on first use or after stop(), resets it, loads the Uri with alarm
 * audio attributes and prepares it asynchronously, after which PreparedListener starts looping
 * playback. stop() releases the player and clears the field, so the next play() builds a fresh
 * one. Exceptions thrown in either method are logged and not rethrown.
 */
package com.renmero.alarm.ringtone;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import mu.KLogging;

public final class RingtonePlayer extends KLogging {

    public static final RingtonePlayer INSTANCE = new RingtonePlayer();

    /**
     * Null before the first play() and after each successful stop().
     */
    private static MediaPlayer mediaPlayer;

    private RingtonePlayer() {
    }

    public final void play(Context context, Uri ringtoneUri) {
        try {
            getLogger().info(new PlayingLogMessage(ringtoneUri));

            MediaPlayer mediaPlayer = RingtonePlayer.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }

            if (RingtonePlayer.mediaPlayer == null) {
                MediaPlayer newPlayer = new MediaPlayer();

                newPlayer.setOnPreparedListener(new PreparedListener(newPlayer));

                newPlayer.setOnCompletionListener(new CompletionListener(newPlayer));

                newPlayer.setScreenOnWhilePlaying(true);

                RingtonePlayer.mediaPlayer = newPlayer;
                getLogger().info(CreatedLogMessage.INSTANCE);
            }

            MediaPlayer player = RingtonePlayer.mediaPlayer;
            if (player != null) {
                player.reset();
                player.setDataSource(context, ringtoneUri);

                // Alarm usage together with the legacy alarm stream makes the sound follow the
                // alarm volume rather than the media volume.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_ALARM)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                player.setAudioAttributes(audioAttributes);
                // Returns at once; playback begins later in PreparedListener. Errors during
                // asynchronous preparation are reported through the player's callbacks, not the
                // catch below.
                player.prepareAsync();
            }
        } catch (Exception error) {
            getLogger().error(error, new ErrorLogMessage(ringtoneUri));
        }
    }

    public final void stop() {
        try {
            MediaPlayer mediaPlayer = RingtonePlayer.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Cleared even when there was no player, so calling stop() again just logs the release
            // message.
            RingtonePlayer.mediaPlayer = null;
            getLogger().info(ReleasedLogMessage.INSTANCE);
        } catch (Exception error) {
            getLogger().error(error, ReleaseErrorLogMessage.INSTANCE);
        }
    }

}
