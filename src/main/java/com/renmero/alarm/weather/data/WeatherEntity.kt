/*
 * Holds one weather reading for a moment and a latitude/longitude pair, with every measured field
 * nullable.
 */
package com.renmero.alarm.weather.data

/**
 * Only id is a var; it defaults to 0 and can be set after construction.
 */
data class WeatherEntity(
    var id: Long = 0,
    val timeInMillis: Long,
    val lat: Double,
    val lon: Double,
    val avgTemp: Double?,
    val tempFeelsLike: Double?,
    val maxTemp: Double?,
    val minTemp: Double?,
    val cloudiness: Int?,
    val pressure: Int?,
    val humidity: Int?,
    val visibility: Int?,
    val cityName: String?,
    val country: String?,
    val sunriseTimeUTC: Long?,
    val sunsetTimeUTC: Long?,
    val windSpeed: Double?,
    val windDegree: Double?,
    val description: String?,
    val weatherType: Int?,
    val shortDescription: String?
) {
    companion object {
        const val tableName = "weather_table"
        /**
         * WeatherEntity.timeInMillis reads this String constant, while an instance's timeInMillis
         * reads the Long property.
         */
        const val timeInMillis = "timeInMillis"
    }
}
