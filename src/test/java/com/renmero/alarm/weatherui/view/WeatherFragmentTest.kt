/*
 * Runs WeatherFragment under Robolectric in a bare AppCompatActivity, against a local
 * WeatherServer whose URL is handed over as a system property. @Before also fakes a Wi-Fi
 * connection and a 24-hour clock. @After ends every opened host's lifecycle, then stops the server
 * and closes the database. The shown texts are compared with what the app stored in weather_table
 * and hourly_forecast_table, so the checks hold for whatever numbers the server returns.
 */
package com.renmero.alarm.weatherui.view

import com.renmero.alarm.settle
import com.renmero.alarm.closeAppDatabase
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.R
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.weather.api.WeatherApiProvider
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import weatherserver.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test has its own server.
     */
    private val server = WeatherServer(0)

    @Before
    fun pointTheAppAtTheStandIn() {
        System.setProperty("weather.baseUrl", server.baseUrl())
        // Cleared so the API object is built anew after the property is set, not kept from an
        // earlier test.
        WeatherApiProvider.setInstance(null)
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the active network a Wi-Fi transport, so connectivity checks see the device
        // online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        // A 24-hour clock, which the "HH:mm" checks on sunrise and sunset rely on.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
    }

    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun stop() {
        // Closing the tabs ends their location updates and the view model's work.
        hosts.forEach { it.pause().stop().destroy() }
        // Runs what the teardown posted to the main looper while the server is still up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty("weather.baseUrl")
        WeatherApiProvider.setInstance(null)
        closeAppDatabase()
    }

    private fun openTab(): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts += it }
        val fragment = WeatherFragment()
        // commitNow attaches the fragment at once, so requireView has a view; the idle then runs
        // what its start posted.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits a frame at a time until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) = settle(what, Duration.ofMillis(20), check = condition)

    /**
     * commit writes synchronously, so the units are saved before the next tab opens; temperature
     * and wind always get the same system.
     */
    private fun setUnits(units: String) = app.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE)
        .edit().putString("key_temp_units", units).putString("key_wind_speed_units", units).commit()

    /** The stored weather row's column, as the server's answer was saved. */
    private fun stored(column: String): Double = MainDatabase.getDatabase(app).openHelper.readableDatabase
        .query("SELECT $column FROM weather_table ORDER BY timeInMillis DESC").use { it.moveToFirst(); it.getDouble(0) }

    @Test
    fun withLocationTheWeatherOfThePlaceShowsInTheChosenUnits() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)!!
        // The fix carries the current time and comes from the network provider, which matches the
        // coarse permission granted above.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 48.86; longitude = 2.34; time = System.currentTimeMillis()
        })
        setUnits("metric")
        var tab = openTab()
        // The fetch and its storage finish off the main thread, so this polls until the place name
        // shows.
        await("weather shown") { tab.text(R.id.location_name) == "Paris, France" }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.access_location_button).visibility)
        // Rounded with a degree sign: a stored 12.6 shows as "13°".
        assertEquals("${stored("avgTemp").roundToInt()}°", tab.text(R.id.average_temperature))
        assertEquals("${stored("minTemp").roundToInt()}°", tab.text(R.id.temperature_min))
        assertEquals("${stored("maxTemp").roundToInt()}°", tab.text(R.id.temperature_max))
        // The stored wind speed appears unrounded at the end, for example " 3.5 m/s".
        assertTrue(tab.text(R.id.wind), tab.text(R.id.wind).endsWith(" ${stored("windSpeed")} m/s"))
        val hhmm = SimpleDateFormat("HH:mm")
        // Epoch milliseconds, shown in the default time zone on the 24-hour clock.
        assertEquals(hhmm.format(Date(stored("sunriseTimeUTC").toLong())), tab.text(R.id.sunrise))
        assertEquals(hhmm.format(Date(stored("sunsetTimeUTC").toLong())), tab.text(R.id.sunset))
        assertTrue(tab.findViewById<RecyclerView>(R.id.daily_forecast_view).adapter!!.itemCount > 0)
        // Paused, the tab stops listening; resumed again and again, it listens once.
        val listening = shadowOf(locations).locationUpdateListeners.size
        hosts.last().pause()
        assertEquals(0, shadowOf(locations).locationUpdateListeners.size)
        // After two resumes the count returns to its first value rather than doubling.
        hosts.last().resume().pause().resume()
        assertEquals(listening, shadowOf(locations).locationUpdateListeners.size)

        setUnits("imperial")
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        // A new host and tab, opened after the unit and clock changes, so the new tab starts with
        // them.
        tab = openTab()
        await("weather shown") { tab.text(R.id.location_name) == "Paris, France" }
        // The stored value is converted: 20.0 becomes 20*9/5+32 = 68, shown as "68°".
        assertEquals("${(stored("avgTemp") * 9 / 5 + 32).roundToInt()}°", tab.text(R.id.average_temperature))
        assertTrue(tab.text(R.id.wind), tab.text(R.id.wind).endsWith(" mph"))
        // On a 12-hour clock an hourly forecast shows its time with the minutes.
        val hours = MainDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT timeInMillis FROM hourly_forecast_table")
            .use { generateSequence { if (it.moveToNext()) SimpleDateFormat("EEE h:mm a").format(Date(1000 * it.getLong(0))) else null }.toList() }
        val forecast = tab.findViewById<RecyclerView>(R.id.daily_forecast_view)
        // Creating and binding a holder directly gives the first row's text without laying out the
        // list.
        val row = forecast.adapter!!.createViewHolder(forecast, 0).also { forecast.adapter!!.bindViewHolder(it, 0) }.itemView
        assertTrue(row.text(R.id.date_time), row.text(R.id.date_time) in hours)
    }

    @Test
    fun withoutPermissionTheRequestShowsUntilTheUserGrantsIt() {
        val prompt = listOf(R.id.access_location_title, R.id.access_location_message, R.id.access_location_button)
        val weather = listOf(R.id.location_name, R.id.average_temperature, R.id.weather_details)
        fun View.shown(ids: List<Int>, visibility: Int) = ids.forEach { assertEquals(visibility, findViewById<View>(it).visibility) }
        // The button asks; Android answers the activity, which hands the answer to the asking fragment.
        fun View.answer(result: Int) {
            findViewById<View>(R.id.access_location_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val host = context as AppCompatActivity
            // The request the fragment made through the activity, with its code and permissions.
            val request = shadowOf(host).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
            // Granted before the answer is delivered, so a later permission check agrees with the
            // result handed back.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val denied = openTab()
        denied.shown(prompt, View.VISIBLE)
        denied.shown(weather, View.GONE)
        denied.answer(PackageManager.PERMISSION_DENIED)
        denied.shown(prompt, View.VISIBLE)

        // The denial above granted nothing, so this fresh tab also opens on the request.
        val granted = openTab()
        granted.answer(PackageManager.PERMISSION_GRANTED)
        granted.shown(prompt, View.GONE)
        granted.shown(weather, View.VISIBLE)
    }
}
