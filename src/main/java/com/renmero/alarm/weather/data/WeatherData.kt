/*
 * Plain value holders for decoded weather answers. Every property has a null default, so each
 * class can be built with no arguments and an absent key simply stays null; readers must check for
 * null at every level.
 */
package com.renmero.alarm.weather.data

/**
 * The JSON answers of the weather server, with the fields WeatherRepository reads. Field names
 * follow the JSON keys; every field may be missing.
 */
data class WeatherData(
    val main: MainReadings? = null,
    val clouds: Clouds? = null,
    val visibility: Int? = null,
    val name: String? = null,
    val sys: Sys? = null,
    val wind: Wind? = null,
    val weather: List<Condition>? = null
)

/**
 * The answer of `forecast`: entries three hours apart.
 */
data class WeatherForecastData(val list: List<ForecastItem>? = null)

/**
 * One forecast entry; dt is in seconds.
 */
data class ForecastItem(
    val dt: Long? = null,
    val dt_txt: String? = null,
    val clouds: Clouds? = null,
    val main: MainReadings? = null,
    val wind: Wind? = null,
    val weather: List<Condition>? = null
)

/**
 * The readings block that current weather and forecast entries share; all six values are nullable
 * Doubles.
 */
data class MainReadings(
    val temp: Double? = null,
    val feels_like: Double? = null,
    val temp_max: Double? = null,
    val temp_min: Double? = null,
    val pressure: Double? = null,
    val humidity: Double? = null
)

data class Clouds(val all: Int? = null)

/**
 * sunrise and sunset are in seconds.
 */
data class Sys(val country: String? = null, val sunrise: Long? = null, val sunset: Long? = null)

data class Wind(val speed: Double? = null, val deg: Double? = null)

/**
 * A weather list may hold several of these, or be empty or null.
 */
data class Condition(val id: Int? = null, val main: String? = null, val description: String? = null)
