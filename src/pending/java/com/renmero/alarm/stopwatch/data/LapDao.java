package com.renmero.alarm.stopwatch.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LapDao {
    void insert(Lap lap);

    /**
     * A suspend function seen from Java: it returns the result or a suspension marker and resumes
     * through the continuation.
     */
    Object clear(Continuation<? super Unit> continuation);

    List<Lap> getAll();
}
