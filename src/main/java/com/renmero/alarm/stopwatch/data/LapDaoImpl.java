/*
 * Stores and reads Lap rows in stopwatch_laps_table through Room. insert and getAll run on the
 * calling thread behind a guard against a suspending transaction, while clear suspends and runs
 * through CoroutinesRoom. The insert adapter and the shared clear statement are built once in the
 * constructor and reused by every call.
 */
package com.renmero.alarm.stopwatch.data;

import android.database.Cursor;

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

public final class LapDaoImpl implements LapDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Lap> __insertionAdapterOfLap;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public LapDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLap = new EntityInsertionAdapter<Lap>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a uniqueness conflict replace the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `stopwatch_laps_table` (`number`,`lapTime`,`accumulatedTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Lap entity) {
                // Bind positions 1 to 3 follow the column order in the insert query.
                statement.bindLong(1, entity.getNumber());
                statement.bindLong(2, entity.getLapTime());
                statement.bindLong(3, entity.getAccumulatedTime());
            }
        };

        new EntityDeletionOrUpdateAdapter<Lap>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `stopwatch_laps_table` WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Lap entity) {
                statement.bindLong(1, entity.getNumber());
            }
        };

        new EntityDeletionOrUpdateAdapter<Lap>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `stopwatch_laps_table` SET `number` = ?,`lapTime` = ?,`accumulatedTime` = ? WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Lap entity) {
                statement.bindLong(1, entity.getNumber());
                statement.bindLong(2, entity.getLapTime());
                statement.bindLong(3, entity.getAccumulatedTime());
                statement.bindLong(4, entity.getNumber());
            }
        };

        // A shared statement is compiled once and handed out by acquire; each user must release it
        // afterwards.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM stopwatch_laps_table";
            }
        };
    }

    @Override
    public void insert(Lap lap) {
        // Throws if this thread is inside a suspending transaction, where a blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLap.insert(lap);
            // If the insert throws, this is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom to run the callable within a transaction and resume the
        // continuation with its result.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Reached only if the delete succeeded; otherwise endTransaction rolls it
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released in finally so the shared statement goes back even when the delete
                    // throws.
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<Lap> getAll() {
        final String _sql = "SELECT * FROM stopwatch_laps_table";
        // The query has no bind arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws instead of
            // reading a wrong index.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfLapTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lapTime");
            final int _cursorIndexOfAccumulatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedTime");
            // An empty table yields an empty list, never null.
            final List<Lap> _result = new ArrayList<Lap>(_cursor.getCount());
            // No ORDER BY is used, so laps come back in whatever order SQLite returns.
            while (_cursor.moveToNext()) {
                final Lap _item;
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                final long _tmpLapTime;
                _tmpLapTime = _cursor.getLong(_cursorIndexOfLapTime);
                final long _tmpAccumulatedTime;
                _tmpAccumulatedTime = _cursor.getLong(_cursorIndexOfAccumulatedTime);
                _item = new Lap(_tmpNumber,_tmpLapTime,_tmpAccumulatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query object to Room's pool even if reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
