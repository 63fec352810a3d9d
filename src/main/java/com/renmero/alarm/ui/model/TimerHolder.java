/*
 * Holds one TimerEntity given at construction; with no setter, getTimer always returns that same
 * reference.
 */
package com.renmero.alarm.ui.model;

import com.renmero.alarm.timer.data.TimerEntity;

/**
 * Wraps a {@link TimerEntity}.
 */
public final class TimerHolder {

    private TimerEntity timer;

    public TimerHolder(TimerEntity timer) {
        this.timer = timer;
    }

    public TimerEntity getTimer() {
        return timer;
    }
}
