/*
 * Supplies a fixed log text for failures while releasing the player. A single shared INSTANCE is
 * enough because it captures no state.
 */
package com.renmero.alarm.ringtone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReleaseErrorLogMessage extends Lambda<Object> implements Function0<Object> {

    public static final ReleaseErrorLogMessage INSTANCE = new ReleaseErrorLogMessage();

    ReleaseErrorLogMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Error while releasing media player";
    }

}
