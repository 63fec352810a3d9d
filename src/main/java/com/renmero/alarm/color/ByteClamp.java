/*
 * Clamps a double to the range 0..255 and truncates it to an int, callable directly or as a Kotlin
 * one-argument function.
 */
package com.renmero.alarm.color;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Clamps a channel value to 0..255.
 */
final class ByteClamp extends Lambda implements Function1 {
    public static final ByteClamp INSTANCE = new ByteClamp();

    ByteClamp() {
        super(1);
    }

    public final int clampToByte(double num) {
        if (num < 0) { return 0; }
        if (num > 255) { return 255; }
        // The cast truncates toward zero, so 254.9 gives 254.
        return (int) num;
    }

    @Override
    public Object invoke(Object o) {
        return clampToByte(((Number) o).doubleValue());
    }
}
