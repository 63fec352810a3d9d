/*
 * Exercises the Room DAOs and repositories behind alarms, timers, laps, world times and weather
 * against the app's database, by inserting, reading back, updating and deleting. LiveData results
 * are observed and polled until they hold the expected value. Weather comes from a local
 * WeatherServer whose URL is passed in a system property, with the API provider reset around the
 * test. Connectivity is set through the shadow ConnectivityManager. The database is closed after
 * each test.
 */
package com.renmero.alarm.db

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.io
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.stopwatch.data.Lap
import com.renmero.alarm.stopwatch.data.LapRepository
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.weather.api.WeatherApiProvider
import com.renmero.alarm.weather.data.WeatherRepository
import com.renmero.alarm.worldtime.data.WorldTime
import com.renmero.alarm.worldtime.data.WorldTimeRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import weatherserver.WeatherServer

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication()
    // Opened as the app opens it: the file dralarm.db, first copied from the asset.
    private val db = MainDatabase.getDatabase(app)

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    private fun <T> LiveData<T>.awaitValue(check: (T) -> Boolean): T {
        // An empty observer makes the LiveData active, so its query runs and value gets filled.
        observeForever { }
        // Polls every 5 ms until a value is present and passes check. It returns only once that
        // happens.
        io { while (value == null || !check(value!!)) Thread.sleep(5) }
        return value!!
    }

    @Test
    fun alarmsWithChildrenRoundTrip() {
        val dao = db.getAlarmDao()
        val alarm = AlarmEntity().apply { hours = 6; minutes = 45; description = "work" }
        val alarmId = io { dao.insertAlarm(alarm) }
        // Id 0 lets Room assign a new one. The type queries below show day as type 1 and date as
        // type 0.
        val day = ChildAlarmEntity(0, alarmId, 2, 1_000L, 1, null, null, null, null, null, null, null)
        val date = ChildAlarmEntity(0, alarmId, -1, 2_000L, 0, 3, null, null, null, null, 2, null)
        // The assigned ids are written back, so the entities compare equal to the rows read later.
        day.childAlarmId = io { dao.insertChildAlarm(day) }
        date.childAlarmId = io { dao.insertChildAlarm(date) }

        val stored = io { dao.getEnabledAlarms() }.single()
        assertEquals("work", stored.alarm.description)
        assertEquals("android.resource://com.renmero.alarm/2131820548", stored.alarm.ringtoneUri)
        assertEquals(setOf(day, date), stored.childrenAlarms.toSet())
        // Type 0 picks out only the date child.
        assertEquals(listOf(date), io { dao.getChildAlarmsOfType(alarmId, 0) })

        io { dao.setAlarmStatus(alarmId, 3) }
        assertEquals(3, io { dao.getAlarmById(alarmId) }!!.status)
        // Status 3 leaves the alarm out of the list the jobs read.
        assertTrue(io { dao.getEnabledAlarms() }.isEmpty())

        date.date = 3_000L
        io { dao.updateChildAlarm(date) }
        assertEquals(3_000L, io { dao.getChildAlarmById(date.childAlarmId) }!!.date)
        // Deleting type 1 removes day and leaves date.
        io { dao.deleteChildAlarmsOfType(alarmId, 1) }
        assertEquals(listOf(date), io { dao.getChildAlarms(alarmId) })
        io { dao.deleteAlarm(dao.getAlarmById(alarmId)!!) }
        assertNull(io { dao.getAlarmById(alarmId) })
        io { dao.deleteChildAlarm(date) }
        assertNull(io { dao.getChildAlarmById(date.childAlarmId) })
    }

    @Test
    fun timersLapsAndWorldTimesRoundTrip() {
        val timerDao = db.getTimerDao()
        val timer = TimerEntity().apply { minutes = 5; label = "tea" }
        // insertTimer returns the new row id, which getTimerById takes as an Int.
        val timerId = io { timerDao.insertTimer(timer) }.toInt()
        val stored = io { timerDao.getTimerById(timerId) }!!
        assertEquals("tea", stored.label)
        // A timer built without setting shouldVibrate reads back with it true.
        assertTrue(stored.shouldVibrate)
        stored.endTime = 42L
        io { timerDao.updateTimer(stored) }
        // getAllTimers is LiveData, so the test waits until the update shows up there.
        assertEquals(listOf(stored), timerDao.getAllTimers().awaitValue { it.single().endTime == 42L })
        io { timerDao.deleteTimerById(timerId) }
        assertNull(io { timerDao.getTimerById(timerId) })

        val lapDao = db.getLapDao()
        io { lapDao.insert(Lap(1, 900L, 900L)); lapDao.insert(Lap(2, 1_100L, 2_000L)) }
        // Sorted, because the order of the repository's laps is not what is checked here.
        assertEquals(listOf(2_000L, 900L), io { LapRepository(lapDao).laps }.map { it.accumulatedTime }.sortedDescending())
        io { lapDao.clear() }
        assertTrue(io { lapDao.getAll() }.isEmpty())

        val worldTimes = WorldTimeRepository(db.getWorldTimeDao())
        io { worldTimes.insert(WorldTime("Asia/Tokyo", "Japan Standard Time", "Tokyo")) }
        val saved = worldTimes.allWorldTimes.awaitValue { it.isNotEmpty() }.single()
        saved.userZoneName = "Office"
        io { worldTimes.update(saved) }
        // The update is awaited through the LiveData, and the renamed row is read back with name
        // "Office".
        assertEquals("Office", worldTimes.allWorldTimes.awaitValue { it.single().name == "Office" }.single().name)
        io { worldTimes.delete(saved) }
        // Returns only once the list is empty, which confirms the delete reached the LiveData.
        worldTimes.allWorldTimes.awaitValue { it.isEmpty() }
    }

    private fun setNetwork(connected: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Connected means the capabilities include Wi-Fi transport; otherwise no transport is set.
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to the active network, which is the one the repository
        // would check.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun weatherRefreshStoresFetchesAndFallsBackToTheStore() {
        val server = WeatherServer(0)
        // The base URL goes in before the provider is cleared, so the next provider uses the local
        // server.
        System.setProperty("weather.baseUrl", server.baseUrl())
        WeatherApiProvider.setInstance(null)
        try {
            setNetwork(true)
            val repository = WeatherRepository(db.getWeatherDao())
            // The first fetch goes to the server and stores the weather row together with its
            // forecasts.
            val berlin = io { repository.refreshWeatherData(52.52, 13.40, app) }!!
            assertEquals("Berlin", berlin.weather.cityName)
            val stored = io { repository.getMostRecentWeather() }!!
            assertEquals(berlin.forecasts.size, stored.forecasts.size)
            assertTrue(stored.forecasts.isNotEmpty() && stored.forecasts.all { it.weatherId == stored.weather.id })
            // The nearest forecast is stored in seconds and lies within three hours of now.
            val nearest = repository.getNearestForecasts().awaitValue { true }
            // Both sides are in seconds, so the window is 10,800 s.
            assertTrue(Math.abs(nearest.timeInMillis!! - System.currentTimeMillis() / 1000) <= 3 * 3600)

            io { repository.refreshWeatherData(35.68, 139.69, app) }
            // From here on, fetches from the server fail.
            server.stop()
            // Within a minute and 1,000 m of the Berlin row: served from the store, not the newer Tokyo row.
            val again = io { repository.refreshWeatherData(52.525, 13.405, app) }!!
            assertEquals(stored, again)
            // Farther away with the server gone: the most recent row.
            assertEquals("Tokyo", io { repository.refreshWeatherData(48.85, 2.35, app) }!!.weather.cityName)

            setNetwork(false)
            // With no network, the most recent row is returned and the no-internet toast is shown.
            assertEquals("Tokyo", io { repository.refreshWeatherData(-33.87, 151.21, app) }!!.weather.cityName)
            assertEquals(app.getString(R.string.no_internet_weather), ShadowToast.getTextOfLatestToast())
        } finally {
            // Runs even when an assertion fails, so the property, the provider and the server
            // never leak into other tests.
            server.stop()
            System.clearProperty("weather.baseUrl")
            WeatherApiProvider.setInstance(null)
        }
    }
}
