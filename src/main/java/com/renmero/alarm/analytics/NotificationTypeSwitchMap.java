package com.renmero.alarm.analytics;

import com.renmero.alarm.services.NotificationType;

public final class NotificationTypeSwitchMap {
    // Maps each NotificationType ordinal to its case index in switch statements.
    public static final int[] SWITCH_MAP = new int[NotificationType.values().length];

    static {
        // Types left unset stay 0, which matches no case, so they fall to the default branch.
        SWITCH_MAP[NotificationType.PROMO.ordinal()] = 1;
        SWITCH_MAP[NotificationType.FEATURE_ANNOUNCE.ordinal()] = 2;
    }
}
