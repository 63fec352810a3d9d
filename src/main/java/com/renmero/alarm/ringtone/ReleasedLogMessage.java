/*
 * Provides the fixed success text logged after the player is released, through a single stateless
 * shared INSTANCE.
 */
package com.renmero.alarm.ringtone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReleasedLogMessage extends Lambda<Object> implements Function0<Object> {

    public static final ReleasedLogMessage INSTANCE = new ReleasedLogMessage();

    ReleasedLogMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Media player has been released successfully";
    }

}
