/*
 * Room data access for stored weather rows and their hourly forecasts. Weather reads other than
 * getMainWeather return WeatherWithForecast bundles, and writes and reads are suspend calls except
 * the nearest-forecast query, which is observed as LiveData.
 */
package com.renmero.alarm.weather.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WeatherDao {

    /*
      Weather
     */
    @Insert
    suspend fun insertWeather(weatherEntity: WeatherEntity): Long

    /**
     * Matches timeInMillis exactly, so a row is removed only when its time equals selectedTime.
     */
    @Query("DELETE FROM ${WeatherEntity.tableName} where timeInMillis = :selectedTime")
    suspend fun deleteWeatherByTime(selectedTime: Long)

    @Query("DELETE FROM ${WeatherEntity.tableName}")
    suspend fun deleteAllWeathers()

    @Query("SELECT * FROM ${WeatherEntity.tableName}")
    suspend fun getWeathers(): List<WeatherWithForecast>

    @Query("SELECT * FROM ${WeatherEntity.tableName} WHERE isCurrentLocation = 1")
    suspend fun getMainWeather(): WeatherEntity

    /**
     * SQLite sorts NULL times last in DESC order, so a row with a null time is picked only if no
     * row has a time.
     */
    @Query("SELECT * FROM ${WeatherEntity.tableName} ORDER BY ${WeatherEntity.timeInMillis} DESC LIMIT 1")
    suspend fun getMostRecentWeather(): WeatherWithForecast

    /**
     * Rows with no time count as current; with selectedTime 1000, times 1500 and null are kept
     * while 1000 is dropped.
     */
    @Query("SELECT * FROM ${WeatherEntity.tableName} WHERE ${WeatherEntity.timeInMillis} IS NULL OR ${WeatherEntity.timeInMillis} > :selectedTime")
    suspend fun getUpToDateWeathers(selectedTime: Long): List<WeatherWithForecast>

    /*
      Forecasts
     */
    @Insert
    suspend fun insertForecasts(forecasts: List<HourlyForecastEntity>): List<Long>

    /**
     * Returns forecasts of every weather, not filtered by weatherId.
     */
    @Query("SELECT * FROM HourlyForecastEntity")
    suspend fun getForecasts(): List<HourlyForecastEntity>

    /**
     * Returns the nearest forecast compared to the current time.
     */
    @Query("SELECT * FROM HourlyForecastEntity ORDER BY ABS(timeInMillis - strftime('%s', 'now') * 1000) ASC LIMIT 1")
    fun getNearestForecasts(): LiveData<HourlyForecastEntity>

}
