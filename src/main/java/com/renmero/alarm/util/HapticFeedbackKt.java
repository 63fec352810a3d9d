package com.renmero.alarm.util;

import android.view.View;

public final class HapticFeedbackKt {
    public static final boolean performClockHaptic(View view) {
        // 4 is HapticFeedbackConstants.CLOCK_TICK. A false result means no feedback was performed.
        return view.performHapticFeedback(4);
    }

    public static final boolean performHaptic(View view) {
        // 1 is HapticFeedbackConstants.VIRTUAL_KEY.
        return view.performHapticFeedback(1);
    }
}
