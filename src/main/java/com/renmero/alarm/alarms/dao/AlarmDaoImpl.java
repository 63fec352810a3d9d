/*
 * Maps alarm_table and child_alarm_table rows to AlarmEntity and ChildAlarmEntity objects, using
 * insert, delete and update adapters and reusable statements that the constructor builds once.
 * Writes run as coroutine calls that bind entity fields by position inside an explicit
 * transaction. Reads run either as coroutine calls or as LiveData whose callable runs again when
 * either table is invalidated while observed. Alarm lists take two steps: a joined, grouped query
 * gives one row per alarm, then fetchChildAlarmRelationship loads the children of those alarm ids
 * in batched IN queries. Every cursor is closed in a finally block, and the coroutine reads
 * release their pooled query there as well.
 */
package com.renmero.alarm.alarms.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements each abstract AlarmDao method in one of two ways. A method either hands a Callable to
 * CoroutinesRoom.execute or hands one to the invalidation tracker's createLiveData. All statements
 * and adapters held here belong to the single database passed to the constructor, so an instance
 * works only with that database.
 */
public final class AlarmDaoImpl extends AlarmDao {
    /**
     * The database behind every adapter, statement and query in this class. Its transactions guard
     * each write, its query executor runs the reads, and its invalidation tracker drives the
     * LiveData methods.
     */
    private final RoomDatabase database;

    /**
     * Insert-or-replace statement for a whole alarm row. insertAlarm uses it and returns the row
     * id that the insert produced.
     */
    private final EntityInsertionAdapter<AlarmEntity> alarmInsertionAdapter;

    /**
     * Insert-or-replace statement for a whole child alarm row. insertChildAlarm uses it and
     * returns the id of the written row.
     */
    private final EntityInsertionAdapter<ChildAlarmEntity> childAlarmInsertionAdapter;

    /**
     * Deletes one alarm row matched by alarmId alone. Every other field of the entity passed in is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmEntity> alarmDeletionAdapter;

    /**
     * Deletes one child alarm row matched by childAlarmId alone. The parent id, dates and volumes
     * of the entity play no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<ChildAlarmEntity> childAlarmDeletionAdapter;

    /**
     * Rewrites all twelve columns of the child alarm row whose childAlarmId equals the entity's
     * id. updateChildAlarm uses it.
     */
    private final EntityDeletionOrUpdateAdapter<ChildAlarmEntity> childAlarmUpdateAdapter;

    /**
     * Reusable statement that sets the status of one alarm. setAlarmStatus acquires it, binds it
     * and releases it on each call.
     */
    private final SharedSQLiteStatement updateAlarmStatusStatement;

    /**
     * Reusable statement that removes the children of one parent alarm that have one given
     * alarmType. deleteChildAlarmsOfType runs it.
     */
    private final SharedSQLiteStatement deleteChildAlarmsByParentAndTypeStatement;

    /**
     * Only builds the adapter and statement objects here; no SQL runs yet. Each createQuery string
     * is compiled the first time its statement is acquired, and that compiled form is reused on
     * later calls until it is released.
     */
    public AlarmDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        // The alarm insert adapter binds all 25 alarm columns. insertAlarm calls it through
        // insertAndReturnId, so the key SQLite chose comes back to the caller.
        this.alarmInsertionAdapter = new EntityInsertionAdapter<AlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                // nullif(?, 0) turns an alarmId of 0 into NULL, so SQLite picks a fresh key,
                // usually one more than the largest in use. With a nonzero id such as 5, OR
                // REPLACE removes any existing row with id 5 and writes the new values in its
                // place. The same call therefore serves both to create a new alarm and to
                // overwrite a whole existing one.
                return "INSERT OR REPLACE INTO `alarm_table` (`alarmId`,`status`,`hours`,`minutes`,`description`,`vibroMode`,`silencePeriod`,`snoozePeriod`,`wakeUpTest`,`gradualIncreasingVolume`,`isRandom`,`type`,`weekNumber`,`bedTimeNotification`,`bedTimeDND`,`bedTimeOverlay`,`ringtoneId`,`ringtoneTitle`,`ringtonePath`,`ringtoneUri`,`ringtoneArtist`,`ringtoneVolume`,`testType`,`testComplexity`,`testData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, AlarmEntity value) {
                statement.bindLong(1, value.getAlarmId());
                statement.bindLong(2, value.getStatus());
                statement.bindLong(3, value.getHours());
                statement.bindLong(4, value.getMinutes());
                // Nullable text fields are checked first, and a missing value is bound as SQL NULL
                // instead of being passed to bindString. The getter is called once for the check
                // and again for the value, so it must return the same thing both times.
                if (value.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDescription());
                }
                // The numeric fields from here to position 17 are bound as longs straight from
                // their getters, with no null check. They can therefore never be stored as NULL by
                // this adapter.
                statement.bindLong(6, value.getVibroMode());
                statement.bindLong(7, value.getSilencePeriod());
                statement.bindLong(8, value.getSnoozePeriod());
                statement.bindLong(9, value.getWakeUpTest());
                statement.bindLong(10, value.getGradualIncreasingVolume());
                // isRandom is bound with bindLong like the other flags, so the column holds a
                // number rather than a boolean literal. The read methods turn it back into an int
                // with getInt.
                statement.bindLong(11, value.isRandom());
                statement.bindLong(12, value.getType());
                statement.bindLong(13, value.getWeekNumber());
                statement.bindLong(14, value.getBedTimeNotification());
                statement.bindLong(15, value.getBedTimeDnd());
                statement.bindLong(16, value.getBedTimeOverlay());
                statement.bindLong(17, value.getRingtoneId());
                // The four ringtone text fields, title, path, uri and artist, each get the same
                // null check and fill positions 18 to 21 in turn.
                if (value.getRingtoneTitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getRingtoneTitle());
                }
                if (value.getRingtonePath() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getRingtonePath());
                }
                if (value.getRingtoneUri() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getRingtoneUri());
                }
                if (value.getRingtoneArtist() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getRingtoneArtist());
                }
                // Positions 22 to 24 hold ringtone volume, test type and test complexity as plain
                // numbers. Position 25, the nullable testData text, closes the list.
                statement.bindLong(22, value.getRingtoneVolume());
                statement.bindLong(23, value.getTestType());
                statement.bindLong(24, value.getTestComplexity());
                if (value.getTestData() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getTestData());
                }
            }
        }
        ;
        // The child insert adapter works like the alarm one. A childAlarmId of 0 lets SQLite
        // assign a new key, while a nonzero id overwrites the existing row with that id through OR
        // REPLACE.
        this.childAlarmInsertionAdapter = new EntityInsertionAdapter<ChildAlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                return "INSERT OR REPLACE INTO `child_alarm_table` (`childAlarmId`,`parentAlarmId`,`day`,`date`,`alarmType`,`streamSystemVolume`,`streamRingVolume`,`streamMusicVolume`,`streamAlarmVolume`,`streamNotificationVolume`,`ringerMode`,`interruptionFilter`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, ChildAlarmEntity value) {
                // Positions 1 to 5 are the primitive fields: id, parent id, day, date and
                // alarmType. They are bound directly because they cannot be null.
                statement.bindLong(1, value.getChildAlarmId());
                statement.bindLong(2, value.getParentAlarmId());
                statement.bindLong(3, value.getDay());
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.getAlarmType());
                // The seven Integer fields from stream volumes to interruption filter can be null.
                // They bind SQL NULL when absent; otherwise the value is unboxed and widened to a
                // long. Keeping NULL rather than 0 lets the readers give back null, so "not
                // recorded" and "recorded as 0" stay distinct.
                if (value.getStreamSystemVolume() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getStreamSystemVolume());
                }
                if (value.getStreamRingVolume() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getStreamRingVolume());
                }
                if (value.getStreamMusicVolume() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getStreamMusicVolume());
                }
                if (value.getStreamAlarmVolume() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getStreamAlarmVolume());
                }
                if (value.getStreamNotificationVolume() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getStreamNotificationVolume());
                }
                if (value.getRingerMode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getRingerMode());
                }
                if (value.getInterruptionFilter() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getInterruptionFilter());
                }
            }
        }
        ;
        // The alarm delete adapter needs only the key. deleteAlarm passes a whole entity, but just
        // its alarmId reaches the statement.
        this.alarmDeletionAdapter = new EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                return "DELETE FROM `alarm_table` WHERE `alarmId` = ?";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, AlarmEntity value) {
                // Binds the single WHERE placeholder. If no row has this id, nothing is deleted
                // and no error follows.
                statement.bindLong(1, value.getAlarmId());
            }
        }
        ;
        // The child delete adapter matches on childAlarmId only. Any other rows with the same
        // parent stay in the table.
        this.childAlarmDeletionAdapter = new EntityDeletionOrUpdateAdapter<ChildAlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                return "DELETE FROM `child_alarm_table` WHERE `childAlarmId` = ?";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, ChildAlarmEntity value) {
                // Binds the one placeholder with the child's own id, not its parentAlarmId.
                statement.bindLong(1, value.getChildAlarmId());
            }
        }
        ;
        // UPDATE OR ABORT: if the new values break a table constraint, this statement is aborted
        // and its change undone. The exception then reaches updateChildAlarm, whose transaction is
        // never marked successful and so rolls back.
        this.childAlarmUpdateAdapter = new EntityDeletionOrUpdateAdapter<ChildAlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                // The SET list writes every column, including the key, so updating one field means
                // passing a fully filled entity. Any field left at its default is written as that
                // default.
                return "UPDATE OR ABORT `child_alarm_table` SET `childAlarmId` = ?,`parentAlarmId` = ?,`day` = ?,`date` = ?,`alarmType` = ?,`streamSystemVolume` = ?,`streamRingVolume` = ?,`streamMusicVolume` = ?,`streamAlarmVolume` = ?,`streamNotificationVolume` = ?,`ringerMode` = ?,`interruptionFilter` = ? WHERE `childAlarmId` = ?";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, ChildAlarmEntity value) {
                // Positions 1 to 12 follow the SET list order, with the same null handling as the
                // insert adapter for the seven Integer fields.
                statement.bindLong(1, value.getChildAlarmId());
                statement.bindLong(2, value.getParentAlarmId());
                statement.bindLong(3, value.getDay());
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.getAlarmType());
                if (value.getStreamSystemVolume() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getStreamSystemVolume());
                }
                if (value.getStreamRingVolume() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getStreamRingVolume());
                }
                if (value.getStreamMusicVolume() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getStreamMusicVolume());
                }
                if (value.getStreamAlarmVolume() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getStreamAlarmVolume());
                }
                if (value.getStreamNotificationVolume() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getStreamNotificationVolume());
                }
                if (value.getRingerMode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getRingerMode());
                }
                if (value.getInterruptionFilter() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getInterruptionFilter());
                }
                // Position 13 fills the WHERE placeholder with the same id written to position 1,
                // so the key itself never changes. For example, child 42 gets SET childAlarmId =
                // 42 ... WHERE childAlarmId = 42.
                statement.bindLong(13, value.getChildAlarmId());
            }
        }
        ;
        // Created but not kept: no method of this DAO updates a whole alarm row.
        new EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
            @java.lang.Override()
            public String createQuery() {
                return "UPDATE OR ABORT `alarm_table` SET `alarmId` = ?,`status` = ?,`hours` = ?,`minutes` = ?,`description` = ?,`vibroMode` = ?,`silencePeriod` = ?,`snoozePeriod` = ?,`wakeUpTest` = ?,`gradualIncreasingVolume` = ?,`isRandom` = ?,`type` = ?,`weekNumber` = ?,`bedTimeNotification` = ?,`bedTimeDND` = ?,`bedTimeOverlay` = ?,`ringtoneId` = ?,`ringtoneTitle` = ?,`ringtonePath` = ?,`ringtoneUri` = ?,`ringtoneArtist` = ?,`ringtoneVolume` = ?,`testType` = ?,`testComplexity` = ?,`testData` = ? WHERE `alarmId` = ?";
            }

            @java.lang.Override()
            public void bind(SupportSQLiteStatement statement, AlarmEntity value) {
                statement.bindLong(1, value.getAlarmId());
                statement.bindLong(2, value.getStatus());
                statement.bindLong(3, value.getHours());
                statement.bindLong(4, value.getMinutes());
                if (value.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDescription());
                }
                statement.bindLong(6, value.getVibroMode());
                statement.bindLong(7, value.getSilencePeriod());
                statement.bindLong(8, value.getSnoozePeriod());
                statement.bindLong(9, value.getWakeUpTest());
                statement.bindLong(10, value.getGradualIncreasingVolume());
                statement.bindLong(11, value.isRandom());
                statement.bindLong(12, value.getType());
                statement.bindLong(13, value.getWeekNumber());
                statement.bindLong(14, value.getBedTimeNotification());
                statement.bindLong(15, value.getBedTimeDnd());
                statement.bindLong(16, value.getBedTimeOverlay());
                statement.bindLong(17, value.getRingtoneId());
                if (value.getRingtoneTitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getRingtoneTitle());
                }
                if (value.getRingtonePath() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getRingtonePath());
                }
                if (value.getRingtoneUri() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getRingtoneUri());
                }
                if (value.getRingtoneArtist() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getRingtoneArtist());
                }
                statement.bindLong(22, value.getRingtoneVolume());
                statement.bindLong(23, value.getTestType());
                statement.bindLong(24, value.getTestComplexity());
                if (value.getTestData() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getTestData());
                }
                // Position 26 fills the WHERE placeholder, so the matched row is the one whose
                // alarmId equals the value written in position 1.
                statement.bindLong(26, value.getAlarmId());
            }
        }
        ;
        // Shared status statement. Because it is compiled once and reused, setAlarmStatus must
        // bind both placeholders on every call before executing.
        this.updateAlarmStatusStatement = new SharedSQLiteStatement(database) {
            @java.lang.Override()
            public String createQuery() {
                // Placeholder 1 is the new status and placeholder 2 is the alarm id.
                // setAlarmStatus binds them in that order.
                return "UPDATE alarm_table SET status = ? WHERE alarmId = ?";
            }
        }
        ;
        // Created but not kept: no method of this DAO runs this statement.
        new SharedSQLiteStatement(database) {
            @java.lang.Override()
            public String createQuery() {
                return "DELETE FROM child_alarm_table WHERE parentAlarmId = ?";
            }
        }
        ;
        // Shared statement for deleting children of one type. deleteChildAlarmsOfType binds parent
        // id first and type second.
        this.deleteChildAlarmsByParentAndTypeStatement = new SharedSQLiteStatement(database) {
            @java.lang.Override()
            public String createQuery() {
                return "DELETE FROM child_alarm_table WHERE parentAlarmId = ? AND alarmType = ?";
            }
        }
        ;
        // Created but not kept: no method of this DAO runs this statement.
        new SharedSQLiteStatement(database) {
            @java.lang.Override()
            public String createQuery() {
                return "DELETE FROM child_alarm_table WHERE parentAlarmId = ? AND date <= ?";
            }
        }
        ;
    }

    // Fills each list of the map with the child alarms of its parent id, querying at most 999 ids at a time.
    private void fetchChildAlarmRelationship(
            LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _map) {
        // An empty map returns at once without a query. When none of the alarm queries finds an
        // alarm, the method reaches this point and stops.
        if (_map.isEmpty()) {
            return;
        }
        // Batches larger than the bind-parameter limit are split. For example, 2,500 ids become
        // sub-maps of 999, 999 and 502 keys, and each sub-map is handled by a recursive call that
        // takes the single-query path below.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each sub-map holds the same ArrayList objects as the caller's map, so children
            // appended during the recursive calls show up in the caller's lists without any
            // copying back.
            LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _tmpInnerMap = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Copies the key together with a reference to its existing list, not a new list.
                // The shared reference is what carries the results back to the caller.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When the sub-map reaches the limit, it is queried and replaced by a fresh one,
                // and the counter restarts at 0 for the next batch.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchChildAlarmRelationship(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Handles the last partial batch. With 2,500 keys, the loop leaves 502 here; with
            // exactly 1,998 keys, the counter is 0 and no extra call is made.
            if (_tmpIndex > 0) {
                fetchChildAlarmRelationship(_tmpInnerMap);
            }
            // Returns after batching so the oversized full map is never sent as one query.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `childAlarmId`,`parentAlarmId`,`day`,`date`,`alarmType`,`streamSystemVolume`,`streamRingVolume`,`streamMusicVolume`,`streamAlarmVolume`,`streamNotificationVolume`,`ringerMode`,`interruptionFilter` FROM `child_alarm_table` WHERE `parentAlarmId` IN (");
        final int _inputSize = _map.size();
        // Adds one "?" per key inside the IN list. For example, three parent ids produce IN
        // (?,?,?), which matches the argument count bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query needs exactly one argument per key, since the SQL has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys from index 0 upward into arguments 1 to n. For IN, the order does not
        // change which rows match.
        for (int i = 0;i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Asked without copying, since this cursor is read in a single forward pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 for a missing column instead of throwing. Without the
            // parent id, rows cannot be matched to lists, so the method returns with the lists
            // unchanged, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentAlarmId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Every other column is optional here. A -1 index falls back to 0 for the primitive
            // fields and to null for the Integer fields below.
            final int _cursorIndexOfChildAlarmId = CursorUtil.getColumnIndex(_cursor, "childAlarmId");
            final int _cursorIndexOfParentAlarmId = CursorUtil.getColumnIndex(_cursor, "parentAlarmId");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndex(_cursor, "alarmType");
            final int _cursorIndexOfStreamSystemVolume = CursorUtil.getColumnIndex(_cursor, "streamSystemVolume");
            final int _cursorIndexOfStreamRingVolume = CursorUtil.getColumnIndex(_cursor, "streamRingVolume");
            final int _cursorIndexOfStreamMusicVolume = CursorUtil.getColumnIndex(_cursor, "streamMusicVolume");
            final int _cursorIndexOfStreamAlarmVolume = CursorUtil.getColumnIndex(_cursor, "streamAlarmVolume");
            final int _cursorIndexOfStreamNotificationVolume = CursorUtil.getColumnIndex(_cursor, "streamNotificationVolume");
            final int _cursorIndexOfRingerMode = CursorUtil.getColumnIndex(_cursor, "ringerMode");
            final int _cursorIndexOfInterruptionFilter = CursorUtil.getColumnIndex(_cursor, "interruptionFilter");
            while (_cursor.moveToNext()) {
                // The row's parent id selects which caller list receives the child. Several rows
                // with the same parent all go into that one list.
                final long _key = _cursor.getLong(_itemKeyIndex);
                final java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _map.get(_key);
                // Rows whose parent id is not a key are skipped. The IN clause should exclude
                // them, and the guard keeps a missing list from causing a null dereference.
                if (_tmpRelation != null) {
                    final ChildAlarmEntity _childItem;
                    final long _tmpChildAlarmId;
                    if (_cursorIndexOfChildAlarmId == -1) {
                        _tmpChildAlarmId = 0;
                    } else {
                        _tmpChildAlarmId = _cursor.getLong(_cursorIndexOfChildAlarmId);
                    }
                    final long _tmpParentAlarmId;
                    if (_cursorIndexOfParentAlarmId == -1) {
                        _tmpParentAlarmId = 0;
                    } else {
                        _tmpParentAlarmId = _cursor.getLong(_cursorIndexOfParentAlarmId);
                    }
                    final int _tmpDay;
                    if (_cursorIndexOfDay == -1) {
                        _tmpDay = 0;
                    } else {
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                    }
                    final long _tmpDate;
                    if (_cursorIndexOfDate == -1) {
                        _tmpDate = 0;
                    } else {
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                    }
                    final int _tmpAlarmType;
                    if (_cursorIndexOfAlarmType == -1) {
                        _tmpAlarmType = 0;
                    } else {
                        _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                    }
                    final Integer _tmpStreamSystemVolume;
                    // A nullable column becomes null if it is missing from the cursor or holds SQL
                    // NULL; only a real value is read with getInt. The other six Integer fields
                    // below follow the same rule.
                    if (_cursorIndexOfStreamSystemVolume == -1 || _cursor.isNull(_cursorIndexOfStreamSystemVolume)) {
                        _tmpStreamSystemVolume = null;
                    } else {
                        _tmpStreamSystemVolume = _cursor.getInt(_cursorIndexOfStreamSystemVolume);
                    }
                    final Integer _tmpStreamRingVolume;
                    if (_cursorIndexOfStreamRingVolume == -1 || _cursor.isNull(_cursorIndexOfStreamRingVolume)) {
                        _tmpStreamRingVolume = null;
                    } else {
                        _tmpStreamRingVolume = _cursor.getInt(_cursorIndexOfStreamRingVolume);
                    }
                    final Integer _tmpStreamMusicVolume;
                    if (_cursorIndexOfStreamMusicVolume == -1 || _cursor.isNull(_cursorIndexOfStreamMusicVolume)) {
                        _tmpStreamMusicVolume = null;
                    } else {
                        _tmpStreamMusicVolume = _cursor.getInt(_cursorIndexOfStreamMusicVolume);
                    }
                    final Integer _tmpStreamAlarmVolume;
                    if (_cursorIndexOfStreamAlarmVolume == -1 || _cursor.isNull(_cursorIndexOfStreamAlarmVolume)) {
                        _tmpStreamAlarmVolume = null;
                    } else {
                        _tmpStreamAlarmVolume = _cursor.getInt(_cursorIndexOfStreamAlarmVolume);
                    }
                    final Integer _tmpStreamNotificationVolume;
                    if (_cursorIndexOfStreamNotificationVolume == -1 || _cursor.isNull(_cursorIndexOfStreamNotificationVolume)) {
                        _tmpStreamNotificationVolume = null;
                    } else {
                        _tmpStreamNotificationVolume = _cursor.getInt(_cursorIndexOfStreamNotificationVolume);
                    }
                    final Integer _tmpRingerMode;
                    if (_cursorIndexOfRingerMode == -1 || _cursor.isNull(_cursorIndexOfRingerMode)) {
                        _tmpRingerMode = null;
                    } else {
                        _tmpRingerMode = _cursor.getInt(_cursorIndexOfRingerMode);
                    }
                    final Integer _tmpInterruptionFilter;
                    if (_cursorIndexOfInterruptionFilter == -1 || _cursor.isNull(_cursorIndexOfInterruptionFilter)) {
                        _tmpInterruptionFilter = null;
                    } else {
                        _tmpInterruptionFilter = _cursor.getInt(_cursorIndexOfInterruptionFilter);
                    }
                    // Builds the child with its constructor arguments in column order: id, parent,
                    // day, date, alarmType, the five stream volumes, ringer mode and interruption
                    // filter.
                    _childItem = new ChildAlarmEntity(_tmpChildAlarmId,_tmpParentAlarmId,_tmpDay,_tmpDate,_tmpAlarmType,_tmpStreamSystemVolume,_tmpStreamRingVolume,_tmpStreamMusicVolume,_tmpStreamAlarmVolume,_tmpStreamNotificationVolume,_tmpRingerMode,_tmpInterruptionFilter);
                    // Children are appended, so any items a list already held are kept. Order
                    // within a list follows the cursor, and the query has no ORDER BY, so that
                    // order is not fixed.
                    _tmpRelation.add(_childItem);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            _cursor.close();
        }
    }

    @Override()
    public Object insertAlarm(final AlarmEntity alarm,
            Continuation<? super java.lang.Long> continuation) {
        // Passing true runs the callable in Room's transaction context off the caller's thread.
        // The returned Object follows the suspend-function convention: either the result or the
        // suspended marker.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<java.lang.Long>() {
            @java.lang.Override()
            public java.lang.Long call() throws java.lang.Exception {
                // The explicit transaction makes the insert all-or-nothing. If insertAndReturnId
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the write
                // back.
                database.beginTransaction();
                try {
                    // Returns the row id of the written row. For an alarm passed with id 0, this
                    // is the key SQLite just assigned, which callers need to create child alarms
                    // that point at it.
                    final long _result = alarmInsertionAdapter.insertAndReturnId(alarm);
                    // Marks the transaction successful only after the insert returned, so
                    // endTransaction commits.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs on every path. It commits if the transaction was marked
                    // successful and rolls back otherwise.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object insertChildAlarm(final ChildAlarmEntity childAlarm,
            Continuation<? super java.lang.Long> continuation) {
        // Same pattern as insertAlarm for a child row. The returned id is the child's key, either
        // newly assigned for id 0 or the overwritten one.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<java.lang.Long>() {
            @java.lang.Override()
            public java.lang.Long call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // The parentAlarmId is stored exactly as given. Nothing here checks that an
                    // alarm with that id exists.
                    final long _result = childAlarmInsertionAdapter.insertAndReturnId(childAlarm);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object deleteAlarm(final AlarmEntity alarm,
            Continuation<? super Unit> continuation) {
        // Deletes the alarm row inside its own transaction and returns Unit once committed.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @java.lang.Override()
            public Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // handle returns the number of deleted rows, which is dropped here. Deleting
                    // an absent id completes normally, and this statement removes only the
                    // alarm_table row.
                    alarmDeletionAdapter.handle(alarm);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object updateChildAlarm(final ChildAlarmEntity childAlarm,
            Continuation<? super Unit> continuation) {
        // Runs the full-row child update in a transaction, so an aborted UPDATE OR ABORT leaves
        // the table as it was.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @java.lang.Override()
            public Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // If no row has the entity's childAlarmId, zero rows change and the call still
                    // completes normally.
                    childAlarmUpdateAdapter.handle(childAlarm);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object deleteChildAlarm(final ChildAlarmEntity childAlarm,
            Continuation<? super Unit> continuation) {
        // Deletes a single child row by its own id inside a transaction.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @java.lang.Override()
            public Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // The affected-row count from handle is dropped, so a missing child is not
                    // reported to the caller.
                    childAlarmDeletionAdapter.handle(childAlarm);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object setAlarmStatus(final long alarmId, final int status,
            Continuation<? super Unit> continuation) {
        // Changes only the status column of one alarm, leaving every other field as stored.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @java.lang.Override()
            public Unit call() throws java.lang.Exception {
                // Acquires the shared compiled statement. Arguments are bound before the
                // transaction begins, and the statement is handed back in the finally block below.
                final SupportSQLiteStatement _stmt = updateAlarmStatusStatement.acquire();
                // Bind order follows the SQL: status fills placeholder 1 and the alarm id fills
                // placeholder 2. Swapping them would write the id into status for the row whose id
                // equals the status.
                _stmt.bindLong(1, status);
                _stmt.bindLong(2, alarmId);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the changed-row count, which is ignored. An
                    // unknown alarmId changes nothing and raises no error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing after endTransaction, inside finally, makes the shared statement
                    // reusable even when the update throws.
                    updateAlarmStatusStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override()
    public Object deleteChildAlarmsOfType(final long parentAlarmId, final int alarmType,
            Continuation<? super Unit> continuation) {
        // Removes, in one transaction, every child of the given parent that has the given
        // alarmType.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
            @java.lang.Override()
            public Unit call() throws java.lang.Exception {
                final SupportSQLiteStatement _stmt = deleteChildAlarmsByParentAndTypeStatement.acquire();
                _stmt.bindLong(1, parentAlarmId);
                // alarmType fills placeholder 2. For example, parent 3 with type 1 removes only
                // alarm 3's type-1 children and leaves its other children and other parents
                // untouched.
                _stmt.bindLong(2, alarmType);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released in finally so the next deleteChildAlarmsOfType call can acquire the
                    // same compiled statement.
                    deleteChildAlarmsByParentAndTypeStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override()
    public Object getAlarmById(final long alarmId,
            Continuation<? super AlarmEntity> continuation) {
        // Selects every alarm column for one id. The column lookups below depend on the names that
        // SELECT * returns.
        final String _sql = "SELECT * FROM alarm_table WHERE alarmId = ?";
        // Acquires a pooled query with one argument slot. It is bound here, before the callable
        // runs, so the callable always reads this id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, alarmId);
        final Callable<AlarmEntity> _callable = new Callable<AlarmEntity>() {
            @Override()
            public AlarmEntity call() throws Exception {
                // Runs without copying the cursor, since the rows are read once.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is missing, so a schema that
                    // differs from these 25 names fails loudly instead of filling defaults.
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    final AlarmEntity _result;
                    // Reads only the first row. If the query returns nothing, moveToFirst is false
                    // and the result is null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpAlarmId;
                        _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpHours;
                        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                        final int _tmpMinutes;
                        _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                        final String _tmpDescription;
                        // getString returns null for a NULL column, so the nullable text fields
                        // pass through without an extra isNull check.
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpVibroMode;
                        _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                        final int _tmpSilencePeriod;
                        _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                        final int _tmpSnoozePeriod;
                        _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                        final int _tmpWakeUpTest;
                        _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                        final int _tmpGradualIncreasingVolume;
                        _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                        final int _tmpIsRandom;
                        _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpWeekNumber;
                        _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                        final int _tmpBedTimeNotification;
                        _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                        final int _tmpBedTimeDND;
                        _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                        final int _tmpBedTimeOverlay;
                        _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                        final long _tmpRingtoneId;
                        _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                        final String _tmpRingtoneTitle;
                        _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                        final String _tmpRingtonePath;
                        _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                        final String _tmpRingtoneUri;
                        _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                        final String _tmpRingtoneArtist;
                        _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                        final int _tmpRingtoneVolume;
                        _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                        final int _tmpTestType;
                        _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                        final int _tmpTestComplexity;
                        _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                        final String _tmpTestData;
                        _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                        // Constructor arguments follow the table's column order, from alarmId
                        // through testData; the order must match the AlarmEntity constructor.
                        _result = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                    } else {
                        // A null result tells the caller that no alarm has this id; no exception
                        // is thrown.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing the pooled query after the read returns it to Room's pool. Each
                    // call acquires its own, so no two calls share bound arguments.
                    _statement.release();
                }
            }
        };
        // Passing false runs the read outside a transaction, on Room's query executor rather than
        // the caller's thread.
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }

    @Override()
    public Object getChildAlarmById(final long childAlarmId,
            Continuation<? super ChildAlarmEntity> continuation) {
        // Fetches one child alarm by its own key.
        final String _sql = "SELECT * FROM child_alarm_table WHERE childAlarmId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, childAlarmId);
        final Callable<ChildAlarmEntity> _callable = new Callable<ChildAlarmEntity>() {
            @Override()
            public ChildAlarmEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "childAlarmId");
                    final int _cursorIndexOfParentAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAlarmId");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
                    final int _cursorIndexOfStreamSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamSystemVolume");
                    final int _cursorIndexOfStreamRingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRingVolume");
                    final int _cursorIndexOfStreamMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamMusicVolume");
                    final int _cursorIndexOfStreamAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamAlarmVolume");
                    final int _cursorIndexOfStreamNotificationVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNotificationVolume");
                    final int _cursorIndexOfRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringerMode");
                    final int _cursorIndexOfInterruptionFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptionFilter");
                    final ChildAlarmEntity _result;
                    // Only the first row is read; with no match, the result is null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpChildAlarmId;
                        _tmpChildAlarmId = _cursor.getLong(_cursorIndexOfChildAlarmId);
                        final long _tmpParentAlarmId;
                        _tmpParentAlarmId = _cursor.getLong(_cursorIndexOfParentAlarmId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpAlarmType;
                        _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final Integer _tmpStreamSystemVolume;
                        // The Integer fields are read with isNull first. A stored NULL comes back
                        // as null rather than the 0 that getInt would give, and the six fields
                        // below follow the same rule.
                        if(_cursor.isNull(_cursorIndexOfStreamSystemVolume)) {
                            _tmpStreamSystemVolume = null;
                        } else {
                            _tmpStreamSystemVolume = _cursor.getInt(_cursorIndexOfStreamSystemVolume);
                        }
                        final Integer _tmpStreamRingVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamRingVolume)) {
                            _tmpStreamRingVolume = null;
                        } else {
                            _tmpStreamRingVolume = _cursor.getInt(_cursorIndexOfStreamRingVolume);
                        }
                        final Integer _tmpStreamMusicVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamMusicVolume)) {
                            _tmpStreamMusicVolume = null;
                        } else {
                            _tmpStreamMusicVolume = _cursor.getInt(_cursorIndexOfStreamMusicVolume);
                        }
                        final Integer _tmpStreamAlarmVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamAlarmVolume)) {
                            _tmpStreamAlarmVolume = null;
                        } else {
                            _tmpStreamAlarmVolume = _cursor.getInt(_cursorIndexOfStreamAlarmVolume);
                        }
                        final Integer _tmpStreamNotificationVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamNotificationVolume)) {
                            _tmpStreamNotificationVolume = null;
                        } else {
                            _tmpStreamNotificationVolume = _cursor.getInt(_cursorIndexOfStreamNotificationVolume);
                        }
                        final Integer _tmpRingerMode;
                        if(_cursor.isNull(_cursorIndexOfRingerMode)) {
                            _tmpRingerMode = null;
                        } else {
                            _tmpRingerMode = _cursor.getInt(_cursorIndexOfRingerMode);
                        }
                        final Integer _tmpInterruptionFilter;
                        if(_cursor.isNull(_cursorIndexOfInterruptionFilter)) {
                            _tmpInterruptionFilter = null;
                        } else {
                            _tmpInterruptionFilter = _cursor.getInt(_cursorIndexOfInterruptionFilter);
                        }
                        // Builds the entity in the same argument order that
                        // fetchChildAlarmRelationship uses.
                        _result = new ChildAlarmEntity(_tmpChildAlarmId,_tmpParentAlarmId,_tmpDay,_tmpDate,_tmpAlarmType,_tmpStreamSystemVolume,_tmpStreamRingVolume,_tmpStreamMusicVolume,_tmpStreamAlarmVolume,_tmpStreamNotificationVolume,_tmpRingerMode,_tmpInterruptionFilter);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }

    @Override()
    public Object getChildAlarms(final long parentAlarmId,
            Continuation<? super java.util.List<ChildAlarmEntity>> continuation) {
        // Lists every child of one parent, in whatever order SQLite returns, since there is no
        // ORDER BY.
        final String _sql = "SELECT * FROM child_alarm_table WHERE parentAlarmId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentAlarmId);
        final Callable<java.util.List<ChildAlarmEntity>> _callable = new Callable<java.util.List<ChildAlarmEntity>>() {
            @Override()
            public java.util.List<ChildAlarmEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "childAlarmId");
                    final int _cursorIndexOfParentAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAlarmId");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
                    final int _cursorIndexOfStreamSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamSystemVolume");
                    final int _cursorIndexOfStreamRingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRingVolume");
                    final int _cursorIndexOfStreamMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamMusicVolume");
                    final int _cursorIndexOfStreamAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamAlarmVolume");
                    final int _cursorIndexOfStreamNotificationVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNotificationVolume");
                    final int _cursorIndexOfRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringerMode");
                    final int _cursorIndexOfInterruptionFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptionFilter");
                    // The list is sized from the row count. A parent with no children gives an
                    // empty list, never null.
                    final java.util.List<ChildAlarmEntity> _result = new java.util.ArrayList<ChildAlarmEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ChildAlarmEntity _item;
                        final long _tmpChildAlarmId;
                        _tmpChildAlarmId = _cursor.getLong(_cursorIndexOfChildAlarmId);
                        final long _tmpParentAlarmId;
                        _tmpParentAlarmId = _cursor.getLong(_cursorIndexOfParentAlarmId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpAlarmType;
                        _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final Integer _tmpStreamSystemVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamSystemVolume)) {
                            _tmpStreamSystemVolume = null;
                        } else {
                            _tmpStreamSystemVolume = _cursor.getInt(_cursorIndexOfStreamSystemVolume);
                        }
                        final Integer _tmpStreamRingVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamRingVolume)) {
                            _tmpStreamRingVolume = null;
                        } else {
                            _tmpStreamRingVolume = _cursor.getInt(_cursorIndexOfStreamRingVolume);
                        }
                        final Integer _tmpStreamMusicVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamMusicVolume)) {
                            _tmpStreamMusicVolume = null;
                        } else {
                            _tmpStreamMusicVolume = _cursor.getInt(_cursorIndexOfStreamMusicVolume);
                        }
                        final Integer _tmpStreamAlarmVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamAlarmVolume)) {
                            _tmpStreamAlarmVolume = null;
                        } else {
                            _tmpStreamAlarmVolume = _cursor.getInt(_cursorIndexOfStreamAlarmVolume);
                        }
                        final Integer _tmpStreamNotificationVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamNotificationVolume)) {
                            _tmpStreamNotificationVolume = null;
                        } else {
                            _tmpStreamNotificationVolume = _cursor.getInt(_cursorIndexOfStreamNotificationVolume);
                        }
                        final Integer _tmpRingerMode;
                        if(_cursor.isNull(_cursorIndexOfRingerMode)) {
                            _tmpRingerMode = null;
                        } else {
                            _tmpRingerMode = _cursor.getInt(_cursorIndexOfRingerMode);
                        }
                        final Integer _tmpInterruptionFilter;
                        if(_cursor.isNull(_cursorIndexOfInterruptionFilter)) {
                            _tmpInterruptionFilter = null;
                        } else {
                            _tmpInterruptionFilter = _cursor.getInt(_cursorIndexOfInterruptionFilter);
                        }
                        _item = new ChildAlarmEntity(_tmpChildAlarmId,_tmpParentAlarmId,_tmpDay,_tmpDate,_tmpAlarmType,_tmpStreamSystemVolume,_tmpStreamRingVolume,_tmpStreamMusicVolume,_tmpStreamAlarmVolume,_tmpStreamNotificationVolume,_tmpRingerMode,_tmpInterruptionFilter);
                        // Each row becomes one list entry, so for a parent with three child rows
                        // the caller receives three entities.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }

    @Override()
    public Object getChildAlarmsOfType(final long parentAlarmId, final int alarmType,
            Continuation<? super java.util.List<ChildAlarmEntity>> continuation) {
        // Narrows getChildAlarms to one alarmType. Both conditions must hold for a row to match.
        final String _sql = "SELECT * FROM child_alarm_table WHERE parentAlarmId = ? AND alarmType = ?";
        // Two argument slots: placeholder 1 is the parent id and placeholder 2 is the type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentAlarmId);
        // The second bind goes to index 2 to line up with alarmType in the WHERE clause.
        _argIndex = 2;
        _statement.bindLong(_argIndex, alarmType);
        final Callable<java.util.List<ChildAlarmEntity>> _callable = new Callable<java.util.List<ChildAlarmEntity>>() {
            @Override()
            public java.util.List<ChildAlarmEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "childAlarmId");
                    final int _cursorIndexOfParentAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAlarmId");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
                    final int _cursorIndexOfStreamSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamSystemVolume");
                    final int _cursorIndexOfStreamRingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRingVolume");
                    final int _cursorIndexOfStreamMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamMusicVolume");
                    final int _cursorIndexOfStreamAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamAlarmVolume");
                    final int _cursorIndexOfStreamNotificationVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNotificationVolume");
                    final int _cursorIndexOfRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringerMode");
                    final int _cursorIndexOfInterruptionFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptionFilter");
                    // An empty list, not null, when the parent has no children of that type.
                    final java.util.List<ChildAlarmEntity> _result = new java.util.ArrayList<ChildAlarmEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ChildAlarmEntity _item;
                        final long _tmpChildAlarmId;
                        _tmpChildAlarmId = _cursor.getLong(_cursorIndexOfChildAlarmId);
                        final long _tmpParentAlarmId;
                        _tmpParentAlarmId = _cursor.getLong(_cursorIndexOfParentAlarmId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpAlarmType;
                        _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final Integer _tmpStreamSystemVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamSystemVolume)) {
                            _tmpStreamSystemVolume = null;
                        } else {
                            _tmpStreamSystemVolume = _cursor.getInt(_cursorIndexOfStreamSystemVolume);
                        }
                        final Integer _tmpStreamRingVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamRingVolume)) {
                            _tmpStreamRingVolume = null;
                        } else {
                            _tmpStreamRingVolume = _cursor.getInt(_cursorIndexOfStreamRingVolume);
                        }
                        final Integer _tmpStreamMusicVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamMusicVolume)) {
                            _tmpStreamMusicVolume = null;
                        } else {
                            _tmpStreamMusicVolume = _cursor.getInt(_cursorIndexOfStreamMusicVolume);
                        }
                        final Integer _tmpStreamAlarmVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamAlarmVolume)) {
                            _tmpStreamAlarmVolume = null;
                        } else {
                            _tmpStreamAlarmVolume = _cursor.getInt(_cursorIndexOfStreamAlarmVolume);
                        }
                        final Integer _tmpStreamNotificationVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamNotificationVolume)) {
                            _tmpStreamNotificationVolume = null;
                        } else {
                            _tmpStreamNotificationVolume = _cursor.getInt(_cursorIndexOfStreamNotificationVolume);
                        }
                        final Integer _tmpRingerMode;
                        if(_cursor.isNull(_cursorIndexOfRingerMode)) {
                            _tmpRingerMode = null;
                        } else {
                            _tmpRingerMode = _cursor.getInt(_cursorIndexOfRingerMode);
                        }
                        final Integer _tmpInterruptionFilter;
                        if(_cursor.isNull(_cursorIndexOfInterruptionFilter)) {
                            _tmpInterruptionFilter = null;
                        } else {
                            _tmpInterruptionFilter = _cursor.getInt(_cursorIndexOfInterruptionFilter);
                        }
                        _item = new ChildAlarmEntity(_tmpChildAlarmId,_tmpParentAlarmId,_tmpDay,_tmpDate,_tmpAlarmType,_tmpStreamSystemVolume,_tmpStreamRingVolume,_tmpStreamMusicVolume,_tmpStreamAlarmVolume,_tmpStreamNotificationVolume,_tmpRingerMode,_tmpInterruptionFilter);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }

    @Override()
    public Object getEnabledAlarms(Continuation<? super java.util.List<AlarmWithChildren>> continuation) {
        // LEFT JOIN keeps alarms with no children, and GROUP BY alarmId folds each alarm's joined
        // rows into one. An alarm with three children yields one row here, and its children are
        // loaded separately below. Only statuses 0, 1 and 2 are included.
        final String _sql = "SELECT * FROM alarm_table LEFT JOIN child_alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId WHERE alarm_table.status = 0 OR alarm_table.status = 1 OR alarm_table.status = 2 GROUP BY alarm_table.alarmId ";
        // No arguments: the statuses are literals in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Callable<java.util.List<AlarmWithChildren>> _callable = new Callable<java.util.List<AlarmWithChildren>>() {
            @Override()
            public java.util.List<AlarmWithChildren> call() throws Exception {
                // Passing true lets the helper copy the rows into memory when needed. This cursor
                // is read twice, with the child query run between the two passes.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    // Column lookups throw if any alarm column is missing from the joined result.
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    // Map from alarm id to the list that will hold its children. It is filled with
                    // empty lists first and with children afterwards.
                    final LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _collectionchildAlarmsEntity = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>();
                    // First pass: records every alarm id with its own empty list. A repeated id
                    // reuses the list it already has.
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _collectionchildAlarmsEntity.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new java.util.ArrayList<ChildAlarmEntity>();
                            _collectionchildAlarmsEntity.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // Rewinds to before the first row. Without this, the second loop's first
                    // moveToNext would return false and the result would be empty.
                    _cursor.moveToPosition(-1);
                    // Fills every list with that alarm's children in batched IN queries. This must
                    // finish before the second pass hands the lists out.
                    fetchChildAlarmRelationship(_collectionchildAlarmsEntity);
                    // Sized by row count, which after GROUP BY equals the number of alarms.
                    final java.util.List<AlarmWithChildren> _result = new java.util.ArrayList<AlarmWithChildren>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmWithChildren _item;
                        final AlarmEntity _tmpAlarm;
                        final boolean _tmp;
                        // The alarm becomes null only when all 25 of its columns are NULL.
                        // Otherwise every field is read, with nullable text coming back as null.
                        _tmp = _cursor.isNull(_cursorIndexOfAlarmId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVibroMode) && _cursor.isNull(_cursorIndexOfSilencePeriod) && _cursor.isNull(_cursorIndexOfSnoozePeriod) && _cursor.isNull(_cursorIndexOfWakeUpTest) && _cursor.isNull(_cursorIndexOfGradualIncreasingVolume) && _cursor.isNull(_cursorIndexOfIsRandom) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfWeekNumber) && _cursor.isNull(_cursorIndexOfBedTimeNotification) && _cursor.isNull(_cursorIndexOfBedTimeDND) && _cursor.isNull(_cursorIndexOfBedTimeOverlay) && _cursor.isNull(_cursorIndexOfRingtoneId) && _cursor.isNull(_cursorIndexOfRingtoneTitle) && _cursor.isNull(_cursorIndexOfRingtonePath) && _cursor.isNull(_cursorIndexOfRingtoneUri) && _cursor.isNull(_cursorIndexOfRingtoneArtist) && _cursor.isNull(_cursorIndexOfRingtoneVolume) && _cursor.isNull(_cursorIndexOfTestType) && _cursor.isNull(_cursorIndexOfTestComplexity) && _cursor.isNull(_cursorIndexOfTestData);
                        if (_tmp) {
                            _tmpAlarm = null;
                        } else {
                            final long _tmpAlarmId;
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final int _tmpHours;
                            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                            final int _tmpMinutes;
                            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmpVibroMode;
                            _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                            final int _tmpSilencePeriod;
                            _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                            final int _tmpSnoozePeriod;
                            _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                            final int _tmpWakeUpTest;
                            _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                            final int _tmpGradualIncreasingVolume;
                            _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                            final int _tmpIsRandom;
                            _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpWeekNumber;
                            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                            final int _tmpBedTimeNotification;
                            _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                            final int _tmpBedTimeDND;
                            _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                            final int _tmpBedTimeOverlay;
                            _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                            final long _tmpRingtoneId;
                            _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                            final String _tmpRingtoneTitle;
                            _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                            final String _tmpRingtonePath;
                            _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                            final String _tmpRingtoneUri;
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                            final String _tmpRingtoneArtist;
                            _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                            final int _tmpRingtoneVolume;
                            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                            final int _tmpTestType;
                            _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                            final int _tmpTestComplexity;
                            _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                            final String _tmpTestData;
                            _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                            _tmpAlarm = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                        }
                        final java.util.ArrayList<ChildAlarmEntity> _tmpChildAlarmsEntityCollection;
                        final long _tmpRowKey;
                        // The id is read again to find this row's list in the map filled by the
                        // first pass.
                        _tmpRowKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        _tmpChildAlarmsEntityCollection = _collectionchildAlarmsEntity.get(_tmpRowKey);
                        final List<ChildAlarmEntity> _tmpChildAlarms;
                        // The first pass put a list under every id, so the lookup normally
                        // succeeds. The fallback gives an empty list rather than null.
                        if (_tmpChildAlarmsEntityCollection != null) {
                            _tmpChildAlarms = _tmpChildAlarmsEntityCollection;
                        } else {
                            _tmpChildAlarms = new ArrayList<ChildAlarmEntity>();
                        }
                        // Pairs the alarm with its child list; the list object is the one
                        // fetchChildAlarmRelationship appended to.
                        _item = new AlarmWithChildren(_tmpAlarm,_tmpChildAlarms);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // Runs the whole two-pass read outside a transaction, on the query executor.
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }

    @Override()
    public LiveData<ChildAlarmEntity> getNextChildAlarmLive() {
        // Returns the child with the smallest date among children whose parent has status 0, 1 or
        // 2. For example, child dates 100 and 50 under qualifying parents give the child with 50.
        // When dates are equal, the query does not fix which child wins.
        final String _sql = "SELECT child_alarm_table.* FROM child_alarm_table INNER JOIN alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId WHERE alarm_table.status = 0 OR alarm_table.status = 1 OR alarm_table.status = 2 ORDER BY child_alarm_table.date ASC LIMIT 1";
        // Acquired once and shared by every run of the callable, so it holds no arguments that
        // change. It is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches both tables, since the result depends on child dates and on parent status. A
        // change in either makes the callable run again for active observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"child_alarm_table","alarm_table"}, false, new Callable<ChildAlarmEntity>() {
            @Override()
            public ChildAlarmEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "childAlarmId");
                    final int _cursorIndexOfParentAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAlarmId");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
                    final int _cursorIndexOfStreamSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamSystemVolume");
                    final int _cursorIndexOfStreamRingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRingVolume");
                    final int _cursorIndexOfStreamMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamMusicVolume");
                    final int _cursorIndexOfStreamAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamAlarmVolume");
                    final int _cursorIndexOfStreamNotificationVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNotificationVolume");
                    final int _cursorIndexOfRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringerMode");
                    final int _cursorIndexOfInterruptionFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "interruptionFilter");
                    final ChildAlarmEntity _result;
                    // With no qualifying child, the LiveData delivers null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpChildAlarmId;
                        _tmpChildAlarmId = _cursor.getLong(_cursorIndexOfChildAlarmId);
                        final long _tmpParentAlarmId;
                        _tmpParentAlarmId = _cursor.getLong(_cursorIndexOfParentAlarmId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpAlarmType;
                        _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final Integer _tmpStreamSystemVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamSystemVolume)) {
                            _tmpStreamSystemVolume = null;
                        } else {
                            _tmpStreamSystemVolume = _cursor.getInt(_cursorIndexOfStreamSystemVolume);
                        }
                        final Integer _tmpStreamRingVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamRingVolume)) {
                            _tmpStreamRingVolume = null;
                        } else {
                            _tmpStreamRingVolume = _cursor.getInt(_cursorIndexOfStreamRingVolume);
                        }
                        final Integer _tmpStreamMusicVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamMusicVolume)) {
                            _tmpStreamMusicVolume = null;
                        } else {
                            _tmpStreamMusicVolume = _cursor.getInt(_cursorIndexOfStreamMusicVolume);
                        }
                        final Integer _tmpStreamAlarmVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamAlarmVolume)) {
                            _tmpStreamAlarmVolume = null;
                        } else {
                            _tmpStreamAlarmVolume = _cursor.getInt(_cursorIndexOfStreamAlarmVolume);
                        }
                        final Integer _tmpStreamNotificationVolume;
                        if(_cursor.isNull(_cursorIndexOfStreamNotificationVolume)) {
                            _tmpStreamNotificationVolume = null;
                        } else {
                            _tmpStreamNotificationVolume = _cursor.getInt(_cursorIndexOfStreamNotificationVolume);
                        }
                        final Integer _tmpRingerMode;
                        if(_cursor.isNull(_cursorIndexOfRingerMode)) {
                            _tmpRingerMode = null;
                        } else {
                            _tmpRingerMode = _cursor.getInt(_cursorIndexOfRingerMode);
                        }
                        final Integer _tmpInterruptionFilter;
                        if(_cursor.isNull(_cursorIndexOfInterruptionFilter)) {
                            _tmpInterruptionFilter = null;
                        } else {
                            _tmpInterruptionFilter = _cursor.getInt(_cursorIndexOfInterruptionFilter);
                        }
                        _result = new ChildAlarmEntity(_tmpChildAlarmId,_tmpParentAlarmId,_tmpDay,_tmpDate,_tmpAlarmType,_tmpStreamSystemVolume,_tmpStreamRingVolume,_tmpStreamMusicVolume,_tmpStreamAlarmVolume,_tmpStreamNotificationVolume,_tmpRingerMode,_tmpInterruptionFilter);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays open for the
                    // next run.
                    _cursor.close();
                }
            }

            // Releases the shared query when the callable object is garbage collected. When that
            // happens depends on the collector.
            @Override()
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override()
    public LiveData<List<AlarmWithChildren>> getAlarmsOnFirstByTimeAscLive() {
        // Sorts by status, then time ascending, then child date. For example, two alarms with the
        // same status at 07:30 and 07:05 come out as 07:05 first. The child date comes from the
        // one joined row SQLite keeps for each group and is NULL for an alarm with no children;
        // NULL sorts first in ascending order.
        final String _sql = "SELECT * FROM alarm_table LEFT JOIN child_alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId GROUP BY alarm_table.alarmId ORDER BY alarm_table.status ASC, alarm_table.hours ASC, alarm_table.minutes ASC, child_alarm_table.date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are watched, so adding a child, changing one, or changing an alarm makes the
        // list refresh.
        return database.getInvalidationTracker().createLiveData(new String[]{"child_alarm_table","alarm_table"}, false, new Callable<java.util.List<AlarmWithChildren>>() {
            @Override()
            public java.util.List<AlarmWithChildren> call() throws Exception {
                // Copy allowed because this cursor is also rewound and read a second time after
                // the child query.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    // Same two-pass assembly as getEnabledAlarms: ids first, then children, then
                    // one AlarmWithChildren per grouped row.
                    final LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _collectionchildAlarmsEntity = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>();
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _collectionchildAlarmsEntity.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new java.util.ArrayList<ChildAlarmEntity>();
                            _collectionchildAlarmsEntity.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // Rewinds so the second pass starts at the first row again.
                    _cursor.moveToPosition(-1);
                    // Loads the children of every listed alarm before any AlarmWithChildren is
                    // built.
                    fetchChildAlarmRelationship(_collectionchildAlarmsEntity);
                    final java.util.List<AlarmWithChildren> _result = new java.util.ArrayList<AlarmWithChildren>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmWithChildren _item;
                        final AlarmEntity _tmpAlarm;
                        final boolean _tmp;
                        // The alarm is null only when all 25 alarm columns are NULL in this row.
                        _tmp = _cursor.isNull(_cursorIndexOfAlarmId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVibroMode) && _cursor.isNull(_cursorIndexOfSilencePeriod) && _cursor.isNull(_cursorIndexOfSnoozePeriod) && _cursor.isNull(_cursorIndexOfWakeUpTest) && _cursor.isNull(_cursorIndexOfGradualIncreasingVolume) && _cursor.isNull(_cursorIndexOfIsRandom) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfWeekNumber) && _cursor.isNull(_cursorIndexOfBedTimeNotification) && _cursor.isNull(_cursorIndexOfBedTimeDND) && _cursor.isNull(_cursorIndexOfBedTimeOverlay) && _cursor.isNull(_cursorIndexOfRingtoneId) && _cursor.isNull(_cursorIndexOfRingtoneTitle) && _cursor.isNull(_cursorIndexOfRingtonePath) && _cursor.isNull(_cursorIndexOfRingtoneUri) && _cursor.isNull(_cursorIndexOfRingtoneArtist) && _cursor.isNull(_cursorIndexOfRingtoneVolume) && _cursor.isNull(_cursorIndexOfTestType) && _cursor.isNull(_cursorIndexOfTestComplexity) && _cursor.isNull(_cursorIndexOfTestData);
                        if (_tmp) {
                            _tmpAlarm = null;
                        } else {
                            final long _tmpAlarmId;
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final int _tmpHours;
                            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                            final int _tmpMinutes;
                            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmpVibroMode;
                            _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                            final int _tmpSilencePeriod;
                            _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                            final int _tmpSnoozePeriod;
                            _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                            final int _tmpWakeUpTest;
                            _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                            final int _tmpGradualIncreasingVolume;
                            _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                            final int _tmpIsRandom;
                            _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpWeekNumber;
                            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                            final int _tmpBedTimeNotification;
                            _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                            final int _tmpBedTimeDND;
                            _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                            final int _tmpBedTimeOverlay;
                            _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                            final long _tmpRingtoneId;
                            _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                            final String _tmpRingtoneTitle;
                            _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                            final String _tmpRingtonePath;
                            _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                            final String _tmpRingtoneUri;
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                            final String _tmpRingtoneArtist;
                            _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                            final int _tmpRingtoneVolume;
                            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                            final int _tmpTestType;
                            _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                            final int _tmpTestComplexity;
                            _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                            final String _tmpTestData;
                            _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                            _tmpAlarm = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                        }
                        final java.util.ArrayList<ChildAlarmEntity> _tmpChildAlarmsEntityCollection;
                        final long _tmpRowKey;
                        _tmpRowKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        // The lookup finds the list the first pass created for this id, now
                        // holding its children.
                        _tmpChildAlarmsEntityCollection = _collectionchildAlarmsEntity.get(_tmpRowKey);
                        final List<ChildAlarmEntity> _tmpChildAlarms;
                        if (_tmpChildAlarmsEntityCollection != null) {
                            _tmpChildAlarms = _tmpChildAlarmsEntityCollection;
                        } else {
                            _tmpChildAlarms = new ArrayList<ChildAlarmEntity>();
                        }
                        _item = new AlarmWithChildren(_tmpAlarm,_tmpChildAlarms);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor for this run; the query stays acquired for later runs.
                    _cursor.close();
                }
            }

            @Override()
            protected void finalize() {
                // The shared query goes back to the pool only at finalization.
                _statement.release();
            }
        });
    }

    @Override()
    public LiveData<List<AlarmWithChildren>> getAlarmsOnFirstByTimeDescLive() {
        // Same grouping as the ascending variant, but with hours, minutes and child date
        // descending while status stays ascending. For example, with equal status, 22:15 comes
        // before 06:40. A NULL child date sorts last here.
        final String _sql = "SELECT * FROM alarm_table LEFT JOIN child_alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId GROUP BY alarm_table.alarmId ORDER BY alarm_table.status ASC, alarm_table.hours DESC, alarm_table.minutes DESC, child_alarm_table.date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Refreshes when either table changes, like the other list LiveData methods.
        return database.getInvalidationTracker().createLiveData(new String[]{"child_alarm_table","alarm_table"}, false, new Callable<java.util.List<AlarmWithChildren>>() {
            @Override()
            public java.util.List<AlarmWithChildren> call() throws Exception {
                // Copy allowed for the two-pass read.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    // Holds each alarm's child list between the id pass and the build pass.
                    final LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _collectionchildAlarmsEntity = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>();
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _collectionchildAlarmsEntity.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new java.util.ArrayList<ChildAlarmEntity>();
                            _collectionchildAlarmsEntity.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // Rewinds the cursor between the two passes; without it, the build pass would
                    // see no rows.
                    _cursor.moveToPosition(-1);
                    // Children are fetched in batches of at most 999 parent ids.
                    fetchChildAlarmRelationship(_collectionchildAlarmsEntity);
                    final java.util.List<AlarmWithChildren> _result = new java.util.ArrayList<AlarmWithChildren>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmWithChildren _item;
                        final AlarmEntity _tmpAlarm;
                        final boolean _tmp;
                        // The alarm is null only if all 25 alarm columns are NULL.
                        _tmp = _cursor.isNull(_cursorIndexOfAlarmId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVibroMode) && _cursor.isNull(_cursorIndexOfSilencePeriod) && _cursor.isNull(_cursorIndexOfSnoozePeriod) && _cursor.isNull(_cursorIndexOfWakeUpTest) && _cursor.isNull(_cursorIndexOfGradualIncreasingVolume) && _cursor.isNull(_cursorIndexOfIsRandom) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfWeekNumber) && _cursor.isNull(_cursorIndexOfBedTimeNotification) && _cursor.isNull(_cursorIndexOfBedTimeDND) && _cursor.isNull(_cursorIndexOfBedTimeOverlay) && _cursor.isNull(_cursorIndexOfRingtoneId) && _cursor.isNull(_cursorIndexOfRingtoneTitle) && _cursor.isNull(_cursorIndexOfRingtonePath) && _cursor.isNull(_cursorIndexOfRingtoneUri) && _cursor.isNull(_cursorIndexOfRingtoneArtist) && _cursor.isNull(_cursorIndexOfRingtoneVolume) && _cursor.isNull(_cursorIndexOfTestType) && _cursor.isNull(_cursorIndexOfTestComplexity) && _cursor.isNull(_cursorIndexOfTestData);
                        if (_tmp) {
                            _tmpAlarm = null;
                        } else {
                            final long _tmpAlarmId;
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final int _tmpHours;
                            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                            final int _tmpMinutes;
                            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmpVibroMode;
                            _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                            final int _tmpSilencePeriod;
                            _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                            final int _tmpSnoozePeriod;
                            _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                            final int _tmpWakeUpTest;
                            _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                            final int _tmpGradualIncreasingVolume;
                            _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                            final int _tmpIsRandom;
                            _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpWeekNumber;
                            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                            final int _tmpBedTimeNotification;
                            _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                            final int _tmpBedTimeDND;
                            _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                            final int _tmpBedTimeOverlay;
                            _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                            final long _tmpRingtoneId;
                            _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                            final String _tmpRingtoneTitle;
                            _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                            final String _tmpRingtonePath;
                            _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                            final String _tmpRingtoneUri;
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                            final String _tmpRingtoneArtist;
                            _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                            final int _tmpRingtoneVolume;
                            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                            final int _tmpTestType;
                            _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                            final int _tmpTestComplexity;
                            _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                            final String _tmpTestData;
                            _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                            _tmpAlarm = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                        }
                        final java.util.ArrayList<ChildAlarmEntity> _tmpChildAlarmsEntityCollection;
                        final long _tmpRowKey;
                        _tmpRowKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        // Gets this alarm's filled child list by id.
                        _tmpChildAlarmsEntityCollection = _collectionchildAlarmsEntity.get(_tmpRowKey);
                        final List<ChildAlarmEntity> _tmpChildAlarms;
                        if (_tmpChildAlarmsEntityCollection != null) {
                            _tmpChildAlarms = _tmpChildAlarmsEntityCollection;
                        } else {
                            _tmpChildAlarms = new ArrayList<ChildAlarmEntity>();
                        }
                        _item = new AlarmWithChildren(_tmpAlarm,_tmpChildAlarms);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is kept for the next refresh.
                    _cursor.close();
                }
            }

            @Override()
            protected void finalize() {
                // Releases the query when the callable is finalized.
                _statement.release();
            }
        });
    }

    @Override()
    public LiveData<List<AlarmWithChildren>> getAlarmsByTimeAscLive() {
        // Ignores status and sorts only by time of day. For example, alarms at 23:10, 06:45 and
        // 06:30 come out as 06:30, 06:45, 23:10. Alarms with the same hour and minute have no
        // fixed order.
        final String _sql = "SELECT * FROM alarm_table LEFT JOIN child_alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId GROUP BY alarm_table.alarmId ORDER BY alarm_table.hours ASC, alarm_table.minutes ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching child_alarm_table too means child changes refresh the list, even though
        // children do not affect this sort.
        return database.getInvalidationTracker().createLiveData(new String[]{"child_alarm_table","alarm_table"}, false, new Callable<java.util.List<AlarmWithChildren>>() {
            @Override()
            public java.util.List<AlarmWithChildren> call() throws Exception {
                // Copy allowed because the cursor is walked twice.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    // Collects alarm ids, each with its own empty child list.
                    final LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _collectionchildAlarmsEntity = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>();
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _collectionchildAlarmsEntity.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new java.util.ArrayList<ChildAlarmEntity>();
                            _collectionchildAlarmsEntity.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // Rewinds the cursor before building the result.
                    _cursor.moveToPosition(-1);
                    // Fills the child lists before they are attached to results.
                    fetchChildAlarmRelationship(_collectionchildAlarmsEntity);
                    final java.util.List<AlarmWithChildren> _result = new java.util.ArrayList<AlarmWithChildren>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmWithChildren _item;
                        final AlarmEntity _tmpAlarm;
                        final boolean _tmp;
                        // The alarm is null only when all 25 alarm columns are NULL.
                        _tmp = _cursor.isNull(_cursorIndexOfAlarmId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVibroMode) && _cursor.isNull(_cursorIndexOfSilencePeriod) && _cursor.isNull(_cursorIndexOfSnoozePeriod) && _cursor.isNull(_cursorIndexOfWakeUpTest) && _cursor.isNull(_cursorIndexOfGradualIncreasingVolume) && _cursor.isNull(_cursorIndexOfIsRandom) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfWeekNumber) && _cursor.isNull(_cursorIndexOfBedTimeNotification) && _cursor.isNull(_cursorIndexOfBedTimeDND) && _cursor.isNull(_cursorIndexOfBedTimeOverlay) && _cursor.isNull(_cursorIndexOfRingtoneId) && _cursor.isNull(_cursorIndexOfRingtoneTitle) && _cursor.isNull(_cursorIndexOfRingtonePath) && _cursor.isNull(_cursorIndexOfRingtoneUri) && _cursor.isNull(_cursorIndexOfRingtoneArtist) && _cursor.isNull(_cursorIndexOfRingtoneVolume) && _cursor.isNull(_cursorIndexOfTestType) && _cursor.isNull(_cursorIndexOfTestComplexity) && _cursor.isNull(_cursorIndexOfTestData);
                        if (_tmp) {
                            _tmpAlarm = null;
                        } else {
                            final long _tmpAlarmId;
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final int _tmpHours;
                            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                            final int _tmpMinutes;
                            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmpVibroMode;
                            _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                            final int _tmpSilencePeriod;
                            _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                            final int _tmpSnoozePeriod;
                            _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                            final int _tmpWakeUpTest;
                            _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                            final int _tmpGradualIncreasingVolume;
                            _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                            final int _tmpIsRandom;
                            _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpWeekNumber;
                            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                            final int _tmpBedTimeNotification;
                            _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                            final int _tmpBedTimeDND;
                            _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                            final int _tmpBedTimeOverlay;
                            _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                            final long _tmpRingtoneId;
                            _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                            final String _tmpRingtoneTitle;
                            _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                            final String _tmpRingtonePath;
                            _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                            final String _tmpRingtoneUri;
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                            final String _tmpRingtoneArtist;
                            _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                            final int _tmpRingtoneVolume;
                            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                            final int _tmpTestType;
                            _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                            final int _tmpTestComplexity;
                            _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                            final String _tmpTestData;
                            _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                            _tmpAlarm = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                        }
                        final java.util.ArrayList<ChildAlarmEntity> _tmpChildAlarmsEntityCollection;
                        final long _tmpRowKey;
                        _tmpRowKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        // Finds this alarm's list; the empty-list fallback below covers an id the
                        // map lacks.
                        _tmpChildAlarmsEntityCollection = _collectionchildAlarmsEntity.get(_tmpRowKey);
                        final List<ChildAlarmEntity> _tmpChildAlarms;
                        if (_tmpChildAlarmsEntityCollection != null) {
                            _tmpChildAlarms = _tmpChildAlarmsEntityCollection;
                        } else {
                            _tmpChildAlarms = new ArrayList<ChildAlarmEntity>();
                        }
                        _item = new AlarmWithChildren(_tmpAlarm,_tmpChildAlarms);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Per-run cursor close; the shared query stays open.
                    _cursor.close();
                }
            }

            @Override()
            protected void finalize() {
                // The shared query is released at finalization.
                _statement.release();
            }
        });
    }

    @Override()
    public LiveData<List<AlarmWithChildren>> getAlarmsByTimeDescLive() {
        // Time-of-day sort, latest first. For example, 23:10, 06:45 and 06:30 come out as 23:10,
        // 06:45, 06:30. Status is ignored.
        final String _sql = "SELECT * FROM alarm_table LEFT JOIN child_alarm_table On alarm_table.alarmId = child_alarm_table.parentAlarmId GROUP BY alarm_table.alarmId ORDER BY alarm_table.hours DESC, alarm_table.minutes DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Refreshes when either table is invalidated while observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"child_alarm_table","alarm_table"}, false, new Callable<java.util.List<AlarmWithChildren>>() {
            @Override()
            public java.util.List<AlarmWithChildren> call() throws Exception {
                // Copy allowed for the two-pass read.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVibroMode = CursorUtil.getColumnIndexOrThrow(_cursor, "vibroMode");
                    final int _cursorIndexOfSilencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "silencePeriod");
                    final int _cursorIndexOfSnoozePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozePeriod");
                    final int _cursorIndexOfWakeUpTest = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeUpTest");
                    final int _cursorIndexOfGradualIncreasingVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "gradualIncreasingVolume");
                    final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfWeekNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNumber");
                    final int _cursorIndexOfBedTimeNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeNotification");
                    final int _cursorIndexOfBedTimeDND = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeDND");
                    final int _cursorIndexOfBedTimeOverlay = CursorUtil.getColumnIndexOrThrow(_cursor, "bedTimeOverlay");
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
                    final int _cursorIndexOfRingtoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneTitle");
                    final int _cursorIndexOfRingtonePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtonePath");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
                    final int _cursorIndexOfRingtoneArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneArtist");
                    final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
                    final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
                    final int _cursorIndexOfTestComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "testComplexity");
                    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
                    // Holds the alarm-id-to-children map shared by both passes.
                    final LongSparseArray<java.util.ArrayList<ChildAlarmEntity>> _collectionchildAlarmsEntity = new LongSparseArray<java.util.ArrayList<ChildAlarmEntity>>();
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        java.util.ArrayList<ChildAlarmEntity> _tmpRelation = _collectionchildAlarmsEntity.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new java.util.ArrayList<ChildAlarmEntity>();
                            _collectionchildAlarmsEntity.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // Rewinds so the build pass starts at the first row.
                    _cursor.moveToPosition(-1);
                    // Loads the children before the build pass attaches them.
                    fetchChildAlarmRelationship(_collectionchildAlarmsEntity);
                    final java.util.List<AlarmWithChildren> _result = new java.util.ArrayList<AlarmWithChildren>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmWithChildren _item;
                        final AlarmEntity _tmpAlarm;
                        final boolean _tmp;
                        // The alarm is null only when all 25 alarm columns are NULL.
                        _tmp = _cursor.isNull(_cursorIndexOfAlarmId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVibroMode) && _cursor.isNull(_cursorIndexOfSilencePeriod) && _cursor.isNull(_cursorIndexOfSnoozePeriod) && _cursor.isNull(_cursorIndexOfWakeUpTest) && _cursor.isNull(_cursorIndexOfGradualIncreasingVolume) && _cursor.isNull(_cursorIndexOfIsRandom) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfWeekNumber) && _cursor.isNull(_cursorIndexOfBedTimeNotification) && _cursor.isNull(_cursorIndexOfBedTimeDND) && _cursor.isNull(_cursorIndexOfBedTimeOverlay) && _cursor.isNull(_cursorIndexOfRingtoneId) && _cursor.isNull(_cursorIndexOfRingtoneTitle) && _cursor.isNull(_cursorIndexOfRingtonePath) && _cursor.isNull(_cursorIndexOfRingtoneUri) && _cursor.isNull(_cursorIndexOfRingtoneArtist) && _cursor.isNull(_cursorIndexOfRingtoneVolume) && _cursor.isNull(_cursorIndexOfTestType) && _cursor.isNull(_cursorIndexOfTestComplexity) && _cursor.isNull(_cursorIndexOfTestData);
                        if (_tmp) {
                            _tmpAlarm = null;
                        } else {
                            final long _tmpAlarmId;
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final int _tmpHours;
                            _tmpHours = _cursor.getInt(_cursorIndexOfHours);
                            final int _tmpMinutes;
                            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmpVibroMode;
                            _tmpVibroMode = _cursor.getInt(_cursorIndexOfVibroMode);
                            final int _tmpSilencePeriod;
                            _tmpSilencePeriod = _cursor.getInt(_cursorIndexOfSilencePeriod);
                            final int _tmpSnoozePeriod;
                            _tmpSnoozePeriod = _cursor.getInt(_cursorIndexOfSnoozePeriod);
                            final int _tmpWakeUpTest;
                            _tmpWakeUpTest = _cursor.getInt(_cursorIndexOfWakeUpTest);
                            final int _tmpGradualIncreasingVolume;
                            _tmpGradualIncreasingVolume = _cursor.getInt(_cursorIndexOfGradualIncreasingVolume);
                            final int _tmpIsRandom;
                            _tmpIsRandom = _cursor.getInt(_cursorIndexOfIsRandom);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpWeekNumber;
                            _tmpWeekNumber = _cursor.getInt(_cursorIndexOfWeekNumber);
                            final int _tmpBedTimeNotification;
                            _tmpBedTimeNotification = _cursor.getInt(_cursorIndexOfBedTimeNotification);
                            final int _tmpBedTimeDND;
                            _tmpBedTimeDND = _cursor.getInt(_cursorIndexOfBedTimeDND);
                            final int _tmpBedTimeOverlay;
                            _tmpBedTimeOverlay = _cursor.getInt(_cursorIndexOfBedTimeOverlay);
                            final long _tmpRingtoneId;
                            _tmpRingtoneId = _cursor.getLong(_cursorIndexOfRingtoneId);
                            final String _tmpRingtoneTitle;
                            _tmpRingtoneTitle = _cursor.getString(_cursorIndexOfRingtoneTitle);
                            final String _tmpRingtonePath;
                            _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
                            final String _tmpRingtoneUri;
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                            final String _tmpRingtoneArtist;
                            _tmpRingtoneArtist = _cursor.getString(_cursorIndexOfRingtoneArtist);
                            final int _tmpRingtoneVolume;
                            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
                            final int _tmpTestType;
                            _tmpTestType = _cursor.getInt(_cursorIndexOfTestType);
                            final int _tmpTestComplexity;
                            _tmpTestComplexity = _cursor.getInt(_cursorIndexOfTestComplexity);
                            final String _tmpTestData;
                            _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
                            _tmpAlarm = new AlarmEntity(_tmpAlarmId,_tmpStatus,_tmpHours,_tmpMinutes,_tmpDescription,_tmpVibroMode,_tmpSilencePeriod,_tmpSnoozePeriod,_tmpWakeUpTest,_tmpGradualIncreasingVolume,_tmpIsRandom,_tmpType,_tmpWeekNumber,_tmpBedTimeNotification,_tmpBedTimeDND,_tmpBedTimeOverlay,_tmpRingtoneId,_tmpRingtoneTitle,_tmpRingtonePath,_tmpRingtoneUri,_tmpRingtoneArtist,_tmpRingtoneVolume,_tmpTestType,_tmpTestComplexity,_tmpTestData);
                        }
                        final java.util.ArrayList<ChildAlarmEntity> _tmpChildAlarmsEntityCollection;
                        final long _tmpRowKey;
                        _tmpRowKey = _cursor.getLong(_cursorIndexOfAlarmId);
                        // Retrieves the child list filled for this alarm id.
                        _tmpChildAlarmsEntityCollection = _collectionchildAlarmsEntity.get(_tmpRowKey);
                        final List<ChildAlarmEntity> _tmpChildAlarms;
                        if (_tmpChildAlarmsEntityCollection != null) {
                            _tmpChildAlarms = _tmpChildAlarmsEntityCollection;
                        } else {
                            _tmpChildAlarms = new ArrayList<ChildAlarmEntity>();
                        }
                        _item = new AlarmWithChildren(_tmpAlarm,_tmpChildAlarms);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and keeps the query for the next run.
                    _cursor.close();
                }
            }

            @Override()
            protected void finalize() {
                // Releases the shared query when the callable is collected.
                _statement.release();
            }
        });
    }

    @Override()
    public Object getAlarmHistory(final long fromDate,
            Continuation<? super java.util.List<SelectedDateDays>> continuation) {
        // Returns the day and date of every child whose date is at least fromDate, including the
        // boundary. For example, with fromDate 1000, a row dated 1000 is kept and one dated 999 is
        // not. Parent status is not checked, and the row order is not fixed.
        final String _sql = "SELECT day, date FROM child_alarm_table where date >= ?";
        // One argument slot, filled with fromDate before the callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromDate);
        final Callable<java.util.List<SelectedDateDays>> _callable = new Callable<java.util.List<SelectedDateDays>>() {
            @Override()
            public java.util.List<SelectedDateDays> call() throws Exception {
                // A single forward pass, so no copy is needed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final java.util.List<SelectedDateDays> _result = new java.util.ArrayList<SelectedDateDays>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SelectedDateDays _item;
                        // Day and date are read into nullable wrappers with an isNull check, so a
                        // NULL in either column comes back as null rather than 0.
                        final Integer _tmpDay;
                        if(_cursor.isNull(_cursorIndexOfDay)) {
                            _tmpDay = null;
                        } else {
                            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        }
                        final Long _tmpDate;
                        if(_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // Each row gives one SelectedDateDays; no rows give an empty list.
                        _item = new SelectedDateDays(_tmpDay,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled query is released after the read, so each call starts from a
                    // fresh acquire.
                    _statement.release();
                }
            }
        };
        // Runs outside a transaction on Room's query executor.
        return CoroutinesRoom.execute(database, false, _callable, continuation);
    }
}
