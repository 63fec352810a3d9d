/*
 * Backs the main screens with one view model that builds the alarm, timer, weather and world-time
 * repositories from a single database and exposes their data as LiveData. The init block creates
 * each repository from its DAO and captures its initial stream. Stored weather is read
 * synchronously so it is present before any refresh. Most mutating calls launch a coroutine on the
 * IO dispatcher and pass the application context down. Two native ads and an ad-visibility flag
 * sit alongside; the flag follows a preferences listener that init registers and onCleared
 * removes, and onCleared also destroys the ads.
 */
package com.renmero.alarm.billing

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.renmero.alarm.R
import com.renmero.alarm.ads.awaitNativeAd
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.controller.TimerController
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.weather.data.WeatherRepository
import com.renmero.alarm.weather.data.WeatherWithForecast
import com.renmero.alarm.worldtime.data.WorldTime
import com.renmero.alarm.worldtime.data.WorldTimeRepository
import com.google.android.gms.ads.formats.UnifiedNativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MainViewModel(application: Application) : AndroidViewModel(application) {

    // Alarm
    private val alarmRepository: AlarmRepository
    /**
     * sortAlarms replaces this reference rather than changing its contents, so anything observing
     * it must read the property again and re-observe after a sort.
     */
    var alarms: LiveData<List<AlarmWithChildren>>
        private set
    /**
     * The ad request starts only once this LiveData gains an active observer, not when the view
     * model is built.
     */
    val nativeAlarmsAd: LiveData<UnifiedNativeAd> = loadNativeAd(application, R.string.native_alarms_list)

    // Timer
    private val timerController: TimerController
    val timers: LiveData<List<TimerEntity>>

    // Weather
    private val weatherRepository: WeatherRepository
    val weather: MutableLiveData<WeatherWithForecast>

    // World Time
    private val worldTimeRepository: WorldTimeRepository
    val worldTimes: LiveData<List<WorldTime>>
    val nativeWorldTimeAd: LiveData<UnifiedNativeAd> = loadNativeAd(application, R.string.native_world_time_list)


    // Settings
    val showAds: MutableLiveData<Boolean> =
        MutableLiveData(with(AppPreferences.instance) { !isAdsRemoved() && getMainActivityCounter() > 1L })

    /**
     * Only the "IS_ADS_REMOVED" key triggers a recompute; a change to the activity counter alone
     * leaves `showAds` unchanged until this key changes.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "IS_ADS_REMOVED") {
            val prefs = AppPreferences.instance
            showAds.value = !prefs.isAdsRemoved() && prefs.getMainActivityCounter() > 1L
        }
    }


    init {
        var alarmDao =
            MainDatabase.getDatabase(application)
                .getAlarmDao()
        alarmRepository = AlarmRepository(alarmDao)
        // The first ordering comes from the saved sort option, not from a sortAlarms call.
        alarms = alarmRepository.getAlarmsSorted(AppPreferences.instance.getAlarmSortOption())

        val timerDao = MainDatabase.getDatabase(application)
            .getTimerDao()
        timerController = TimerController(timerDao)
        timers = timerController.timers

        val weatherDao = MainDatabase.getDatabase(application)
            .getWeatherDao()
        weatherRepository = WeatherRepository(weatherDao)
        // runBlocking holds the constructing thread until the latest stored weather is read, so
        // observers start with stored data instead of an empty value.
        weather = MutableLiveData<WeatherWithForecast>(runBlocking { weatherRepository.getMostRecentWeather() })

        val worldTimeDao = MainDatabase.getDatabase(application)
            .getWorldTimeDao()
        worldTimeRepository = WorldTimeRepository(worldTimeDao)
        worldTimes = worldTimeRepository.allWorldTimes

        // Registration here is paired with unregistration in onCleared.
        with(AppPreferences.instance) {
            registerListener(preferenceListener)
        }
    }

    // Load Native Ad Function
    private fun loadNativeAd(
        application: Application,
        adUnitResId: Int
    ): LiveData<UnifiedNativeAd> {
        // The block runs on IO when first observed and emits one ad; later observers receive that
        // same emitted value.
        return liveData(Dispatchers.IO) {
            val nativeAd = application.awaitNativeAd(adUnitResId)
            emit(nativeAd)
        }
    }

    // Alarms
    fun addMinuteTimer(timer: TimerEntity, startImmediately: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        timerController.addMinuteTimer(getApplication(), timer, startImmediately)
    }
    fun deleteAlarms(items: List<AlarmWithChildren>) = viewModelScope.launch(Dispatchers.IO) {
        // Deletions run one after another inside a single coroutine, in list order.
        for(alarm in items){
            alarmRepository.deleteAlarm(alarm.alarm, getApplication())
        }
    }
    fun disableCustomAlarm(alarmWithChildren: AlarmWithChildren) = viewModelScope.launch(Dispatchers.IO) {
        alarmRepository.disableCustomAlarm(alarmWithChildren.alarm, getApplication())
    }
    fun recoverAlarm(alarmWithChildren: AlarmWithChildren) = viewModelScope.launch(Dispatchers.IO) {
        alarmRepository.recoverAlarm(alarmWithChildren, getApplication())
    }
    /**
     * The new option is not saved here, so the next view model again starts from the stored
     * preference.
     */
    fun sortAlarms(sortOption: Int) {
        alarms = alarmRepository.getAlarmsSorted(sortOption)
    }

    // Timers
    fun deleteTimers(items: List<TimerEntity>) {
        // Unlike the other timer calls, this returns nothing, so callers cannot wait on the Job.
        viewModelScope.launch(Dispatchers.IO) {
            for(timer in items)
                timerController.deleteTimer(getApplication(), timer)
        }
    }
    fun pauseTimer(timer: TimerEntity, refreshFullState: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        timerController.pauseTimer(getApplication(), timer, refreshFullState)
    }
    fun resumeTimer(timer: TimerEntity, restartAllTimers: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        timerController.resumeTimer(getApplication(), timer, restartAllTimers)
    }
    fun startTimer(timer: TimerEntity) = viewModelScope.launch(Dispatchers.IO) {
        timerController.startTimer(getApplication(), timer)
    }
    fun stopTimer(timer: TimerEntity, refreshFullState: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        timerController.stopTimer(getApplication(), timer, refreshFullState)
    }

    // Weather
    fun refreshWeather(cityLon: Double, cityLat: Double) = viewModelScope.launch(Dispatchers.IO) {
        val refreshedWeather = weatherRepository.refreshWeatherData(cityLat, cityLon, getApplication())
        // The result is assigned on the main dispatcher because LiveData.setValue must run on the
        // main thread.
        withContext(Dispatchers.Main){
            weather.value = refreshedWeather
        }
    }

    // World Time
    fun insert(worldTime: WorldTime) = viewModelScope.launch(Dispatchers.IO) {
        worldTimeRepository.insert(worldTime)
    }
    fun update(worldTime: WorldTime) = viewModelScope.launch(Dispatchers.IO) {
        worldTimeRepository.update(worldTime)
    }
    fun delete(worldTime: WorldTime) = viewModelScope.launch(Dispatchers.IO) {
        worldTimeRepository.delete(worldTime)
    }
    fun deleteWorldTimes(times: List<WorldTime>) {
        for(time in times){
            // Each deletion gets its own coroutine, so they may run in parallel with no ordering
            // between them.
            viewModelScope.launch(Dispatchers.IO) {
                worldTimeRepository.delete(time)
            }
        }
    }

    override fun onCleared() {
        // If an ad never finished loading the value is null and nothing is destroyed.
        nativeAlarmsAd.value?.destroy()
        nativeWorldTimeAd.value?.destroy()
        with(AppPreferences.instance) {
            unregisterListener(preferenceListener)
        }
        // Cleanup runs before the superclass call, while viewModelScope is being cancelled.
        super.onCleared()
    }
}
