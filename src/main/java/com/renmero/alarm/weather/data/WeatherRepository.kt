/*
 * Fetches current weather and an hourly forecast for a coordinate, stores both through WeatherDao,
 * and serves cached rows when possible. refreshWeatherData is the entry point: it first looks for
 * a stored weather newer than one minute near the requested point, then calls the API only when
 * the network is available, and otherwise falls back to the most recent stored weather.
 * callWeatherApi maps the responses with toWeatherEntity and toForecastEntities. The weather row
 * must be inserted first, because its generated id links every forecast row to it.
 */
package com.renmero.alarm.weather.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.renmero.alarm.R
import com.renmero.alarm.util.isNetworkAvailable
import com.renmero.alarm.util.isWithinDistance
import com.renmero.alarm.util.showShortToastRes
import com.renmero.alarm.weather.api.WeatherApi
import com.renmero.alarm.weather.api.WeatherApiProvider
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mu.KLogging
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class WeatherRepository ( private val weatherDao: WeatherDao) {

    /**
     * The API client is obtained once, when the repository is constructed, and reused for every
     * call.
     */
    private val openWeatherService : WeatherApi = WeatherApiProvider.Companion.getOrCreate()

    companion object : KLogging()

    /**
     * A null forecast list yields an empty list. Within each entry only the first weather element
     * is read, and pressure and humidity are converted to Int.
     */
    private fun toForecastEntities(forecast: WeatherForecastData, weatherId: Long): List<HourlyForecastEntity> {
        return forecast.list?.map {
            HourlyForecastEntity(
                weatherId = weatherId,
                timeInMillis = it.dt,
                timeTxt = it.dt_txt,
                cloudiness = it.clouds?.all,
                pressure = it.main?.pressure?.toInt(),
                humidity = it.main?.humidity?.toInt(),
                windSpeed = it.wind?.speed,
                windDegree = it.wind?.deg,
                description = it.weather?.firstOrNull()?.description,
                weatherType = it.weather?.firstOrNull()?.id,
                shortDescription = it.weather?.firstOrNull()?.main,
                avgTemp = it.main?.temp,
                tempFeelsLike = it.main?.feels_like,
                maxTemp = it.main?.temp_max,
                minTemp = it.main?.temp_min
            )
        } ?: emptyList()
    }

    private fun toWeatherEntity(weather: WeatherData, lat: Double, lon: Double): WeatherEntity {
        return WeatherEntity(
            timeInMillis = Calendar.getInstance().timeInMillis,
            lat = lat,
            lon = lon,
            avgTemp = weather.main?.temp,
            tempFeelsLike = weather.main?.feels_like,
            maxTemp = weather.main?.temp_max,
            minTemp = weather.main?.temp_min,
            cloudiness = weather.clouds?.all,
            pressure = weather.main?.pressure?.toInt(),
            humidity = weather.main?.humidity?.toInt(),
            visibility = weather.visibility,
            cityName = weather.name,
            country = weather.sys?.country,
            sunriseTimeUTC = weather.sys?.sunrise?.times(1000),
            sunsetTimeUTC = weather.sys?.sunset?.times(1000),
            windSpeed = weather.wind?.speed,
            windDegree = weather.wind?.deg,
            description = weather.weather?.firstOrNull()?.description,
            weatherType = weather.weather?.firstOrNull()?.id,
            shortDescription = weather.weather?.firstOrNull()?.main)
    }

    private suspend fun callWeatherApi(lat: Double, lon: Double) : WeatherWithForecast? {
        try {
            val parameters = hashMapOf(
                "lat" to lat.toString(),
                "lon" to lon.toString(),
                "type" to "accurate",
                "units" to "metric",
                "lang" to Locale.getDefault().language)
            // A null current weather returns null before anything is stored; a null forecast still
            // lets the weather be saved with no forecasts.
            val weather = openWeatherService.fetchWeather("YOUR_OPENWEATHER_API_KEY", parameters) ?: return null
            val forecast = openWeatherService.fetchForecast("YOUR_OPENWEATHER_API_KEY", parameters)

            val weatherEntity = toWeatherEntity(weather, lat, lon)
            // The returned row id becomes weatherId on each forecast, so the forecasts can only be
            // built after this insert.
            val weatherId = weatherDao.insertWeather(weatherEntity)
            val forecastEntity = forecast?.let {
                toForecastEntities(it, weatherId)
            } ?: emptyList()

            weatherDao.insertForecasts(forecastEntity)
            return WeatherWithForecast(weatherEntity, forecastEntity)
        }
        catch (e : Exception) {
            // Any exception, including one from insertForecasts after the weather row was
            // inserted, is logged and reported as null.
            logger.error(e) { "Couldn't retrieve weather data" }
            return null
        }
    }

    suspend fun getMostRecentWeather(): WeatherWithForecast? {
        return weatherDao.getMostRecentWeather()
    }

    fun getNearestForecasts(): LiveData<HourlyForecastEntity> {
        return weatherDao.getNearestForecasts()
    }

    /**
        In this function we are updating the weather.
        The current algorithm is that if weather has been updated in the last minute in this particular area we won't
        update it again. Otherwise we're going to update it.
        Also, if we don't have any internet, we'll not update it.
        Finally, if we failed to get weather data we'll return the most recent one.
     */
    suspend fun refreshWeatherData(lat: Double, lon: Double, context: Context): WeatherWithForecast? {
        // The cutoff is the current time minus 60000 ms, so if now is 1000000 the cutoff is
        // 940000.
        val time = Instant.now().minus(1L, ChronoUnit.MINUTES).toEpochMilli()
        val upToDateWeathers = weatherDao.getUpToDateWeathers(time)
        val findWeatherInTheSameArea = upToDateWeathers.find {
            // The stored point is passed as lon, lat before the requested lon, lat, with 1000.0f
            // as the distance limit.
            isWithinDistance(it.weather.lon, it.weather.lat, lon, lat, 1000.0f)
        }
        if(findWeatherInTheSameArea != null) {
            return findWeatherInTheSameArea
        }

        if (context.isNetworkAvailable()) {
            val weatherWithForecast = callWeatherApi(lat, lon)
            if(weatherWithForecast == null) {
                return weatherDao.getMostRecentWeather()
            }
            // Runs only after a successful fetch and uses the same cutoff as the freshness query.
            weatherDao.deleteWeatherByTime(time)
            return weatherWithForecast
        } else {
            // The toast is shown on the main dispatcher, since this suspend function may run on
            // another thread.
            withContext(Dispatchers.Main) {
                context.showShortToastRes(R.string.no_internet_weather)
            }
            return weatherDao.getMostRecentWeather()
        }
    }
}
