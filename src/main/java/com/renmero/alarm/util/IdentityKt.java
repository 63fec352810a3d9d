package com.renmero.alarm.util;

public final class IdentityKt {
    /**
     * Returns its argument unchanged, so identity(n) == n for every int.
     */
    public static final int identity(int $this$identity) {
        return $this$identity;
    }
}
