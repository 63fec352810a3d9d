package com.renmero.alarm.weatherui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.weather.data.HourlyForecastEntity
import com.renmero.alarm.weather.data.WeatherRepository

/** The night clock's view model, under the name NightClockActivity uses. */
typealias NightClockViewModel = WeatherViewModel

class WeatherViewModel(application: Application): AndroidViewModel(application) {

    private val weatherRepository: WeatherRepository = WeatherRepository(MainDatabase
        .getDatabase(application)
        .getWeatherDao())
    private val locationRepository: AlarmRepository = AlarmRepository(MainDatabase.getDatabase(application).getAlarmDao())

    /**
     * Both streams are taken once, when the view model is built, so every observer shares the same
     * LiveData for its lifetime.
     */
    val nearestForecasts: LiveData<HourlyForecastEntity> = weatherRepository.getNearestForecasts()
    /**
     * Despite the name, this exposes the repository's next child alarm.
     */
    val savedLocations: LiveData<ChildAlarmEntity> = locationRepository.nextChildAlarm
}
