package com.renmero.alarm.weather.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored weather row with its hourly forecasts.
 */
data class WeatherWithForecast(
    @Embedded val weather: WeatherEntity,
    @Relation(parentColumn = "id", entityColumn = "weatherId")
    val forecasts: List<HourlyForecastEntity>
)
