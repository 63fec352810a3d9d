/*
 * Night clock view model that exposes two streams read from the app database: the nearest hourly
 * forecast and the next child alarm. It builds its own repositories from the application context,
 * and as an AndroidViewModel it outlives configuration changes, so the streams survive a screen
 * rotation.
 */
package com.renmero.alarm.weatherui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.weather.data.HourlyForecastEntity
import com.renmero.alarm.weather.data.WeatherRepository

class NightClockViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Kotlin runs property initializers in declaration order, so both repositories must stay above
     * the LiveData properties that use them.
     */
    private val weatherRepository: WeatherRepository = WeatherRepository(MainDatabase
        .getDatabase(application)
        .getWeatherDao())
    private val alarmRepository: AlarmRepository = AlarmRepository(MainDatabase.getDatabase(application).getAlarmDao())

    /**
     * Both streams are taken once, when the view model is built, so every observer shares the same
     * LiveData for its lifetime.
     */
    val nearestForecasts: LiveData<HourlyForecastEntity> = weatherRepository.getNearestForecasts()
    /**
     * The repository's next child alarm.
     */
    val nextAlarm: LiveData<ChildAlarmEntity> = alarmRepository.nextChildAlarm
}
