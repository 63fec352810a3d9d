package com.renmero.alarm.worldtime.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface WorldTimeDao {

    /**
     * REPLACE overwrites any existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(WorldTime worldTime, Continuation<? super Unit> continuation);

    @Update
    Object update(WorldTime worldTime, Continuation<? super Unit> continuation);

    @Delete
    Object delete(WorldTime worldTime, Continuation<? super Unit> continuation);

    /**
     * The returned LiveData re-queries and emits whenever the table changes while it is observed.
     */
    @Query("SELECT * FROM worldtime_table")
    LiveData<List<WorldTime>> getAll();
}
