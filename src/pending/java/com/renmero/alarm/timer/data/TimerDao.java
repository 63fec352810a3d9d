package com.renmero.alarm.timer.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to timer_table. From Java the Continuation methods are suspend functions.
 * getAllTimers emits again whenever the table changes.
 */
public interface TimerDao {

    LiveData<List<TimerEntity>> getAllTimers();

    /**
     * Resolves to null when no row has that id.
     */
    Object getTimerById(int timerId, Continuation<? super TimerEntity> continuation);


    Object insertTimer(TimerEntity timer, Continuation<? super Long> continuation);

    Object updateTimer(TimerEntity timer, Continuation<? super Unit> continuation);

    Object deleteTimerById(int timerId, Continuation<? super Unit> continuation);
}
