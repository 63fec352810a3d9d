package com.renmero.alarm.util;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationKt {
    public static final void vibrateCompat(Vibrator $this$vibrateCompat, long[] timings) {
        Intrinsics.checkNotNullParameter($this$vibrateCompat, "$this$vibrateCompat");
        Intrinsics.checkNotNullParameter(timings, "timings");
        if (Build.VERSION.SDK_INT >= 26) {
            // The eight amplitudes alternate off and full strength, so timings must have exactly
            // eight entries. Repeat index 0 loops the pattern until it is cancelled.
            VibrationEffect effect = VibrationEffect.createWaveform(timings, new int[]{0, 255, 0, 255, 0, 255, 0, 255}, 0);
            $this$vibrateCompat.vibrate(effect);
        } else {
            $this$vibrateCompat.vibrate(timings, 0);
        }

    }

    public static final void vibrateCompatTimer(Vibrator $this$vibrateCompatTimer) {
        Intrinsics.checkNotNullParameter($this$vibrateCompatTimer, "$this$vibrateCompatTimer");
        long[] timings = new long[]{0, 200};
        if (Build.VERSION.SDK_INT >= 26) {
            // A single 200 ms pulse at the default amplitude (-1).
            $this$vibrateCompatTimer.vibrate(VibrationEffect.createOneShot(200, -1));
        } else {
            // No delay, one 200 ms pulse, no repeat.
            $this$vibrateCompatTimer.vibrate(timings, -1);
        }

    }
}
