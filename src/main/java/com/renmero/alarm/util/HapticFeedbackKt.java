/*
 * Triggers one of two platform haptic patterns on a view, clock tick or virtual key, and returns
 * the view's boolean result unchanged.
 */
package com.renmero.alarm.util;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class HapticFeedbackKt {
    public static final boolean performClockHaptic(View view) {
        // A false result means no feedback was performed.
        return view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    public static final boolean performHaptic(View view) {
        return view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
