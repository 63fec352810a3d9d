/*
 * Declares two Retrofit suspend GET calls, one for current weather and one for the forecast. Each
 * sends the key in the x-api-key header and every map entry as a query parameter.
 */
package com.renmero.alarm.weather.api

import com.renmero.alarm.weather.data.WeatherData
import com.renmero.alarm.weather.data.WeatherForecastData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

import java.util.HashMap

/**
 * API fetch requests
 */
interface WeatherApi {

    @GET("weather")
    suspend fun fetchWeather(
        @Header("x-api-key") xApiKey: String,
        @QueryMap queryParams: HashMap<String, String>): WeatherData

    @GET("forecast")
    suspend fun fetchForecast(
        @Header("x-api-key") xApiKey: String,
        @QueryMap queryParams: HashMap<String, String>): WeatherForecastData
}
