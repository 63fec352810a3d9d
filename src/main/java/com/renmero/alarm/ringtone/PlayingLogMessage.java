/*
 * Captures the ringtone Uri when play() starts and builds the start-of-playback log line only if
 * invoke() runs, so no string is built when the message is never requested.
 */
package com.renmero.alarm.ringtone;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Log text for play(), built on invoke().
 */
final class PlayingLogMessage extends Lambda<Object> implements Function0<Object> {

    final Uri uri;

    PlayingLogMessage(Uri uri) {
        super(0);
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        return "Playing raw audio file: " + uri;
    }

}
