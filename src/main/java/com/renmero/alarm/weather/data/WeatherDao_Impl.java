/*
 * Stores and reads weather snapshots and their hourly forecasts in two SQLite tables through Room,
 * exposing each operation as a suspend call or, for the nearest forecast, as LiveData. Writes go
 * through insertion adapters and shared delete statements built once in the constructor and reused
 * on every call. Each read that returns WeatherWithForecast runs in two steps inside one
 * transaction: it reads the weather rows, then calls the relationship helper, which loads every
 * forecast whose weatherId matches a collected weather id. The helper fills lists held in a
 * LongSparseArray, and those same lists are then attached to the rebuilt weather entities.
 */
package com.renmero.alarm.weather.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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
 * The unchecked warning suppression covers the generic Room helpers used in this class. All state
 * is the database handle and four statement helpers, created in the constructor and never
 * reassigned, so one instance can serve concurrent coroutines as long as Room's own helpers handle
 * the locking.
 */
@SuppressWarnings("unchecked")
public final class WeatherDao_Impl implements WeatherDao {
  /**
   * Database handle shared by every method; it supplies transactions, the invalidation tracker
   * used by getNearestForecasts, and the connection that the helpers below compile their
   * statements against.
   */
  private final RoomDatabase __db;

  /**
   * Writes one WeatherEntity per call; its bind method maps the 21 entity fields to the 21
   * placeholders of the insert statement, in the column order written in createQuery.
   */
  private final EntityInsertionAdapter<WeatherEntity> __insertionAdapterOfWeatherEntity;

  /**
   * Writes HourlyForecastEntity rows, one per list element, for insertForecasts; it uses the same
   * replace-on-conflict insert as the weather adapter, but against hourly_forecast_table.
   */
  private final EntityInsertionAdapter<HourlyForecastEntity> __insertionAdapterOfHourlyForecastEntity;

  /**
   * Reusable statement that empties weather_table; it has no parameters, so nothing is bound
   * before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWeathers;

  /**
   * Reusable statement that deletes old weather rows; its single placeholder is bound in
   * deleteWeatherByTime before each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWeatherByTime;

  /**
   * Only builds the four helper objects and stores the handle; no SQL runs here, and the helpers
   * are independent, so their order of creation does not matter.
   */
  public WeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherEntity = new EntityInsertionAdapter<WeatherEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with a default id of 0 gets a
        // key from SQLite instead of overwriting a row with id 0, assuming id is an integer
        // primary key. OR REPLACE makes an insert with an existing id or unique value replace the
        // old row instead of failing. The column list order fixes the bind indexes used below.
        return "INSERT OR REPLACE INTO `weather_table` (`id`,`timeInMillis`,`lat`,`lon`,`avgTemp`,`tempFeelsLike`,`maxTemp`,`minTemp`,`cloudiness`,`pressure`,`humidity`,`visibility`,`cityName`,`country`,`sunriseTimeUTC`,`sunsetTimeUTC`,`windSpeed`,`windDegree`,`description`,`weatherType`,`shortDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherEntity value) {
        // Index 1 is the id placeholder inside nullif, so binding 0 here stores NULL. Id, time,
        // lat and lon are primitives and are bound directly; every later field is nullable and
        // goes through a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeInMillis());
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLon());
        // Each nullable field follows the same pattern: a null Java value binds SQL NULL,
        // otherwise the typed bind is used. Leaving a placeholder unbound instead would let the
        // statement keep whatever the previous call bound there, because the compiled statement is
        // reused.
        if (value.getAvgTemp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAvgTemp());
        }
        if (value.getTempFeelsLike() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTempFeelsLike());
        }
        if (value.getMaxTemp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMaxTemp());
        }
        if (value.getMinTemp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMinTemp());
        }
        // Cloudiness, pressure, humidity and visibility are integers, so they use bindLong even
        // though the entity getters return boxed Integer values that are unboxed and widened.
        if (value.getCloudiness() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCloudiness());
        }
        if (value.getPressure() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPressure());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHumidity());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVisibility());
        }
        // City name and country are text columns; a null string must use bindNull because
        // bindString is not given a null value here.
        if (value.getCityName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCityName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountry());
        }
        // Sunrise and sunset are stored as integer time values, so they use bindLong; a null stays
        // NULL rather than 0.
        if (value.getSunriseTimeUTC() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSunriseTimeUTC());
        }
        if (value.getSunsetTimeUTC() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSunsetTimeUTC());
        }
        if (value.getWindSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getWindSpeed());
        }
        if (value.getWindDegree() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getWindDegree());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        // Weather type is an integer code and is bound with bindLong; its meaning is not decided
        // in this class.
        if (value.getWeatherType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getWeatherType());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShortDescription());
        }
      }
    };
    // Same replace-on-conflict insert as the weather adapter, but for forecast rows; weatherId is
    // the column that ties a forecast to its parent weather row and is what the relationship
    // helper searches on.
    this.__insertionAdapterOfHourlyForecastEntity = new EntityInsertionAdapter<HourlyForecastEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders in this order: id, weatherId, time fields, then measurements and
        // temperatures; the bind indexes 1 to 16 below must stay in this order when a column is
        // added or moved.
        return "INSERT OR REPLACE INTO `hourly_forecast_table` (`id`,`weatherId`,`timeInMillis`,`timeTxt`,`cloudiness`,`pressure`,`humidity`,`windSpeed`,`windDegree`,`description`,`weatherType`,`shortDescription`,`avgTemp`,`tempFeelsLike`,`maxTemp`,`minTemp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyForecastEntity value) {
        // Id and weatherId are primitives and always bound; a weatherId that matches no weather
        // row is still written, since nothing here checks it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWeatherId());
        // Forecast time is nullable, unlike the weather time, so a forecast can be stored without
        // a time; getForecasts orders by this column, and SQLite sorts NULL values first in
        // ascending order.
        if (value.getTimeInMillis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeInMillis());
        }
        // The text form of the time is stored next to the numeric time and is never derived from
        // it here; the two are written as the caller gives them.
        if (value.getTimeTxt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeTxt());
        }
        if (value.getCloudiness() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCloudiness());
        }
        if (value.getPressure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPressure());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHumidity());
        }
        if (value.getWindSpeed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getWindSpeed());
        }
        if (value.getWindDegree() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getWindDegree());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getWeatherType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getWeatherType());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShortDescription());
        }
        if (value.getAvgTemp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getAvgTemp());
        }
        if (value.getTempFeelsLike() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTempFeelsLike());
        }
        if (value.getMaxTemp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMaxTemp());
        }
        if (value.getMinTemp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMinTemp());
        }
      }
    };
    // Removes every weather row in one statement; forecast rows in hourly_forecast_table are not
    // named in this SQL.
    this.__preparedStmtOfDeleteAllWeathers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weather_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWeatherByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound cutoff is inclusive: with a cutoff of 1000, rows at 999 and 1000 are deleted
        // and a row at 1001 is kept. This is the exact complement of getUpToDateWeathers, whose
        // filter is timeInMillis greater than the bound value.
        final String _query = "DELETE FROM weather_table WHERE timeInMillis <= ?";
        return _query;
      }
    };
  }

  /**
   * Fills the given map in place: each key is a weather id and each value a list that receives
   * that weather's forecast rows. It returns nothing; callers read the results from the same lists
   * they put into the map.
   */
  private void __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(
      final LongSparseArray<ArrayList<HourlyForecastEntity>> _map) {
    // With no keys there is nothing to query, and skipping avoids building an IN () clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Keys beyond the bind parameter limit are split into batches, each handled by a recursive
    // call that takes the small-map path. If the limit were 999, 2100 keys would run as batches of
    // 999, 999 and 102, giving three queries.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks so a single query never exceeds the bind parameter limit
      LongSparseArray<ArrayList<HourlyForecastEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<HourlyForecastEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the outer map, so rows added during the
        // recursive call land in the caller's lists without any copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a batch reaches the limit it is fetched and a fresh map is started; reusing the old
        // map would fetch the same keys again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HourlyForecastEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty batch is run.
      if (_tmpIndex > 0) {
        __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(_tmpInnerMap);
      }
      return;
    }
    // The SQL is built per call because the number of placeholders in the IN list depends on how
    // many keys are in the map.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`weatherId`,`timeInMillis`,`timeTxt`,`cloudiness`,`pressure`,`humidity`,`windSpeed`,`windDegree`,`description`,`weatherType`,`shortDescription`,`avgTemp`,`tempFeelsLike`,`maxTemp`,`minTemp` FROM `hourly_forecast_table` WHERE `weatherId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key separated by commas, so three keys give "?,?,?" and the
    // query ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count equals the number of keys because the query has no other parameters; acquire uses
    // it to size the argument slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in map index order, which for LongSparseArray is ascending key order; the bind
    // index starts at 1 because SQLite parameters are numbered from 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The false flag asks DBUtil not to copy the cursor, as it is read once from start to end.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is needed to route each row to its list; if it is absent the method returns
      // with the lists left empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "weatherId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column instead of throwing, which is why each read
      // below first checks for -1 and falls back to a default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndex(_cursor, "weatherId");
      final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndex(_cursor, "timeInMillis");
      final int _cursorIndexOfTimeTxt = CursorUtil.getColumnIndex(_cursor, "timeTxt");
      final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndex(_cursor, "cloudiness");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndex(_cursor, "pressure");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndex(_cursor, "humidity");
      final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndex(_cursor, "windSpeed");
      final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndex(_cursor, "windDegree");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndex(_cursor, "weatherType");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndex(_cursor, "shortDescription");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndex(_cursor, "avgTemp");
      final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndex(_cursor, "tempFeelsLike");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndex(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndex(_cursor, "minTemp");
      while (_cursor.moveToNext()) {
        // Looks up the list for this row's weatherId; a null result means the row's key is not in
        // this map, and the row is skipped.
        final ArrayList<HourlyForecastEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final HourlyForecastEntity _item_1;
          final long _tmpId;
          // A missing id or weatherId column gives 0, since these fields are primitive longs and
          // cannot hold null.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpWeatherId;
          if (_cursorIndexOfWeatherId == -1) {
            _tmpWeatherId = 0;
          } else {
            _tmpWeatherId = _cursor.getLong(_cursorIndexOfWeatherId);
          }
          final Long _tmpTimeInMillis;
          // Nullable numeric fields are null both when the column is missing and when the stored
          // value is NULL; reading getLong on NULL would return 0 instead.
          if (_cursorIndexOfTimeInMillis == -1 || _cursor.isNull(_cursorIndexOfTimeInMillis)) {
            _tmpTimeInMillis = null;
          } else {
            _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
          }
          final String _tmpTimeTxt;
          // Text fields check only for a missing column; getString on an SQL NULL already returns
          // null, so no isNull check is needed.
          if (_cursorIndexOfTimeTxt == -1) {
            _tmpTimeTxt = null;
          } else {
            _tmpTimeTxt = _cursor.getString(_cursorIndexOfTimeTxt);
          }
          final Integer _tmpCloudiness;
          if (_cursorIndexOfCloudiness == -1 || _cursor.isNull(_cursorIndexOfCloudiness)) {
            _tmpCloudiness = null;
          } else {
            _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
          }
          final Integer _tmpPressure;
          if (_cursorIndexOfPressure == -1 || _cursor.isNull(_cursorIndexOfPressure)) {
            _tmpPressure = null;
          } else {
            _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
          }
          final Integer _tmpHumidity;
          if (_cursorIndexOfHumidity == -1 || _cursor.isNull(_cursorIndexOfHumidity)) {
            _tmpHumidity = null;
          } else {
            _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
          }
          final Double _tmpWindSpeed;
          if (_cursorIndexOfWindSpeed == -1 || _cursor.isNull(_cursorIndexOfWindSpeed)) {
            _tmpWindSpeed = null;
          } else {
            _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
          }
          final Double _tmpWindDegree;
          if (_cursorIndexOfWindDegree == -1 || _cursor.isNull(_cursorIndexOfWindDegree)) {
            _tmpWindDegree = null;
          } else {
            _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
          }
          final String _tmpDescription;
          if (_cursorIndexOfDescription == -1) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final Integer _tmpWeatherType;
          if (_cursorIndexOfWeatherType == -1 || _cursor.isNull(_cursorIndexOfWeatherType)) {
            _tmpWeatherType = null;
          } else {
            _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
          }
          final String _tmpShortDescription;
          if (_cursorIndexOfShortDescription == -1) {
            _tmpShortDescription = null;
          } else {
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
          }
          final Double _tmpAvgTemp;
          if (_cursorIndexOfAvgTemp == -1 || _cursor.isNull(_cursorIndexOfAvgTemp)) {
            _tmpAvgTemp = null;
          } else {
            _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
          }
          final Double _tmpTempFeelsLike;
          if (_cursorIndexOfTempFeelsLike == -1 || _cursor.isNull(_cursorIndexOfTempFeelsLike)) {
            _tmpTempFeelsLike = null;
          } else {
            _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
          }
          final Double _tmpMaxTemp;
          if (_cursorIndexOfMaxTemp == -1 || _cursor.isNull(_cursorIndexOfMaxTemp)) {
            _tmpMaxTemp = null;
          } else {
            _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
          }
          final Double _tmpMinTemp;
          if (_cursorIndexOfMinTemp == -1 || _cursor.isNull(_cursorIndexOfMinTemp)) {
            _tmpMinTemp = null;
          } else {
            _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
          }
          // The argument order must match the HourlyForecastEntity constructor, which is also the
          // column order of the SELECT list above.
          _item_1 = new HourlyForecastEntity(_tmpId,_tmpWeatherId,_tmpTimeInMillis,_tmpTimeTxt,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp);
          // Adding to the shared list is what hands the row to the caller, because this list
          // object also sits in the caller's map.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even on an early return or an exception; the query object from
      // acquire is not released in this method.
      _cursor.close();
    }
  }

  /**
   * Returns the row id of the inserted or replaced weather row, which callers can use as the
   * weatherId of its forecasts.
   */
  @Override
  public Object insertWeather(final WeatherEntity weather,
      final Continuation<? super Long> arg1) {
    // CoroutinesRoom.execute runs the callable off the caller's thread and resumes the
    // continuation with its result; the true flag marks it as a transaction call.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs inside an explicit transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWeatherEntity.insertAndReturnId(weather);
          // Marking success before returning is required: endTransaction in the finally block
          // commits only when this flag is set.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts all forecasts in one transaction, so either every row is written or, if one insert
   * throws, none are kept.
   */
  @Override
  public Object insertForecasts(final List<HourlyForecastEntity> forecasts,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned list holds one row id per input element, in the same order as the input
          // list; an empty input gives an empty list.
          final List<Long> _result = __insertionAdapterOfHourlyForecastEntity.insertAndReturnIdsList(forecasts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Empties weather_table inside a transaction and completes with Unit; no row count is returned.
   */
  @Override
  public Object deleteAllWeathers(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after it ends, in the
        // finally block, so the shared compiled statement is handed back even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWeathers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllWeathers.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Deletes weather rows whose time is at or before the given value; see the statement for the
   * inclusive bound.
   */
  @Override
  public Object deleteWeatherByTime(final long timeInMillis,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWeatherByTime.acquire();
        // The cutoff is bound on every call because the acquired statement is shared and may still
        // carry the value from an earlier call.
        _stmt.bindLong(1, timeInMillis);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWeatherByTime.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Returns a LiveData holding the forecast closest to the current time within ten hours around
   * it, or null when no row falls in that window.
   */
  @Override
  public LiveData<HourlyForecastEntity> getNearestForecasts() {
    // strftime('%s', ...) gives Unix time in seconds, so the window is now minus 18000 exclusive
    // to now plus 18000 inclusive, and rows are ranked by distance from now. With now at 10000,
    // rows at 9000 and 10500 are 1000 and 500 away, so the row at 10500 is returned; equal
    // distances are not further ordered.
    final String _sql = "SELECT * FROM hourly_forecast_table WHERE timeInMillis > (SELECT strftime('%s','now','-5 hour')) AND timeInMillis <= (SELECT strftime('%s','now','5 hour')) ORDER BY ABS(timeInMillis-(SELECT strftime('%s','now'))) ASC LIMIT 1";
    // The query has no parameters; the same statement object is reused by every rerun of the
    // LiveData query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable when it becomes active and when hourly_forecast_table is
    // reported changed, so "now" in the SQL is evaluated at each rerun, not on a timer; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hourly_forecast_table"}, false, new Callable<HourlyForecastEntity>() {
      @Override
      public HourlyForecastEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails with an exception if a column is missing, unlike the
          // tolerant lookups in the relationship helper, so a schema mismatch surfaces here at
          // once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherId");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfTimeTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTxt");
          final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
          final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
          final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final HourlyForecastEntity _result;
          // Only the first row is read; LIMIT 1 in the SQL already keeps at most one, and an empty
          // cursor yields a null value.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWeatherId;
            _tmpWeatherId = _cursor.getLong(_cursorIndexOfWeatherId);
            final Long _tmpTimeInMillis;
            if (_cursor.isNull(_cursorIndexOfTimeInMillis)) {
              _tmpTimeInMillis = null;
            } else {
              _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
            }
            final String _tmpTimeTxt;
            _tmpTimeTxt = _cursor.getString(_cursorIndexOfTimeTxt);
            final Integer _tmpCloudiness;
            if (_cursor.isNull(_cursorIndexOfCloudiness)) {
              _tmpCloudiness = null;
            } else {
              _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
            }
            final Integer _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
            }
            final Integer _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
            }
            final Double _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
            }
            final Double _tmpWindDegree;
            if (_cursor.isNull(_cursorIndexOfWindDegree)) {
              _tmpWindDegree = null;
            } else {
              _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpWeatherType;
            if (_cursor.isNull(_cursorIndexOfWeatherType)) {
              _tmpWeatherType = null;
            } else {
              _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
            }
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final Double _tmpAvgTemp;
            if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
              _tmpAvgTemp = null;
            } else {
              _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
            }
            final Double _tmpTempFeelsLike;
            if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
              _tmpTempFeelsLike = null;
            } else {
              _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
            }
            final Double _tmpMaxTemp;
            if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
              _tmpMaxTemp = null;
            } else {
              _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
            }
            final Double _tmpMinTemp;
            if (_cursor.isNull(_cursorIndexOfMinTemp)) {
              _tmpMinTemp = null;
            } else {
              _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
            }
            _result = new HourlyForecastEntity(_tmpId,_tmpWeatherId,_tmpTimeInMillis,_tmpTimeTxt,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized rather than after each query,
      // because the LiveData may run the same query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every forecast row across all weather entries, sorted by forecast time ascending,
   * without grouping them under their weather rows.
   */
  @Override
  public Object getForecasts(Continuation<? super List<HourlyForecastEntity>> arg0) {
    // The sort uses the forecast's own time, so rows from different weather entries are
    // interleaved in time order.
    final String _sql = "SELECT * FROM hourly_forecast_table ORDER BY timeInMillis ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this read without a transaction, since it is a single SELECT with no
    // second query.
    return CoroutinesRoom.execute(__db, false, new Callable<List<HourlyForecastEntity>>() {
      @Override
      public List<HourlyForecastEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherId");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfTimeTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTxt");
          final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
          final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
          final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          // The list is sized to the cursor's row count up front; an empty table gives an empty
          // list, not null.
          final List<HourlyForecastEntity> _result = new ArrayList<HourlyForecastEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HourlyForecastEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWeatherId;
            _tmpWeatherId = _cursor.getLong(_cursorIndexOfWeatherId);
            final Long _tmpTimeInMillis;
            if (_cursor.isNull(_cursorIndexOfTimeInMillis)) {
              _tmpTimeInMillis = null;
            } else {
              _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
            }
            final String _tmpTimeTxt;
            _tmpTimeTxt = _cursor.getString(_cursorIndexOfTimeTxt);
            final Integer _tmpCloudiness;
            if (_cursor.isNull(_cursorIndexOfCloudiness)) {
              _tmpCloudiness = null;
            } else {
              _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
            }
            final Integer _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
            }
            final Integer _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
            }
            final Double _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
            }
            final Double _tmpWindDegree;
            if (_cursor.isNull(_cursorIndexOfWindDegree)) {
              _tmpWindDegree = null;
            } else {
              _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpWeatherType;
            if (_cursor.isNull(_cursorIndexOfWeatherType)) {
              _tmpWeatherType = null;
            } else {
              _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
            }
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final Double _tmpAvgTemp;
            if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
              _tmpAvgTemp = null;
            } else {
              _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
            }
            final Double _tmpTempFeelsLike;
            if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
              _tmpTempFeelsLike = null;
            } else {
              _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
            }
            final Double _tmpMaxTemp;
            if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
              _tmpMaxTemp = null;
            } else {
              _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
            }
            final Double _tmpMinTemp;
            if (_cursor.isNull(_cursorIndexOfMinTemp)) {
              _tmpMinTemp = null;
            } else {
              _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
            }
            _item = new HourlyForecastEntity(_tmpId,_tmpWeatherId,_tmpTimeInMillis,_tmpTimeTxt,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is acquired when the method is called and released here after one run,
          // so each call uses its own query object.
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Returns each weather row, newest first, with its forecasts attached from
   * hourly_forecast_table.
   */
  @Override
  public Object getWeathers(
      final Continuation<? super List<WeatherWithForecast>> arg0) {
    // DESC on time puts the most recent weather row first in the returned list.
    final String _sql = "SELECT * FROM weather_table ORDER BY timeInMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag marks this as a transaction call because two queries must see the same data:
    // the weather rows and then their forecasts.
    return CoroutinesRoom.execute(__db, true, new Callable<List<WeatherWithForecast>>() {
      @Override
      public List<WeatherWithForecast> call() throws Exception {
        // Without this transaction a write between the two queries could attach forecasts to
        // weather rows that no longer match.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the rows when needed, as this cursor is walked twice:
          // once to collect ids and once to build results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
            final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
            final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
            final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
            final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
            final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
            final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfSunriseTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseTimeUTC");
            final int _cursorIndexOfSunsetTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetTimeUTC");
            final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
            final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            // Maps each weather id to the list that will receive its forecasts; the relationship
            // helper fills these lists in place.
            final LongSparseArray<ArrayList<HourlyForecastEntity>> _collectionforecasts = new LongSparseArray<ArrayList<HourlyForecastEntity>>();
            // The first pass only gathers distinct ids; a repeated id reuses its list, so each id
            // is queried once.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<HourlyForecastEntity> _tmpForecastsCollection = _collectionforecasts.get(_tmpKey);
              if (_tmpForecastsCollection == null) {
                _tmpForecastsCollection = new ArrayList<HourlyForecastEntity>();
                _collectionforecasts.put(_tmpKey, _tmpForecastsCollection);
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts at row one;
            // without this the loop would read nothing and the result would be empty.
            _cursor.moveToPosition(-1);
            // Runs the IN query on hourly_forecast_table for all collected ids, batching when
            // there are more than the bind limit.
            __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(_collectionforecasts);
            final List<WeatherWithForecast> _result = new ArrayList<WeatherWithForecast>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WeatherWithForecast _item;
              final WeatherEntity _tmpWeather;
              // A weather entity is built unless every column of the row is NULL, in which case
              // the WeatherWithForecast holds a null weather.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimeInMillis) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAvgTemp) && _cursor.isNull(_cursorIndexOfTempFeelsLike) && _cursor.isNull(_cursorIndexOfMaxTemp) && _cursor.isNull(_cursorIndexOfMinTemp) && _cursor.isNull(_cursorIndexOfCloudiness) && _cursor.isNull(_cursorIndexOfPressure) && _cursor.isNull(_cursorIndexOfHumidity) && _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfSunriseTimeUTC) && _cursor.isNull(_cursorIndexOfSunsetTimeUTC) && _cursor.isNull(_cursorIndexOfWindSpeed) && _cursor.isNull(_cursorIndexOfWindDegree) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWeatherType) && _cursor.isNull(_cursorIndexOfShortDescription))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpTimeInMillis;
                _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final Double _tmpAvgTemp;
                if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
                  _tmpAvgTemp = null;
                } else {
                  _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
                }
                final Double _tmpTempFeelsLike;
                if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
                  _tmpTempFeelsLike = null;
                } else {
                  _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
                }
                final Double _tmpMaxTemp;
                if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
                  _tmpMaxTemp = null;
                } else {
                  _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
                }
                final Double _tmpMinTemp;
                if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                  _tmpMinTemp = null;
                } else {
                  _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
                }
                final Integer _tmpCloudiness;
                if (_cursor.isNull(_cursorIndexOfCloudiness)) {
                  _tmpCloudiness = null;
                } else {
                  _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
                }
                final Integer _tmpPressure;
                if (_cursor.isNull(_cursorIndexOfPressure)) {
                  _tmpPressure = null;
                } else {
                  _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
                }
                final Integer _tmpHumidity;
                if (_cursor.isNull(_cursorIndexOfHumidity)) {
                  _tmpHumidity = null;
                } else {
                  _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
                }
                final Integer _tmpVisibility;
                if (_cursor.isNull(_cursorIndexOfVisibility)) {
                  _tmpVisibility = null;
                } else {
                  _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                }
                final String _tmpCityName;
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final Long _tmpSunriseTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunriseTimeUTC)) {
                  _tmpSunriseTimeUTC = null;
                } else {
                  _tmpSunriseTimeUTC = _cursor.getLong(_cursorIndexOfSunriseTimeUTC);
                }
                final Long _tmpSunsetTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunsetTimeUTC)) {
                  _tmpSunsetTimeUTC = null;
                } else {
                  _tmpSunsetTimeUTC = _cursor.getLong(_cursorIndexOfSunsetTimeUTC);
                }
                final Double _tmpWindSpeed;
                if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                  _tmpWindSpeed = null;
                } else {
                  _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                }
                final Double _tmpWindDegree;
                if (_cursor.isNull(_cursorIndexOfWindDegree)) {
                  _tmpWindDegree = null;
                } else {
                  _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
                }
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpWeatherType;
                if (_cursor.isNull(_cursorIndexOfWeatherType)) {
                  _tmpWeatherType = null;
                } else {
                  _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
                }
                final String _tmpShortDescription;
                _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                _tmpWeather = new WeatherEntity(_tmpId,_tmpTimeInMillis,_tmpLat,_tmpLon,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpVisibility,_tmpCityName,_tmpCountry,_tmpSunriseTimeUTC,_tmpSunsetTimeUTC,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription);
              }  else  {
                _tmpWeather = null;
              }
              // Takes the list filled by the helper for this row's id; if the id is somehow not in
              // the map, an empty list is used so the forecasts are never null.
              final ArrayList<HourlyForecastEntity> _tmpForecastsCollection_1 = _collectionforecasts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<HourlyForecastEntity> _tmpForecasts;
              if(_tmpForecastsCollection_1 != null) {
                _tmpForecasts = _tmpForecastsCollection_1;
              }  else  {
                _tmpForecasts = new ArrayList<HourlyForecastEntity>();
              }
              // Forecasts keep the order in which the relationship query returned them; that query
              // has no ORDER BY.
              _item = new WeatherWithForecast(_tmpWeather,_tmpForecasts);
              _result.add(_item);
            }
            // The transaction is marked successful only after all results are built, so an
            // exception while mapping rows ends the transaction without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  /**
   * Same result shape as getWeathers, limited to weather rows newer than the given time.
   */
  @Override
  public Object getUpToDateWeathers(final long timeInMillis,
      final Continuation<? super List<WeatherWithForecast>> arg1) {
    // The filter is strict: with a bound value of 1000, a row at 1000 is left out and a row at
    // 1001 is returned, matching what deleteWeatherByTime with the same value would keep.
    final String _sql = "SELECT * FROM weather_table WHERE timeInMillis > ? ORDER BY timeInMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bind happens when the method is called, before the callable runs, so the value is fixed
    // even if the coroutine starts later.
    _statement.bindLong(_argIndex, timeInMillis);
    return CoroutinesRoom.execute(__db, true, new Callable<List<WeatherWithForecast>>() {
      @Override
      public List<WeatherWithForecast> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
            final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
            final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
            final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
            final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
            final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
            final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfSunriseTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseTimeUTC");
            final int _cursorIndexOfSunsetTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetTimeUTC");
            final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
            final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            final LongSparseArray<ArrayList<HourlyForecastEntity>> _collectionforecasts = new LongSparseArray<ArrayList<HourlyForecastEntity>>();
            // Collects distinct ids from the filtered rows only, so forecasts are fetched just for
            // weather rows newer than the bound value.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<HourlyForecastEntity> _tmpForecastsCollection = _collectionforecasts.get(_tmpKey);
              if (_tmpForecastsCollection == null) {
                _tmpForecastsCollection = new ArrayList<HourlyForecastEntity>();
                _collectionforecasts.put(_tmpKey, _tmpForecastsCollection);
              }
            }
            // Rewinds before building results, for the same reason as in getWeathers.
            _cursor.moveToPosition(-1);
            __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(_collectionforecasts);
            final List<WeatherWithForecast> _result = new ArrayList<WeatherWithForecast>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WeatherWithForecast _item;
              final WeatherEntity _tmpWeather;
              // Same all-NULL check as in getWeathers; a row with any non-NULL column yields a
              // weather entity.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimeInMillis) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAvgTemp) && _cursor.isNull(_cursorIndexOfTempFeelsLike) && _cursor.isNull(_cursorIndexOfMaxTemp) && _cursor.isNull(_cursorIndexOfMinTemp) && _cursor.isNull(_cursorIndexOfCloudiness) && _cursor.isNull(_cursorIndexOfPressure) && _cursor.isNull(_cursorIndexOfHumidity) && _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfSunriseTimeUTC) && _cursor.isNull(_cursorIndexOfSunsetTimeUTC) && _cursor.isNull(_cursorIndexOfWindSpeed) && _cursor.isNull(_cursorIndexOfWindDegree) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWeatherType) && _cursor.isNull(_cursorIndexOfShortDescription))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpTimeInMillis;
                _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final Double _tmpAvgTemp;
                if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
                  _tmpAvgTemp = null;
                } else {
                  _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
                }
                final Double _tmpTempFeelsLike;
                if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
                  _tmpTempFeelsLike = null;
                } else {
                  _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
                }
                final Double _tmpMaxTemp;
                if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
                  _tmpMaxTemp = null;
                } else {
                  _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
                }
                final Double _tmpMinTemp;
                if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                  _tmpMinTemp = null;
                } else {
                  _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
                }
                final Integer _tmpCloudiness;
                if (_cursor.isNull(_cursorIndexOfCloudiness)) {
                  _tmpCloudiness = null;
                } else {
                  _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
                }
                final Integer _tmpPressure;
                if (_cursor.isNull(_cursorIndexOfPressure)) {
                  _tmpPressure = null;
                } else {
                  _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
                }
                final Integer _tmpHumidity;
                if (_cursor.isNull(_cursorIndexOfHumidity)) {
                  _tmpHumidity = null;
                } else {
                  _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
                }
                final Integer _tmpVisibility;
                if (_cursor.isNull(_cursorIndexOfVisibility)) {
                  _tmpVisibility = null;
                } else {
                  _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                }
                final String _tmpCityName;
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final Long _tmpSunriseTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunriseTimeUTC)) {
                  _tmpSunriseTimeUTC = null;
                } else {
                  _tmpSunriseTimeUTC = _cursor.getLong(_cursorIndexOfSunriseTimeUTC);
                }
                final Long _tmpSunsetTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunsetTimeUTC)) {
                  _tmpSunsetTimeUTC = null;
                } else {
                  _tmpSunsetTimeUTC = _cursor.getLong(_cursorIndexOfSunsetTimeUTC);
                }
                final Double _tmpWindSpeed;
                if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                  _tmpWindSpeed = null;
                } else {
                  _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                }
                final Double _tmpWindDegree;
                if (_cursor.isNull(_cursorIndexOfWindDegree)) {
                  _tmpWindDegree = null;
                } else {
                  _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
                }
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpWeatherType;
                if (_cursor.isNull(_cursorIndexOfWeatherType)) {
                  _tmpWeatherType = null;
                } else {
                  _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
                }
                final String _tmpShortDescription;
                _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                _tmpWeather = new WeatherEntity(_tmpId,_tmpTimeInMillis,_tmpLat,_tmpLon,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpVisibility,_tmpCityName,_tmpCountry,_tmpSunriseTimeUTC,_tmpSunsetTimeUTC,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription);
              }  else  {
                _tmpWeather = null;
              }
              // Falls back to an empty list when no entry exists for the id, so callers do not
              // need a null check on forecasts.
              final ArrayList<HourlyForecastEntity> _tmpForecastsCollection_1 = _collectionforecasts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<HourlyForecastEntity> _tmpForecasts;
              if(_tmpForecastsCollection_1 != null) {
                _tmpForecasts = _tmpForecastsCollection_1;
              }  else  {
                _tmpForecasts = new ArrayList<HourlyForecastEntity>();
              }
              _item = new WeatherWithForecast(_tmpWeather,_tmpForecasts);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Returns the newest weather row with its forecasts, or null when weather_table is empty.
   */
  @Override
  public Object getMostRecentWeather(
      final Continuation<? super WeatherWithForecast> arg0) {
    // LIMIT 1 after sorting by time descending keeps only the row with the largest time; ties pick
    // one row without further ordering.
    final String _sql = "SELECT * FROM weather_table ORDER BY timeInMillis DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<WeatherWithForecast>() {
      @Override
      public WeatherWithForecast call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
            final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
            final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
            final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
            final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
            final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
            final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfSunriseTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseTimeUTC");
            final int _cursorIndexOfSunsetTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetTimeUTC");
            final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
            final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            // With at most one row, this map has at most one key, so the relationship helper runs
            // a single IN query with one placeholder.
            final LongSparseArray<ArrayList<HourlyForecastEntity>> _collectionforecasts = new LongSparseArray<ArrayList<HourlyForecastEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<HourlyForecastEntity> _tmpForecastsCollection = _collectionforecasts.get(_tmpKey);
              if (_tmpForecastsCollection == null) {
                _tmpForecastsCollection = new ArrayList<HourlyForecastEntity>();
                _collectionforecasts.put(_tmpKey, _tmpForecastsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiphourlyForecastTableAscomRenmeroAlarmWeatherDataHourlyForecastEntity(_collectionforecasts);
            final WeatherWithForecast _result;
            // moveToFirst returns false on an empty cursor, which is the path that produces a null
            // result.
            if(_cursor.moveToFirst()) {
              final WeatherEntity _tmpWeather;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimeInMillis) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAvgTemp) && _cursor.isNull(_cursorIndexOfTempFeelsLike) && _cursor.isNull(_cursorIndexOfMaxTemp) && _cursor.isNull(_cursorIndexOfMinTemp) && _cursor.isNull(_cursorIndexOfCloudiness) && _cursor.isNull(_cursorIndexOfPressure) && _cursor.isNull(_cursorIndexOfHumidity) && _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfSunriseTimeUTC) && _cursor.isNull(_cursorIndexOfSunsetTimeUTC) && _cursor.isNull(_cursorIndexOfWindSpeed) && _cursor.isNull(_cursorIndexOfWindDegree) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWeatherType) && _cursor.isNull(_cursorIndexOfShortDescription))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpTimeInMillis;
                _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final Double _tmpAvgTemp;
                if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
                  _tmpAvgTemp = null;
                } else {
                  _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
                }
                final Double _tmpTempFeelsLike;
                if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
                  _tmpTempFeelsLike = null;
                } else {
                  _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
                }
                final Double _tmpMaxTemp;
                if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
                  _tmpMaxTemp = null;
                } else {
                  _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
                }
                final Double _tmpMinTemp;
                if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                  _tmpMinTemp = null;
                } else {
                  _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
                }
                final Integer _tmpCloudiness;
                if (_cursor.isNull(_cursorIndexOfCloudiness)) {
                  _tmpCloudiness = null;
                } else {
                  _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
                }
                final Integer _tmpPressure;
                if (_cursor.isNull(_cursorIndexOfPressure)) {
                  _tmpPressure = null;
                } else {
                  _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
                }
                final Integer _tmpHumidity;
                if (_cursor.isNull(_cursorIndexOfHumidity)) {
                  _tmpHumidity = null;
                } else {
                  _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
                }
                final Integer _tmpVisibility;
                if (_cursor.isNull(_cursorIndexOfVisibility)) {
                  _tmpVisibility = null;
                } else {
                  _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                }
                final String _tmpCityName;
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final Long _tmpSunriseTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunriseTimeUTC)) {
                  _tmpSunriseTimeUTC = null;
                } else {
                  _tmpSunriseTimeUTC = _cursor.getLong(_cursorIndexOfSunriseTimeUTC);
                }
                final Long _tmpSunsetTimeUTC;
                if (_cursor.isNull(_cursorIndexOfSunsetTimeUTC)) {
                  _tmpSunsetTimeUTC = null;
                } else {
                  _tmpSunsetTimeUTC = _cursor.getLong(_cursorIndexOfSunsetTimeUTC);
                }
                final Double _tmpWindSpeed;
                if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                  _tmpWindSpeed = null;
                } else {
                  _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                }
                final Double _tmpWindDegree;
                if (_cursor.isNull(_cursorIndexOfWindDegree)) {
                  _tmpWindDegree = null;
                } else {
                  _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
                }
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpWeatherType;
                if (_cursor.isNull(_cursorIndexOfWeatherType)) {
                  _tmpWeatherType = null;
                } else {
                  _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
                }
                final String _tmpShortDescription;
                _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                _tmpWeather = new WeatherEntity(_tmpId,_tmpTimeInMillis,_tmpLat,_tmpLon,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpVisibility,_tmpCityName,_tmpCountry,_tmpSunriseTimeUTC,_tmpSunsetTimeUTC,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription);
              }  else  {
                _tmpWeather = null;
              }
              final ArrayList<HourlyForecastEntity> _tmpForecastsCollection_1 = _collectionforecasts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<HourlyForecastEntity> _tmpForecasts;
              if(_tmpForecastsCollection_1 != null) {
                _tmpForecasts = _tmpForecastsCollection_1;
              }  else  {
                _tmpForecasts = new ArrayList<HourlyForecastEntity>();
              }
              _result = new WeatherWithForecast(_tmpWeather,_tmpForecasts);
            } else {
              // An empty table still marks the transaction successful and returns null rather than
              // throwing.
              _result = null;
            }
            // Both queries are complete here, so committing the read transaction cannot leave a
            // partial result.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  /**
   * Returns a single weather row without forecasts, or null when the table is empty.
   */
  @Override
  public Object getMainWeather(final Continuation<? super WeatherEntity> arg0) {
    // The sort is ascending with no LIMIT, and only the first row is read, so the returned row is
    // the one with the smallest time: rows at 100, 300 and 200 give the row at 100.
    final String _sql = "SELECT * FROM weather_table ORDER BY timeInMillis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag skips the transaction because no forecast query follows this read.
    return CoroutinesRoom.execute(__db, false, new Callable<WeatherEntity>() {
      @Override
      public WeatherEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
          final int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFeelsLike");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final int _cursorIndexOfCloudiness = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudiness");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfSunriseTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseTimeUTC");
          final int _cursorIndexOfSunsetTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sunsetTimeUTC");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
          final int _cursorIndexOfWindDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDegree");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeatherType = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherType");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final WeatherEntity _result;
          // An empty cursor makes moveToFirst false and the method returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimeInMillis;
            _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final Double _tmpAvgTemp;
            if (_cursor.isNull(_cursorIndexOfAvgTemp)) {
              _tmpAvgTemp = null;
            } else {
              _tmpAvgTemp = _cursor.getDouble(_cursorIndexOfAvgTemp);
            }
            final Double _tmpTempFeelsLike;
            if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
              _tmpTempFeelsLike = null;
            } else {
              _tmpTempFeelsLike = _cursor.getDouble(_cursorIndexOfTempFeelsLike);
            }
            final Double _tmpMaxTemp;
            if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
              _tmpMaxTemp = null;
            } else {
              _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
            }
            final Double _tmpMinTemp;
            if (_cursor.isNull(_cursorIndexOfMinTemp)) {
              _tmpMinTemp = null;
            } else {
              _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
            }
            final Integer _tmpCloudiness;
            if (_cursor.isNull(_cursorIndexOfCloudiness)) {
              _tmpCloudiness = null;
            } else {
              _tmpCloudiness = _cursor.getInt(_cursorIndexOfCloudiness);
            }
            final Integer _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
            }
            final Integer _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
            }
            final Integer _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
            }
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final Long _tmpSunriseTimeUTC;
            if (_cursor.isNull(_cursorIndexOfSunriseTimeUTC)) {
              _tmpSunriseTimeUTC = null;
            } else {
              _tmpSunriseTimeUTC = _cursor.getLong(_cursorIndexOfSunriseTimeUTC);
            }
            final Long _tmpSunsetTimeUTC;
            if (_cursor.isNull(_cursorIndexOfSunsetTimeUTC)) {
              _tmpSunsetTimeUTC = null;
            } else {
              _tmpSunsetTimeUTC = _cursor.getLong(_cursorIndexOfSunsetTimeUTC);
            }
            final Double _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
            }
            final Double _tmpWindDegree;
            if (_cursor.isNull(_cursorIndexOfWindDegree)) {
              _tmpWindDegree = null;
            } else {
              _tmpWindDegree = _cursor.getDouble(_cursorIndexOfWindDegree);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpWeatherType;
            if (_cursor.isNull(_cursorIndexOfWeatherType)) {
              _tmpWeatherType = null;
            } else {
              _tmpWeatherType = _cursor.getInt(_cursorIndexOfWeatherType);
            }
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            // Argument order must match the WeatherEntity constructor, the same order used by the
            // insert column list.
            _result = new WeatherEntity(_tmpId,_tmpTimeInMillis,_tmpLat,_tmpLon,_tmpAvgTemp,_tmpTempFeelsLike,_tmpMaxTemp,_tmpMinTemp,_tmpCloudiness,_tmpPressure,_tmpHumidity,_tmpVisibility,_tmpCityName,_tmpCountry,_tmpSunriseTimeUTC,_tmpSunsetTimeUTC,_tmpWindSpeed,_tmpWindDegree,_tmpDescription,_tmpWeatherType,_tmpShortDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the query here returns it after this single use; the cursor is closed first
          // so it no longer reads from the statement.
          _statement.release();
        }
      }
    }, arg0);
  }
}
