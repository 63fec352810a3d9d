/*
 * Turns a Lap into a LapView for display. The lap and accumulated durations become strings through
 * formatClock, and the lap number is kept as it is.
 */
package com.renmero.alarm.lap.adapter;

import com.renmero.alarm.stopwatch.data.Lap;
import com.renmero.alarm.util.DurationFormatKt;

public final class LapMapper {

    public static final LapView toLapView(Lap lap) {
        return buildLapView(lap);
    }

    private static final LapView buildLapView(Lap lap) {
        return new LapView(
                lap.getNumber(),
                DurationFormatKt.formatClock(lap.getLapTime()),
                DurationFormatKt.formatClock(lap.getAccumulatedTime())
        );
    }
}
