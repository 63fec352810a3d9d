/*
 * Wraps LapDao: laps is read once when the repository is built, on the caller's thread. insert and
 * deleteAll launch their DAO calls on the IO dispatcher and return at once, so laps never reflects
 * them.
 */
package com.renmero.alarm.stopwatch.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Abstracted Repository for laps.
 */
class LapRepository(private val lapDao: LapDao) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    val laps: List<Lap> = lapDao.getAll()

    fun deleteAll() {
        launch(Dispatchers.IO) {
            lapDao.clear()
        }
    }

    fun insert(lap: Lap) {
        launch(Dispatchers.IO) {
            lapDao.insert(lap)
        }
    }
}
