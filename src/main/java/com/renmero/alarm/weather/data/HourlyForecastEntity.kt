package com.renmero.alarm.weather.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Hourly forecast belonging to a stored weather.
 */
@Entity
data class HourlyForecastEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val weatherId: Long,
    val timeInMillis: Long?,
    val timeTxt: String?,
    val cloudiness: Int?,
    val pressure: Int?,
    val humidity: Int?,
    val windSpeed: Double?,
    val windDegree: Double?,
    val description: String?,
    val weatherType: Int?,
    val shortDescription: String?,
    val avgTemp: Double?,
    val tempFeelsLike: Double?,
    val maxTemp: Double?,
    val minTemp: Double?
)
