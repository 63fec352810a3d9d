/*
 * Provides one Room database for alarms, laps, timers, weather and world time, built lazily from a
 * bundled asset and upgraded by three hand-written migrations. getDatabase uses double-checked
 * locking on a volatile field, so concurrent callers share one instance. The migrations run in
 * order from schema version 1 to 4: ringtone columns, then the weather and hourly forecast tables,
 * then a bedtime overlay flag.
 */
package com.renmero.alarm.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renmero.alarm.alarms.dao.AlarmDao
import com.renmero.alarm.stopwatch.data.LapDao
import com.renmero.alarm.timer.data.TimerDao
import com.renmero.alarm.weather.data.WeatherDao
import com.renmero.alarm.worldtime.data.WorldTimeDao

abstract class MainDatabase : RoomDatabase() {

    abstract fun getAlarmDao(): AlarmDao

    abstract fun getLapDao(): LapDao

    abstract fun getTimerDao(): TimerDao

    abstract fun getWeatherDao(): WeatherDao

    abstract fun getWorldTimeDao(): WorldTimeDao

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads reading it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: MainDatabase? = null

        fun getDatabase(application: Application): MainDatabase {
            // Once the instance exists, callers return here without taking the lock.
            return INSTANCE ?: synchronized(this) {
                // A thread that waited for the lock takes the instance the first one built.
                INSTANCE?.let { return it }
                // The asset seeds the database only when no file exists yet; an existing file is
                // upgraded through the migrations, and Room fails to open it if a version step has
                // no migration.
                val instance = Room.databaseBuilder(
                    application.applicationContext,
                    MainDatabase::class.java,
                    "dralarm.db"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .createFromAsset("database/dralarm.db")
                    .build()
                // Stored before the lock is released, so later callers take the fast path.
                INSTANCE = instance
                instance
            }
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {

            // SQLite needs a DEFAULT when ALTER TABLE adds a NOT NULL column, so every existing
            // timer and alarm row gets the same ringtone URI.
            override fun migrate(database: SupportSQLiteDatabase) {

                //Add columns to timer and alarm tables
                database.execSQL(
                    """
                    ALTER TABLE timer_table ADD COLUMN ringtoneUri TEXT NOT NULL DEFAULT "android.resource://com.renmero.alarm/2131820548"
                    """
                )
                database.execSQL(
                    """
                    ALTER TABLE alarm_table ADD COLUMN ringtoneUri TEXT NOT NULL DEFAULT "android.resource://com.renmero.alarm/2131820548"
                    """
                )

                //Update timer and alarm ringtoneTitle string for default ringtones
                database.execSQL(
                    """
                        UPDATE timer_table SET ringtoneTitle = "zenith" WHERE ringtoneUri = "android.resource://com.renmero.alarm/2131820548"
                    """
                )
                // These updates run after the columns were added, so every pre-existing row
                // matches the default URI and its title becomes "zenith".
                database.execSQL(
                    """
                        UPDATE alarm_table SET ringtoneTitle = "zenith" WHERE ringtoneUri = "android.resource://com.renmero.alarm/2131820548"
                    """
                )
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {

            // The column definitions must match what Room expects for the entities, or opening
            // fails schema validation after the migration.
            override fun migrate(database: SupportSQLiteDatabase) {

                //Create weather tables
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS weather_table (id INTEGER NOT NULL, timeInMillis INTEGER NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, 
                    avgTemp REAL, tempFeelsLike REAL, maxTemp REAL,
                    minTemp REAL, cloudiness INTEGER, pressure INTEGER,
                    humidity INTEGER, visibility INTEGER, cityName TEXT,
                    country TEXT, sunriseTimeUTC INTEGER, sunsetTimeUTC INTEGER,
                    windSpeed REAL, windDegree REAL, description TEXT, shortDescription TEXT,
                    weatherType INTEGER, PRIMARY KEY(id))
                    """
                )
                // Created after weather_table because its weatherId references that table; the
                // cascade rule ties forecasts to deletion of their weather row.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS hourly_forecast_table (
                    id INTEGER NOT NULL, weatherId INTEGER NOT NULL, timeInMillis INTEGER, timeTxt TEXT, 
                    avgTemp REAL, tempFeelsLike REAL, maxTemp REAL,
                    minTemp REAL, cloudiness INTEGER, pressure INTEGER,
                    humidity INTEGER, windSpeed REAL, windDegree REAL, description TEXT, shortDescription TEXT, weatherType INTEGER,
                    PRIMARY KEY(id), FOREIGN KEY (weatherId) REFERENCES weather_table(id) ON UPDATE NO ACTION ON DELETE CASCADE)
                    """
                )
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Existing alarms get bedTimeOverlay 0.
            override fun migrate(database: SupportSQLiteDatabase) {

                //Add bedTimeOverlay column
                database.execSQL(
                    """
                    ALTER TABLE alarm_table ADD COLUMN bedTimeOverlay INTEGER NOT NULL DEFAULT 0
                    """
                )
            }
        }
    }
}
