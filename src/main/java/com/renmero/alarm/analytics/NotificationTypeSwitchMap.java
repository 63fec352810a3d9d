package com.renmero.alarm.analytics;

import com.renmero.alarm.services.ServiceType;

public final class ServiceTypeSwitchMap {
    // Maps each ServiceType ordinal to its case index in switch statements.
    public static final int[] SWITCH_MAP = new int[ServiceType.values().length];

    static {
        // Types left unset stay 0, which matches no case, so they fall to the default branch.
        SWITCH_MAP[ServiceType.PROMO.ordinal()] = 1;
        SWITCH_MAP[ServiceType.FEATURE_ANNOUNCE.ordinal()] = 2;
    }
}
