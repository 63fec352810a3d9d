/*
 * Shows a dimmed full-screen night clock that closes on any tap and fills in the next-alarm time
 * and nearest forecast from NightClockViewModel LiveData. Charging state decides, through
 * applyPluggedState, whether the screen is kept on and woken over the keyguard. That state is read
 * once at creation from the sticky battery broadcast and then tracked by a power
 * connect/disconnect receiver. A coroutine moves the content block to a random spot every five
 * minutes, and onConfigurationChanged resets it to the corner. Both the receiver and the coroutine
 * are released in onDestroy through stopPositionUpdater.
 */
package com.renmero.alarm.nightclock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.renmero.alarm.R
import com.renmero.alarm.activities.BaseActivity
import com.renmero.alarm.databinding.ActivityNightClockBinding
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.WeatherIconMapper
import com.renmero.alarm.util.celsiusToFahrenheit
import com.renmero.alarm.util.formatAbbrev
import com.renmero.alarm.util.toUnitSystem
import com.renmero.alarm.weather.data.HourlyForecastEntity
import com.renmero.alarm.weatherui.NightClockViewModel
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NightClockActivity : BaseActivity() {
    /**
     * These flags are set while plugged in and cleared when unplugged; because the set includes
     * FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, unplugging also clears the copy that applyPluggedState adds
     * on every call.
     */
    private val keepScreenFlags =
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON

    private lateinit var binding: ActivityNightClockBinding
    private lateinit var viewModel: NightClockViewModel
    /**
     * Holds the repositioning loop so startPositionUpdater can skip a second launch and
     * stopPositionUpdater can cancel it.
     */
    private var positionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_night_clock)
        viewModel = ViewModelProviders.of(this).get(NightClockViewModel::class.java)

        // Content stays at 30% opacity for the whole session; nothing else in this class changes
        // its alpha.
        binding.contentLayout.alpha = 0.3f

        // Register for power changes
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)

        // This receiver is unregistered only in stopPositionUpdater, which runs from onDestroy.
        registerReceiver(powerReceiver, filter)
        hideSystemUi()

        binding.mainLayout.setOnClickListener { finish() }

        // A null value changes nothing, so the label keeps whatever text and visibility it had
        // before.
        viewModel.nextAlarm.observe(this) { nextAlarm ->
            if (nextAlarm != null) {
                val text =
                    getString(R.string.next_alarm_text) +
                        " " +
                        formatAbbrev(nextAlarm.millisRemaining, this)
                binding.remainingTime.text = text
                binding.remainingTime.visibility = View.VISIBLE
            }
        }

        viewModel.nearestForecasts.observe(this) { entity ->
            if (entity != null) {
                showForecast(entity)
            }
        }

        // The first move happens only after the first five-minute delay, so the content starts
        // where the layout places it.
        startPositionUpdater()

        // Start correct mode based on current charging state
        applyPluggedState(isPluggedIn())
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPositionUpdater()
    }

    /**
     * Each field is applied on its own, so a forecast with a temperature but no weather type
     * updates only the temperature view.
     */
    private fun showForecast(currentForecast: HourlyForecastEntity) {
        currentForecast.avgTemp?.let {
            binding.averageTemperature.text =
                getString(R.string.temp_degree_string, toDisplayTemperature(it))
            binding.averageTemperature.visibility = View.VISIBLE
        }
        currentForecast.weatherType?.let {
            binding.mainWeatherIcon.setImageResource(WeatherIconMapper.INSTANCE.iconForCode(it.toString()))
            binding.mainWeatherIcon.visibility = View.VISIBLE
        }
    }

    private fun isPluggedIn(): Boolean {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        val intent = registerReceiver(null, ifilter)
        if (intent == null) {
            return false
        }

        // A missing extra yields -1, which matches none of the three sources and counts as
        // unplugged.
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        return plugged == BatteryManager.BATTERY_PLUGGED_AC ||
            plugged == BatteryManager.BATTERY_PLUGGED_USB ||
            plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    /**
     * Treats temp as Celsius: 21.6 gives 22 under metric and 71 under imperial (70.88 rounded);
     * any other preference value defers to the locale's unit system.
     */
    private fun toDisplayTemperature(temp: Double): Int {
        return when (AppPreferences.instance.tempUnits) {
            "metric" -> temp.roundToInt()
            "imperial" -> celsiusToFahrenheit(temp).roundToInt()
            else ->
                when (Locale.getDefault().toUnitSystem()) {
                    "imperial" -> celsiusToFahrenheit(temp).roundToInt()
                    else -> temp.roundToInt()
                }
        }
    }

    private fun moveContentToRandomPosition() {
        // The value is coerced to at least 1 because Random.nextInt(0, until) needs until above 0,
        // so content as large as the layout lands at 0; for example, a layout 1080 wide with
        // content 600 wide gives x in 0..479.
        val maxX = (binding.mainLayout.width - binding.contentLayout.width).coerceAtLeast(1)
        val maxY = (binding.mainLayout.height - binding.contentLayout.height).coerceAtLeast(1)
        val x = Random.nextInt(0, maxX)
        val y = Random.nextInt(0, maxY)
        binding.contentLayout.x = x.toFloat()
        binding.contentLayout.y = y.toFloat()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A position picked for the old dimensions could leave the content partly off-screen until
        // the next move, so it returns to the origin.
        binding.contentLayout.x = 0f
        binding.contentLayout.y = 0f
    }

    private fun startPositionUpdater() {
        // Prevents a second loop from starting if this is called while the previous job is still
        // running.
        if (positionJob?.isActive == true) return
        positionJob =
            scope.launch(Dispatchers.Main) {
                while (true) {
                    // The delay is 300000 ms; cancelling the job throws at this suspension point
                    // and ends the loop.
                    delay(5 * 60 * 1000L)
                    moveContentToRandomPosition()
                }
            }
    }

    private fun stopPositionUpdater() {
        positionJob?.cancel()
        // Swallows the exception that unregisterReceiver throws when the receiver is no longer
        // registered.
        try {
            unregisterReceiver(powerReceiver)
        } catch (_: Exception) {}
    }

    private fun enableLockScreenFlags() {
        // setTurnScreenOn and setShowWhenLocked exist only from API 27, so older devices rely on
        // the window flags alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setTurnScreenOn(true)
                setShowWhenLocked(true)
            } catch (e: NoSuchMethodError) {
                logger.info { "Looks like some manufacturer error - $e" }
            }
        }
    }

    private fun applyPluggedState(pluggedIn: Boolean) {
        // Assigning attributes back makes the window apply the modified params; the first three
        // flags are added on every call, whatever the charging state.
        window.apply {
            attributes =
                attributes.apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON

                    flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED

                    flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN

                    flags =
                        if (pluggedIn) {
                            flags or keepScreenFlags
                        } else {
                            flags and keepScreenFlags.inv()
                        }
                }
        }
        // This runs for both states, so on API 27 and later the activity stays shown over the lock
        // screen even when unplugged.
        enableLockScreenFlags()
    }

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                // These are plain IMMERSIVE flags, not sticky: a swipe brings the bars back, and
                // they stay until these flags are set again.
                View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /**
     * Only the two power actions registered in onCreate reach this receiver; any other action
     * falls through the when with no effect.
     */
    private val powerReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_POWER_CONNECTED -> applyPluggedState(true)
                    Intent.ACTION_POWER_DISCONNECTED -> applyPluggedState(false)
                }
            }
        }
}
