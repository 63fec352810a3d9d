/*
 * Supplies the log text for a newly created media player as a zero-argument Kotlin function, so
 * the string is produced only when invoke() is called.
 */
package com.renmero.alarm.ringtone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreatedLogMessage extends Lambda<Object> implements Function0<Object> {

    public static final CreatedLogMessage INSTANCE = new CreatedLogMessage();

    CreatedLogMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "New media player instance has been created";
    }

}
