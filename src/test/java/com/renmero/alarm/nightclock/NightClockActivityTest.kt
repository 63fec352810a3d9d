/*
 * Tests the night clock screen under Robolectric. Each test writes an alarm with two child alarms
 * and a weather record with three hourly forecasts straight into the app database. It then signals
 * a charger through a sticky battery broadcast and launches the activity. It waits until the
 * remaining-time and temperature texts are filled and checks their wording. It also checks that
 * the keep-screen-on flag follows the charger state and that a tap finishes the screen. The
 * database is closed after each test.
 */
package com.renmero.alarm.nightclock

import com.renmero.alarm.settle
import com.renmero.alarm.closeAppDatabase
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.weather.data.HourlyForecastEntity
import com.renmero.alarm.weather.data.WeatherEntity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NightClockActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same accessor used for the database throughout the app; the assertions below
     * expect the activity to show the rows written through it.
     */
    private val db = MainDatabase.getDatabase(app)

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /**
     * The time is stored in epoch seconds, not milliseconds: secondsFromNow = 1200 puts the
     * forecast 20 minutes ahead of now. Only the weather id, time, a fixed weather type and the
     * average temperature are set.
     */
    private fun forecast(weatherId: Long, secondsFromNow: Long, temp: Double) = HourlyForecastEntity(
        weatherId = weatherId, timeInMillis = System.currentTimeMillis() / 1000 + secondsFromNow, timeTxt = null,
        cloudiness = null, pressure = null, humidity = null, windSpeed = null, windDegree = null, description = null,
        weatherType = 500, shortDescription = null, avgTemp = temp, tempFeelsLike = null, maxTemp = null, minTemp = null)

    @Test
    fun showsTheNextAlarmsRemainingTimeAndTheNearestForecast() {
        val now = System.currentTimeMillis()
        // runBlocking waits for every insert, so all rows exist before the activity is built.
        runBlocking(Dispatchers.IO) {
            val alarms = db.getAlarmDao()
            // The sooner child is 9_005_000 ms away, which is 2 h 30 min and 5 s. The extra
            // seconds keep the shown minutes at 30 while the test runs. The other child, about 5 h
            // 33 min away, must not be picked.
            val alarmId = alarms.insertAlarm(AlarmEntity().apply { hours = 6; minutes = 0 })
            // The sooner child is the next alarm: 2 h 30 min away.
            listOf(now + 9_005_000L, now + 20_000_000L).forEach {
                alarms.insertChildAlarm(ChildAlarmEntity(0, alarmId, -1, it, 0, null, null, null, null, null, null, null))
            }
            val weathers = db.getWeatherDao()
            val weatherId = weathers.insertWeather(WeatherEntity(timeInMillis = now, lat = 0.0, lon = 0.0, avgTemp = 20.0,
                tempFeelsLike = null, maxTemp = null, minTemp = null, cloudiness = null, pressure = null, humidity = null,
                visibility = null, cityName = null, country = null, sunriseTimeUTC = null, sunsetTimeUTC = null,
                windSpeed = null, windDegree = null, description = null, weatherType = 800, shortDescription = null))
            // The forecasts lie 3 h back (10°), 20 min ahead (21.6°) and 3 h ahead (30°). The
            // expected "22°" comes from the 20-minute one rounded, not from the weather record's
            // own 20.0.
            weathers.insertForecasts(listOf(forecast(weatherId, -3 * 3600, 10.0), forecast(weatherId, 1200, 21.6),
                forecast(weatherId, 3 * 3600, 30.0)))
        }
        // On the charger: the screen is kept on.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))

        val clock = Robolectric.buildActivity(NightClockActivity::class.java, Intent(app, NightClockActivity::class.java)).setup().get()
        val remaining = clock.findViewById<TextView>(R.id.remaining_time)
        val temperature = clock.findViewById<TextView>(R.id.average_temperature)
        // The texts are filled after launch rather than during setup, so the main looper is
        // stepped in 20 ms steps until both texts are non-empty.
        settle(step = Duration.ofMillis(20)) { remaining.text.isNotEmpty() && temperature.text.isNotEmpty() }
        assertEquals("Next alarm in 2 h 30 min", remaining.text.toString())
        assertEquals("22°", temperature.text.toString())
        assertEquals(View.VISIBLE, clock.findViewById<View>(R.id.main_weather_icon).visibility)

        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // The flag is already set here because the sticky charger broadcast was sent before the
        // activity started.
        assertEquals(keepOn, clock.window.attributes.flags and keepOn)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Running the main looper delivers the disconnect broadcast before the flag is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, clock.window.attributes.flags and keepOn)

        // A tap anywhere closes it.
        (clock.findViewById<View>(R.id.content_layout).parent as View).performClick()
        // isFinishing is already true right after the click, with no looper step, so the click
        // calls finish at once.
        assertTrue(clock.isFinishing)
    }
}
