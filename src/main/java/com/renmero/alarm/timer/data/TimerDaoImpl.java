/*
 * Implements TimerDao with Room over the timer_table table. Inserts and updates go through entity
 * adapters that bind all fifteen columns, and deletion by id uses a shared statement. Reads map
 * each cursor row into a TimerEntity. Methods that take a Continuation run their work through
 * CoroutinesRoom.execute, and each write is wrapped in its own transaction. getAllTimers instead
 * returns LiveData that reruns its query whenever the invalidation tracker reports a change to
 * timer_table.
 */
package com.renmero.alarm.timer.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDaoImpl implements TimerDao {

    // Every query and transaction runs against this database, and the anonymous readers reach it
    // through TimerDaoImpl.this.
    private final RoomDatabase database;
    // Writes rows with INSERT OR REPLACE, so inserting an entity whose id already exists replaces
    // that row instead of failing.
    private final EntityInsertionAdapter<TimerEntity> insertAdapter;
    // Runs an UPDATE OR ABORT keyed on id. An entity whose id matches no row changes nothing.
    private final EntityDeletionOrUpdateAdapter<TimerEntity> updateAdapter;
    // A DELETE by id that is reused across calls. Each use must pair acquire with release, so the
    // statement can be handed out again.
    private final SharedSQLiteStatement deleteByIdStatement;

    public TimerDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new EntityInsertionAdapter<TimerEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL rather than 0, while any other id is
                // written as given. With id 7, for example, row 7 is replaced or created, and
                // insertTimer returns the rowid of the inserted row.
                return "INSERT OR REPLACE INTO `timer_table` (`id`,`hours`,`minutes`,`seconds`,`endTime`,`pauseTime`,`duration`,`status`,`shouldVibrate`,`ringtoneId`,`ringtoneTitle`,`ringtonePath`,`ringtoneArtist`,`ringtoneUri`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimerEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHours());
                statement.bindLong(3, entity.getMinutes());
                statement.bindLong(4, entity.getSeconds());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getPauseTime());
                statement.bindLong(7, entity.getDuration());
                statement.bindLong(8, entity.getStatus());
                statement.bindLong(9, entity.getShouldVibrate() ? 1L : 0L);
                statement.bindLong(10, entity.getRingtoneId());
                if (entity.getRingtoneTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRingtoneTitle());
                }
                if (entity.getRingtonePath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRingtonePath());
                }
                if (entity.getRingtoneArtist() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRingtoneArtist());
                }
                if (entity.getRingtoneUri() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getRingtoneUri());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getLabel());
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<TimerEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `timer_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimerEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TimerEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `timer_table` SET `id` = ?,`hours` = ?,`minutes` = ?,`seconds` = ?,`endTime` = ?,`pauseTime` = ?,`duration` = ?,`status` = ?,`shouldVibrate` = ?,`ringtoneId` = ?,`ringtoneTitle` = ?,`ringtonePath` = ?,`ringtoneArtist` = ?,`ringtoneUri` = ?,`label` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimerEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getHours());
                statement.bindLong(3, entity.getMinutes());
                statement.bindLong(4, entity.getSeconds());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getPauseTime());
                statement.bindLong(7, entity.getDuration());
                statement.bindLong(8, entity.getStatus());
                statement.bindLong(9, entity.getShouldVibrate() ? 1L : 0L);
                statement.bindLong(10, entity.getRingtoneId());
                if (entity.getRingtoneTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRingtoneTitle());
                }
                if (entity.getRingtonePath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRingtonePath());
                }
                if (entity.getRingtoneArtist() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRingtoneArtist());
                }
                if (entity.getRingtoneUri() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getRingtoneUri());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getLabel());
                }
                statement.bindLong(16, entity.getId());
            }
        };

        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM timer_table";
            }
        };

        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM timer_table WHERE id = ?";
            }
        };
    }

    @Override
    public Object getTimerById(int timerId, Continuation<? super TimerEntity> continuation) {
        // The query is acquired for this call only, with one argument slot that is filled by the
        // timer id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timer_table WHERE id = ?", 1);
        query.bindLong(1, timerId);

        // The false flag runs this read outside a transaction. The result, or null, is delivered
        // through the continuation.
        return CoroutinesRoom.execute(database, false, new Callable<TimerEntity>() {
            @Override
            public TimerEntity call() {
                Cursor cursor = DBUtil.query(TimerDaoImpl.this.database, query, false, null);
                TimerEntity timer = null;

                try {
                    // Column indexes are looked up by name once, before any row is read, so the
                    // mapping does not depend on the column order that SELECT * returns; a missing
                    // column throws here.
                    int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int hoursColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
                    int minutesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
                    int secondsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                    int endTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int pauseTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseTime");
                    int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int statusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int shouldVibrateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldVibrate");
                    int ringtoneIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneId");
                    int ringtoneTitleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneTitle");
                    int ringtonePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtonePath");
                    int ringtoneArtistColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneArtist");
                    int ringtoneUriColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneUri");
                    int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");

                    // Only the first row is read. When no row matches, timer stays null and the
                    // method yields null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumnIndex);
                        int hours = cursor.getInt(hoursColumnIndex);
                        int minutes = cursor.getInt(minutesColumnIndex);
                        int seconds = cursor.getInt(secondsColumnIndex);
                        long endTime = cursor.getLong(endTimeColumnIndex);
                        long pauseTime = cursor.getLong(pauseTimeColumnIndex);
                        long duration = cursor.getLong(durationColumnIndex);
                        int status = cursor.getInt(statusColumnIndex);
                        // shouldVibrate is stored as an integer, so any nonzero value reads as
                        // true, matching the 1 or 0 written by the adapters.
                        boolean shouldVibrate = cursor.getInt(shouldVibrateColumnIndex) != 0;
                        long ringtoneId = cursor.getLong(ringtoneIdColumnIndex);
                        // These string columns may hold NULL and then come back as null, matching
                        // the nullable values that the adapters bind.
                        String ringtoneTitle = cursor.getString(ringtoneTitleColumnIndex);
                        String ringtonePath = cursor.getString(ringtonePathColumnIndex);
                        String ringtoneArtist = cursor.getString(ringtoneArtistColumnIndex);
                        String ringtoneUri = cursor.getString(ringtoneUriColumnIndex);
                        String label = cursor.getString(labelColumnIndex);

                        timer = new TimerEntity(id, hours, minutes, seconds, endTime, pauseTime, duration, status, shouldVibrate, ringtoneId, ringtoneTitle, ringtonePath, ringtoneArtist, ringtoneUri, label);
                    }

                } finally {
                    // The cursor is closed and the per-call query released even when reading a row
                    // throws, so neither is left open after one use.
                    cursor.close();
                    query.release();
                }

                return timer;
            }
        }, continuation);
    }

    @Override
    public Object deleteTimerById(int timerId, Continuation<? super Unit> continuation) {
        // The true flag marks this as a write for CoroutinesRoom, and the body also opens its own
        // transaction around the delete.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is bound right after acquire and released in the finally
                // block, so the next call can reuse it.
                SupportSQLiteStatement statement = deleteByIdStatement.acquire();
                statement.bindLong(1, timerId);
                database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the delete returns. If the
                    // delete throws, endTransaction rolls it back. An id with no row deletes
                    // nothing and still commits.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<TimerEntity>> getAllTimers() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timer_table", 0);

        // The LiveData reruns call() each time the invalidation tracker reports a change to
        // timer_table, and false keeps each run outside a transaction. The single query object
        // serves every rerun and is released only in finalize, not after each run.
        return database.getInvalidationTracker().createLiveData(new String[]{"timer_table"}, false, new Callable<List<TimerEntity>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<TimerEntity> call() {
                Cursor cursor = DBUtil.query(TimerDaoImpl.this.database, query, false, null);
                List<TimerEntity> timers = null;
                try {
                    int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int hoursColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
                    int minutesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
                    int secondsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                    int endTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int pauseTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseTime");
                    int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int statusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int shouldVibrateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldVibrate");
                    int ringtoneIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneId");
                    int ringtoneTitleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneTitle");
                    int ringtonePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtonePath");
                    int ringtoneArtistColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneArtist");
                    int ringtoneUriColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneUri");
                    int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");

                    // The list is presized to the row count, so an empty table yields an empty
                    // list rather than null.
                    timers = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order the query returns them.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumnIndex);
                        int hours = cursor.getInt(hoursColumnIndex);
                        int minutes = cursor.getInt(minutesColumnIndex);
                        int seconds = cursor.getInt(secondsColumnIndex);
                        long endTime = cursor.getLong(endTimeColumnIndex);
                        long pauseTime = cursor.getLong(pauseTimeColumnIndex);
                        long duration = cursor.getLong(durationColumnIndex);
                        int status = cursor.getInt(statusColumnIndex);
                        boolean shouldVibrate = cursor.getInt(shouldVibrateColumnIndex) != 0;
                        long ringtoneId = cursor.getLong(ringtoneIdColumnIndex);
                        String ringtoneTitle = cursor.getString(ringtoneTitleColumnIndex);
                        String ringtonePath = cursor.getString(ringtonePathColumnIndex);
                        String ringtoneArtist = cursor.getString(ringtoneArtistColumnIndex);
                        String ringtoneUri = cursor.getString(ringtoneUriColumnIndex);
                        String label = cursor.getString(labelColumnIndex);
                        timers.add(new TimerEntity(id, hours, minutes, seconds, endTime, pauseTime, duration, status, shouldVibrate, ringtoneId, ringtoneTitle, ringtonePath, ringtoneArtist, ringtoneUri, label));
                    }
                    return timers;
                } finally {
                    // Closing the cursor in the finally block frees it even if a column lookup or
                    // a read throws.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object insertTimer(TimerEntity timer, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the id of the written row, boxed as a Long;
                    // because of INSERT OR REPLACE, an existing id replaces that row.
                    long id = insertAdapter.insertAndReturnId(timer);
                    // Success is marked only after the insert returns, so an exception skips this
                    // step and endTransaction rolls the insert back.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTimer(TimerEntity timer, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle runs the UPDATE for this entity. If the update throws, including an
                    // ABORT, the transaction stays unmarked and endTransaction rolls it back.
                    updateAdapter.handle(timer);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
