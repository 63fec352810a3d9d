/*
 * Room access to the stored world times: suspend insert, update and delete of single entries, and
 * an observed list of the whole table.
 */
package com.renmero.alarm.worldtime.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WorldTimeDao {

    /**
     * REPLACE overwrites any existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(worldTime: WorldTime)

    /**
     * Update and delete match rows by primary key; an entry with no matching row changes nothing
     * and raises no error.
     */
    @Update
    suspend fun update(worldTime: WorldTime)

    @Delete
    suspend fun delete(worldTime: WorldTime)

    /**
     * The returned LiveData re-queries and emits whenever the table changes while it is observed.
     */
    @Query("SELECT * FROM worldtime_table")
    fun getAll(): LiveData<List<WorldTime>>
}
