/*
 * Room data-access implementation that stores, changes, removes and lists WorldTime rows in
 * worldtime_table. The constructor builds one prepared-statement adapter for each write kind.
 * insert, update and delete each run one of these adapters inside a transaction through
 * CoroutinesRoom.execute, which suspends the calling coroutine until the write finishes. getAll
 * returns LiveData whose query re-runs whenever Room's invalidation tracker reports a change to
 * worldtime_table, so writes made through this class lead to a fresh list for observers.
 */
package com.renmero.alarm.worldtime.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class WorldTimeDao_Impl implements WorldTimeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<WorldTime> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<WorldTime> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<WorldTime> updateAdapter;

    public WorldTimeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WorldTime>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new key; because of
                // OR REPLACE, a nonzero id such as 5 replaces whatever row already has key 5.
                return "INSERT OR REPLACE INTO `worldtime_table` (`id`,`zoneId`,`zoneName`,`userZoneName`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorldTime value) {
                // Bind indexes 1 to 4 follow the column order in the statement above.
                stmt.bindLong(1, value.getId());
                // Each string field binds SQL NULL when its getter returns null, instead of
                // calling bindString with null.
                if (value.getZoneId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getZoneId());
                }

                if (value.getZoneName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getZoneName());
                }

                if (value.getUserZoneName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserZoneName());
                }

            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WorldTime>(database) {
            @Override
            public String createQuery() {
                // Only id is bound, so a row is removed by key alone; the other fields of the
                // passed object do not matter.
                return "DELETE FROM `worldtime_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorldTime value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorldTime>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice: parameter 1 writes it and parameter 5 selects the row, so
                // an object whose id matches no row changes nothing. OR ABORT makes a constraint
                // failure abort the statement.
                return "UPDATE OR ABORT `worldtime_table` SET `id` = ?,`zoneId` = ?,`zoneName` = ?,`userZoneName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorldTime value) {
                stmt.bindLong(1, value.getId());
                if (value.getZoneId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getZoneId());
                }

                if (value.getZoneName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getZoneName());
                }

                if (value.getUserZoneName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserZoneName());
                }

                stmt.bindLong(5, value.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM worldtime_table";
            }
        };
    }

    /**
     * The returned Object carries the Kotlin suspend-call result, which is Unit once the write
     * completes.
     */
    public Object insert(final WorldTime worldTime, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WorldTimeDao_Impl.this.database.beginTransaction();

                try {
                    WorldTimeDao_Impl.this.insertAdapter.insert(worldTime);
                    // Marked successful only after the insert returns; if the insert throws, this
                    // line is skipped and endTransaction in finally rolls the write back.
                    WorldTimeDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WorldTimeDao_Impl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object update(final WorldTime worldTime, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WorldTimeDao_Impl.this.database.beginTransaction();

                try {
                    // handle returns the number of rows changed, which is not used here; an update
                    // that matches no row is not treated as an error.
                    WorldTimeDao_Impl.this.updateAdapter.handle(worldTime);
                    WorldTimeDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WorldTimeDao_Impl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object delete(final WorldTime worldTime, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WorldTimeDao_Impl.this.database.beginTransaction();

                try {
                    WorldTimeDao_Impl.this.deleteAdapter.handle(worldTime);
                    WorldTimeDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WorldTimeDao_Impl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public LiveData<List<WorldTime>> getAll() {
        // The query is acquired once per getAll call and reused each time the LiveData re-runs it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM worldtime_table", 0);
        // The table-name array tells the invalidation tracker which table to watch; false means
        // the callable runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"worldtime_table"}, false, new Callable<List<WorldTime>>() {
            @Override
            public List<WorldTime> call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(WorldTimeDao_Impl.this.database, _statement, false, null);

                List<WorldTime> _result;
                try {
                    // Column positions are looked up by name on each run; a missing column throws
                    // rather than reading the wrong index.
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfZoneId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
                    int _cursorIndexOfZoneName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
                    int _cursorIndexOfUserZoneName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userZoneName");
                    // Sized from the row count, so an empty table yields an empty list, never
                    // null.
                    _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String zoneId = _cursor.getString(_cursorIndexOfZoneId);
                        String zoneName = _cursor.getString(_cursorIndexOfZoneName);
                        String userZoneName = _cursor.getString(_cursorIndexOfUserZoneName);
                        WorldTime _item = new WorldTime(zoneId, zoneName, userZoneName);
                        // The three-string constructor has no id parameter, so the key is set
                        // afterwards.
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                } finally {
                    // Closed in finally so the cursor is released even when reading a row throws.
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                // Returns the pooled query to Room's pool once this callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
