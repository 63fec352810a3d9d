/*
 * Returns its argument unchanged, for use as a no-op mapping.
 */
package com.renmero.alarm.util;

public final class IdentityKt {
    public static final int identity(int value) {
        return value;
    }
}
