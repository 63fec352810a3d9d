/*
 * Gives callers one observed list of stored world times and suspend insert, delete and update
 * calls, which must run inside a coroutine.
 */
package com.renmero.alarm.worldtime.data

import androidx.lifecycle.LiveData

/**
 * Thin layer over WorldTimeDao; writes pass straight through.
 */
class WorldTimeRepository(private val dao: WorldTimeDao) {
    /**
     * Obtained once in the constructor, so all observers share one LiveData and one table watcher.
     */
    val allWorldTimes: LiveData<List<WorldTime>> = dao.getAll()

    suspend fun insert(worldTime: WorldTime) = dao.insert(worldTime)

    suspend fun delete(worldTime: WorldTime) = dao.delete(worldTime)

    suspend fun update(worldTime: WorldTime) = dao.update(worldTime)
}
