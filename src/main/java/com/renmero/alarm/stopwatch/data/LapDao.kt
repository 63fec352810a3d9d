/*
 * Storage access for stopwatch laps: insert one, read them all, or clear them.
 */
package com.renmero.alarm.stopwatch.data

interface LapDao {
    fun insert(lap: Lap)

    suspend fun clear()

    fun getAll(): List<Lap>
}
