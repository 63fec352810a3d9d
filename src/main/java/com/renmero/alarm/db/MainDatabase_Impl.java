/*
 * Creates and opens the app's SQLite database through Room, with tables for world-time zones,
 * stopwatch laps, timers, alarms with child rows, and weather with hourly forecasts.
 * createOpenHelper wires a RoomOpenHelper delegate whose createAllTables, onOpen and
 * onValidateSchema define the seven tables, turn on foreign keys for each opened connection, and
 * check the stored schema against the expected one. The base class uses the helper it returns for
 * clearAllTables and for every DAO query. createInvalidationTracker lists the same seven tables so
 * observers hear about writes to any of them. Each DAO getter lazily creates one instance per
 * database object, locking on the object itself, and hands it this database.
 */
package com.renmero.alarm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renmero.alarm.alarms.dao.AlarmDao;
import com.renmero.alarm.alarms.dao.AlarmDaoImpl;
import com.renmero.alarm.stopwatch.data.LapDao;
import com.renmero.alarm.stopwatch.data.LapDaoImpl;
import com.renmero.alarm.timer.data.TimerDao;
import com.renmero.alarm.timer.data.TimerDaoImpl;
import com.renmero.alarm.weather.data.WeatherDao;
import com.renmero.alarm.weather.data.WeatherDao_Impl;
import com.renmero.alarm.worldtime.data.WorldTimeDao;
import com.renmero.alarm.worldtime.data.WorldTimeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDatabase_Impl extends MainDatabase {
  // Each DAO field starts null and is set once by its getter, inside the lock. Because of
  // volatile, the unlocked first read in the getter sees either null or a fully constructed DAO.
  // Without volatile, the double-checked locking below could hand out a half-built instance.
  private volatile WorldTimeDao worldTimeDao;

  private volatile LapDao lapDao;

  private volatile TimerDao timerDao;

  private volatile AlarmDao alarmDao;

  private volatile WeatherDao weatherDao;

  // The fast path returns the cached DAO without locking, so only the first callers ever reach the
  // synchronized block.
  @Override
  public AlarmDao getAlarmDao() {
    if (alarmDao != null) {
      return alarmDao;
    } else {
      // Several threads can pass the outer null check at once. The second check under the lock
      // lets only the first of them construct the DAO, so every caller gets the same instance.
      synchronized(this) {
        if(alarmDao == null) {
          // The DAO receives this database and runs its queries through it, so it is bound to this
          // particular database object.
          alarmDao = new AlarmDaoImpl(this);
        }
        return alarmDao;
      }
    }
  }

  // This getter uses the same double-checked pattern as getAlarmDao. All five getters lock this
  // same object, so the first creation of one DAO waits for the first creation of any other to
  // finish.
  @Override
  public LapDao getLapDao() {
    if (lapDao != null) {
      return lapDao;
    } else {
      synchronized(this) {
        if(lapDao == null) {
          lapDao = new LapDaoImpl(this);
        }
        return lapDao;
      }
    }
  }

  @Override
  public TimerDao getTimerDao() {
    if (timerDao != null) {
      return timerDao;
    } else {
      synchronized(this) {
        if(timerDao == null) {
          timerDao = new TimerDaoImpl(this);
        }
        return timerDao;
      }
    }
  }

  @Override
  public WeatherDao getWeatherDao() {
    if (weatherDao != null) {
      return weatherDao;
    } else {
      synchronized(this) {
        if(weatherDao == null) {
          // Construction is deferred until first use, so a process that never asks for weather
          // data never builds this DAO.
          weatherDao = new WeatherDao_Impl(this);
        }
        return weatherDao;
      }
    }
  }

  @Override
  public WorldTimeDao getWorldTimeDao() {
    if (worldTimeDao != null) {
      return worldTimeDao;
    } else {
      synchronized(this) {
        if(worldTimeDao == null) {
          worldTimeDao = new WorldTimeDao_Impl(this);
        }
        return worldTimeDao;
      }
    }
  }

  /**
   * Empties all seven tables in one transaction. Foreign keys are checked only at commit, so the
   * order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the database was built to allow that,
    // because the deletes below block on disk I/O.
    super.assertNotMainThread();
    // On first access, obtaining the writable database can run the delegate from createOpenHelper
    // to create, migrate and validate the schema before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class rather than on _db directly, so Room's
      // own transaction bookkeeping runs. The endTransaction call in the finally block pairs with
      // it.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `worldtime_table`");
      _db.execSQL("DELETE FROM `stopwatch_laps_table`");
      _db.execSQL("DELETE FROM `timer_table`");
      _db.execSQL("DELETE FROM `alarm_table`");
      _db.execSQL("DELETE FROM `child_alarm_table`");
      // With foreign keys enabled in onOpen, this delete also cascades into hourly_forecast_table.
      // The next statement empties that table anyway, including any rows not reached by the
      // cascade.
      _db.execSQL("DELETE FROM `weather_table`");
      _db.execSQL("DELETE FROM `hourly_forecast_table`");
      // This is reached only when every DELETE succeeded. If one throws, the flag stays unset and
      // endTransaction rolls back all seven deletes, leaving the data as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction opened above is closed on every exit
      // path.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS shadow table or backs a view, so the
    // tracker watches only the seven plain tables named below.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE statements. A table left out of this list would not
    // notify observers when a DAO writes to it.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "worldtime_table","stopwatch_laps_table","timer_table","alarm_table","child_alarm_table","weather_table","hourly_forecast_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 4. The helper compares it with the version stored in the
    // file to decide whether to create, migrate or simply open the database, calling the
    // delegate's hooks along the way. The first hash string after the delegate must equal the one
    // written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a statement from failing when its table is already present in the
        // file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `worldtime_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `userZoneName` TEXT NOT NULL)");
        // Laps are keyed by the lap number itself rather than by an autoincrement id, so a second
        // row with an existing number violates the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stopwatch_laps_table` (`number` INTEGER NOT NULL, `lapTime` INTEGER NOT NULL, `accumulatedTime` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timer_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `status` INTEGER NOT NULL, `shouldVibrate` INTEGER NOT NULL, `ringtoneId` INTEGER NOT NULL, `ringtoneTitle` TEXT NOT NULL, `ringtonePath` TEXT NOT NULL, `ringtoneArtist` TEXT NOT NULL, `ringtoneUri` TEXT NOT NULL, `label` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `description` TEXT NOT NULL, `vibroMode` INTEGER NOT NULL, `silencePeriod` INTEGER NOT NULL, `snoozePeriod` INTEGER NOT NULL, `wakeUpTest` INTEGER NOT NULL, `gradualIncreasingVolume` INTEGER NOT NULL, `isRandom` INTEGER NOT NULL, `type` INTEGER NOT NULL, `weekNumber` INTEGER NOT NULL, `bedTimeNotification` INTEGER NOT NULL, `bedTimeDND` INTEGER NOT NULL, `bedTimeOverlay` INTEGER NOT NULL, `ringtoneId` INTEGER NOT NULL, `ringtoneTitle` TEXT NOT NULL, `ringtonePath` TEXT NOT NULL, `ringtoneUri` TEXT NOT NULL, `ringtoneArtist` TEXT NOT NULL, `ringtoneVolume` INTEGER NOT NULL, `testType` INTEGER NOT NULL, `testComplexity` INTEGER NOT NULL, `testData` TEXT NOT NULL)");
        // parentAlarmId has no FOREIGN KEY clause, so SQLite does not remove child rows when their
        // alarm_table row is deleted. The seven stream, ringer and interruption columns are the
        // only nullable columns in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `child_alarm_table` (`childAlarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentAlarmId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `date` INTEGER NOT NULL, `alarmType` INTEGER NOT NULL, `streamSystemVolume` INTEGER, `streamRingVolume` INTEGER, `streamMusicVolume` INTEGER, `streamAlarmVolume` INTEGER, `streamNotificationVolume` INTEGER, `ringerMode` INTEGER, `interruptionFilter` INTEGER)");
        // Only id, timeInMillis, lat and lon are NOT NULL; every other weather column may hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeInMillis` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `avgTemp` REAL, `tempFeelsLike` REAL, `maxTemp` REAL, `minTemp` REAL, `cloudiness` INTEGER, `pressure` INTEGER, `humidity` INTEGER, `visibility` INTEGER, `cityName` TEXT, `country` TEXT, `sunriseTimeUTC` INTEGER, `sunsetTimeUTC` INTEGER, `windSpeed` REAL, `windDegree` REAL, `description` TEXT, `weatherType` INTEGER, `shortDescription` TEXT)");
        // ON DELETE CASCADE enforces a parent–child link, but only on connections where onOpen has
        // set foreign_keys = ON. Example: deleting the weather_table row with id 5 also removes
        // every forecast row whose weatherId is 5. weatherId is NOT NULL, so a forecast row must
        // name a parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hourly_forecast_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weatherId` INTEGER NOT NULL, `timeInMillis` INTEGER, `timeTxt` TEXT, `cloudiness` INTEGER, `pressure` INTEGER, `humidity` INTEGER, `windSpeed` REAL, `windDegree` REAL, `description` TEXT, `weatherType` INTEGER, `shortDescription` TEXT, `avgTemp` REAL, `tempFeelsLike` REAL, `maxTemp` REAL, `minTemp` REAL, FOREIGN KEY(`weatherId`) REFERENCES `weather_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This table stores the schema identity string that the open helper checks when it opens
        // the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row. Recreating the schema therefore
        // overwrites the stored hash instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aba1a807a5a17adf39befdf29dd8ae96')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven app tables are dropped; room_master_table stays. A later createAllTables
        // then replaces its single row.
        _db.execSQL("DROP TABLE IF EXISTS `worldtime_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stopwatch_laps_table`");
        _db.execSQL("DROP TABLE IF EXISTS `timer_table`");
        _db.execSQL("DROP TABLE IF EXISTS `alarm_table`");
        _db.execSQL("DROP TABLE IF EXISTS `child_alarm_table`");
        _db.execSQL("DROP TABLE IF EXISTS `weather_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hourly_forecast_table`");
        // mCallbacks is null when no callbacks were registered, hence the guard. Each registered
        // callback is told the data was destroyed, in list order.
        if (MainDatabase_Impl.this.mCallbacks != null) {
          int _size = MainDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MainDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist by the time this runs. The hook only forwards the creation
        // event to the registered callbacks.
        if (MainDatabase_Impl.this.mCallbacks != null) {
          int _size = MainDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MainDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the base class holds the live database before the
        // tracker setup and the callbacks below use it.
        MainDatabase_Impl.this.mDatabase = _db;
        // SQLite opens each connection with foreign keys off. Without this line, the cascade from
        // weather_table to hourly_forecast_table would never fire, and weatherId values would go
        // unchecked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this connection before any user callback runs.
        MainDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MainDatabase_Impl.this.mCallbacks != null) {
          int _size = MainDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MainDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn against the shape the entities expect and stops at the first
      // mismatch. On a mismatch it returns a failed result whose message shows both the expected
      // and the found definition, and the open helper then refuses the database. Success is
      // returned only after all seven tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWorldTime = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. A key position of 1 marks the first key column and 0 a column outside
        // the key; a null default means no DEFAULT clause is expected.
        _columnsWorldTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorldTime.put("zoneId", new TableInfo.Column("zoneId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorldTime.put("zoneName", new TableInfo.Column("zoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorldTime.put("userZoneName", new TableInfo.Column("userZoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorldTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorldTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorldTime = new TableInfo("worldtime_table", _columnsWorldTime, _foreignKeysWorldTime, _indicesWorldTime);
        // TableInfo.read reads the live definition of the table from SQLite, so equals can compare
        // it with the expected definition column by column.
        final TableInfo _existingWorldTime = TableInfo.read(_db, "worldtime_table");
        // Example: if a migration left zoneId nullable, the read column has notNull false where
        // true is expected, and the comparison fails with a message naming worldtime_table.
        if (! _infoWorldTime.equals(_existingWorldTime)) {
          return new RoomOpenHelper.ValidationResult(false, "worldtime_table(com.renmero.alarm.worldtime.data.WorldTime).\n"
                  + " Expected:\n" + _infoWorldTime + "\n"
                  + " Found:\n" + _existingWorldTime);
        }
        // Each map's capacity equals its table's column count: 3 here, 15 for timers, 25 for
        // alarms, 12 for child alarms, 21 for weather and 16 for forecasts.
        final HashMap<String, TableInfo.Column> _columnsLap = new HashMap<String, TableInfo.Column>(3);
        _columnsLap.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLap.put("lapTime", new TableInfo.Column("lapTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLap.put("accumulatedTime", new TableInfo.Column("accumulatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLap = new TableInfo("stopwatch_laps_table", _columnsLap, _foreignKeysLap, _indicesLap);
        final TableInfo _existingLap = TableInfo.read(_db, "stopwatch_laps_table");
        if (! _infoLap.equals(_existingLap)) {
          return new RoomOpenHelper.ValidationResult(false, "stopwatch_laps_table(com.renmero.alarm.stopwatch.data.Lap).\n"
                  + " Expected:\n" + _infoLap + "\n"
                  + " Found:\n" + _existingLap);
        }
        final HashMap<String, TableInfo.Column> _columnsTimer = new HashMap<String, TableInfo.Column>(15);
        _columnsTimer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("hours", new TableInfo.Column("hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("pauseTime", new TableInfo.Column("pauseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("shouldVibrate", new TableInfo.Column("shouldVibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("ringtoneId", new TableInfo.Column("ringtoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("ringtoneTitle", new TableInfo.Column("ringtoneTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("ringtonePath", new TableInfo.Column("ringtonePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("ringtoneArtist", new TableInfo.Column("ringtoneArtist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimer.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimer = new TableInfo("timer_table", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final TableInfo _existingTimer = TableInfo.read(_db, "timer_table");
        // Every timer column is NOT NULL, so a migration that adds any of them without NOT NULL
        // fails at this check.
        if (! _infoTimer.equals(_existingTimer)) {
          return new RoomOpenHelper.ValidationResult(false, "timer_table(com.renmero.alarm.timer.data.TimerEntity).\n"
                  + " Expected:\n" + _infoTimer + "\n"
                  + " Found:\n" + _existingTimer);
        }
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(25);
        _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("hours", new TableInfo.Column("hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("vibroMode", new TableInfo.Column("vibroMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("silencePeriod", new TableInfo.Column("silencePeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("snoozePeriod", new TableInfo.Column("snoozePeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("wakeUpTest", new TableInfo.Column("wakeUpTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("gradualIncreasingVolume", new TableInfo.Column("gradualIncreasingVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("isRandom", new TableInfo.Column("isRandom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("weekNumber", new TableInfo.Column("weekNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("bedTimeNotification", new TableInfo.Column("bedTimeNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("bedTimeDND", new TableInfo.Column("bedTimeDND", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("bedTimeOverlay", new TableInfo.Column("bedTimeOverlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtoneId", new TableInfo.Column("ringtoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtoneTitle", new TableInfo.Column("ringtoneTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtonePath", new TableInfo.Column("ringtonePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtoneArtist", new TableInfo.Column("ringtoneArtist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("ringtoneVolume", new TableInfo.Column("ringtoneVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("testType", new TableInfo.Column("testType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("testComplexity", new TableInfo.Column("testComplexity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("testData", new TableInfo.Column("testData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("alarm_table", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(_db, "alarm_table");
        if (! _infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm_table(com.renmero.alarm.alarms.dao.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsChildAlarm = new HashMap<String, TableInfo.Column>(12);
        _columnsChildAlarm.put("childAlarmId", new TableInfo.Column("childAlarmId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("parentAlarmId", new TableInfo.Column("parentAlarmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks the column as nullable, matching the CREATE statement; a mismatch in either
        // direction fails validation.
        _columnsChildAlarm.put("streamSystemVolume", new TableInfo.Column("streamSystemVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("streamRingVolume", new TableInfo.Column("streamRingVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("streamMusicVolume", new TableInfo.Column("streamMusicVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("streamAlarmVolume", new TableInfo.Column("streamAlarmVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("streamNotificationVolume", new TableInfo.Column("streamNotificationVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("ringerMode", new TableInfo.Column("ringerMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAlarm.put("interruptionFilter", new TableInfo.Column("interruptionFilter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildAlarm = new TableInfo("child_alarm_table", _columnsChildAlarm, _foreignKeysChildAlarm, _indicesChildAlarm);
        final TableInfo _existingChildAlarm = TableInfo.read(_db, "child_alarm_table");
        if (! _infoChildAlarm.equals(_existingChildAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "child_alarm_table(com.renmero.alarm.alarms.dao.ChildAlarmEntity).\n"
                  + " Expected:\n" + _infoChildAlarm + "\n"
                  + " Found:\n" + _existingChildAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsWeather = new HashMap<String, TableInfo.Column>(21);
        _columnsWeather.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("avgTemp", new TableInfo.Column("avgTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("tempFeelsLike", new TableInfo.Column("tempFeelsLike", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("minTemp", new TableInfo.Column("minTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("cloudiness", new TableInfo.Column("cloudiness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("pressure", new TableInfo.Column("pressure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("visibility", new TableInfo.Column("visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("sunriseTimeUTC", new TableInfo.Column("sunriseTimeUTC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("sunsetTimeUTC", new TableInfo.Column("sunsetTimeUTC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("windSpeed", new TableInfo.Column("windSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("windDegree", new TableInfo.Column("windDegree", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("weatherType", new TableInfo.Column("weatherType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeather.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeather = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeather = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeather = new TableInfo("weather_table", _columnsWeather, _foreignKeysWeather, _indicesWeather);
        final TableInfo _existingWeather = TableInfo.read(_db, "weather_table");
        if (! _infoWeather.equals(_existingWeather)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_table(com.renmero.alarm.weather.data.WeatherEntity).\n"
                  + " Expected:\n" + _infoWeather + "\n"
                  + " Found:\n" + _existingWeather);
        }
        final HashMap<String, TableInfo.Column> _columnsHourlyForecast = new HashMap<String, TableInfo.Column>(16);
        _columnsHourlyForecast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("weatherId", new TableInfo.Column("weatherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("timeTxt", new TableInfo.Column("timeTxt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("cloudiness", new TableInfo.Column("cloudiness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("pressure", new TableInfo.Column("pressure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("windSpeed", new TableInfo.Column("windSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("windDegree", new TableInfo.Column("windDegree", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("weatherType", new TableInfo.Column("weatherType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("avgTemp", new TableInfo.Column("avgTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("tempFeelsLike", new TableInfo.Column("tempFeelsLike", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyForecast.put("minTemp", new TableInfo.Column("minTemp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The capacity is 1 because hourly_forecast_table is the only table that declares a
        // foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourlyForecast = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. They must match the FOREIGN KEY clause in createAllTables
        // exactly, or validation fails.
        _foreignKeysHourlyForecast.add(new TableInfo.ForeignKey("weather_table", "CASCADE", "NO ACTION", Arrays.asList("weatherId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHourlyForecast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourlyForecast = new TableInfo("hourly_forecast_table", _columnsHourlyForecast, _foreignKeysHourlyForecast, _indicesHourlyForecast);
        final TableInfo _existingHourlyForecast = TableInfo.read(_db, "hourly_forecast_table");
        if (! _infoHourlyForecast.equals(_existingHourlyForecast)) {
          return new RoomOpenHelper.ValidationResult(false, "hourly_forecast_table(com.renmero.alarm.weather.data.HourlyForecastEntity).\n"
                  + " Expected:\n" + _infoHourlyForecast + "\n"
                  + " Found:\n" + _existingHourlyForecast);
        }
        // Reached only when all seven tables matched; a null message accompanies a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aba1a807a5a17adf39befdf29dd8ae96", "7276eb2c5ab9f9cbf2987f84b7dc9c55");
    // The underlying helper is built from the context and file name in the Room configuration. A
    // null name gives an in-memory database with no file on disk.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    // Registering _openCallback routes the helper's create, upgrade and open events into the
    // delegate defined above.
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration chooses the concrete SQLite implementation; this method
    // supplies only its configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
