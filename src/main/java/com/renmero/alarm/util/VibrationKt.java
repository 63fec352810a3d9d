/*
 * Starts vibration patterns through VibrationEffect on API 26 and later, and through the older
 * array calls below it.
 */
package com.renmero.alarm.util;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationKt {
    /**
     * Repeats from index 0 until cancelled on both paths; on API 26+ the eight amplitudes
     * alternate off and full, and createWaveform rejects a timings array of any other length.
     */
    public static final void vibrateCompat(Vibrator vibrator, long[] timings) {
        Intrinsics.checkNotNullParameter(vibrator, "vibrator");
        Intrinsics.checkNotNullParameter(timings, "timings");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createWaveform(timings, new int[]{0, 255, 0, 255, 0, 255, 0, 255}, 0);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(timings, 0);
        }

    }

    public static final void vibrateOneShot(Vibrator vibrator) {
        Intrinsics.checkNotNullParameter(vibrator, "vibrator");
        // Read only by the pre-API-26 call.
        long[] timings = new long[]{0, 200};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A single 200 ms pulse at the default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // No delay, one 200 ms pulse, no repeat.
            vibrator.vibrate(timings, -1);
        }

    }
}
