/*
 * Declares timer storage access: one observed list of all timers, plus suspend lookups and writes
 * addressed by a timer's id.
 */
package com.renmero.alarm.timer.data

import androidx.lifecycle.LiveData

/**
 * Room access to timer_table. From Java the Continuation methods are suspend functions.
 * getAllTimers emits again whenever the table changes.
 */
interface TimerDao {

    fun getAllTimers(): LiveData<List<TimerEntity>>

    /**
     * Resolves to null when no row has that id.
     */
    suspend fun getTimerById(timerId: Int): TimerEntity?


    suspend fun insertTimer(timer: TimerEntity): Long

    suspend fun updateTimer(timer: TimerEntity)

    suspend fun deleteTimerById(timerId: Int)
}
