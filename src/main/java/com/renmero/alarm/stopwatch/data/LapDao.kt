package com.renmero.alarm.stopwatch.data

interface LapDao {
    fun insert(lap: Lap)

    /**
     * A suspend function seen from Java: it returns the result or a suspension marker and resumes
     * through the continuation.
     */
    suspend fun clear()

    fun getAll(): List<Lap>
}
