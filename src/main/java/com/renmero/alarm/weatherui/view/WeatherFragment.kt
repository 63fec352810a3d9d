/*
 * Shows the current weather and a horizontal daily forecast for the device's location.
 * onCreateView inflates the binding, gets a MainViewModel scoped to the activity, and observes its
 * weather LiveData, binding each non-null value. Location fixes from the fused provider are passed
 * to refreshWeather, and the result comes back through that same LiveData. Updates start in
 * onResume once coarse location is granted, or straight after the button's permission request
 * succeeds, and they stop in onPause. Without the permission, only the access prompt is shown.
 */
package com.renmero.alarm.weatherui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.billing.MainViewModel
import com.renmero.alarm.databinding.AbstractWeatherBinding
import com.renmero.alarm.ui.BaseFragment
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.CompassDirection
import com.renmero.alarm.util.WeatherIconMapper
import com.renmero.alarm.util.celsiusToFahrenheit
import com.renmero.alarm.util.formatDateTime
import com.renmero.alarm.util.getUnitSystemForLocale
import com.renmero.alarm.util.metersPerSecondToMph
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.weather.data.WeatherWithForecast
import com.renmero.alarm.weather.ui.ForecastAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt

class WeatherFragment : BaseFragment() {

    /**
     * All three lateinit fields are assigned in onCreateView, so touching them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractWeatherBinding
    private lateinit var weatherViewModel: MainViewModel
    private lateinit var mLocationManager: FusedLocationProviderClient

    /**
     * Returns the display temperature based on the user's unit preference
     * or the device default when no unit system is selected
     * @param temp Temperature in celsius to display
     */
    private fun toDisplayTemp(temp: Double): Int{
        // Any value other than "metric" or "imperial", including an unset one, falls back to the
        // locale's unit system. roundToInt rounds halves upward, so 21.5 gives 22 and -0.5 gives
        // 0.
        return when(AppPreferences.instance.tempUnits){
            "metric" -> temp.roundToInt()
            "imperial" -> celsiusToFahrenheit(temp).roundToInt()
            else -> {
                val defaultTemp = when(getUnitSystemForLocale(Locale.getDefault())){
                    "imperial" -> celsiusToFahrenheit(temp)
                    else -> temp
                }
                    defaultTemp.roundToInt()
                }
            }
    }
    @SuppressLint("MissingPermission") // permissions already handled
    private fun startLocationUpdates() {
        // This uses a default LocationRequest. Results arrive on the main looper, so
        // refreshWeather is called on the main thread. The one callback is registered once however
        // often this runs, and onPause removes it.
        mLocationManager.requestLocationUpdates(LocationRequest(), locationCallback, Looper.getMainLooper())
    }

    /**
     * This object is created once with the fragment. The same instance is passed to both
     * requestLocationUpdates and removeLocationUpdates, which lets onPause unregister it.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            // lastLocation is the newest fix in the batch. A null result or a null location is
            // ignored and does not trigger a refresh.
            locationResult?.lastLocation?.let {
                // The longitude is passed first and the latitude second.
                weatherViewModel.refreshWeather(it.longitude, it.latitude)
            }
        }
    }
    /**
     * The three permission-prompt views are always shown or hidden together.
     */
    private fun setAccessLayoutVisibility(visibility: Int){
        binding.apply {
            accessLocationTitle.visibility = visibility
            accessLocationMessage.visibility = visibility
            accessLocationButton.visibility = visibility
        }
    }

    private fun setWeatherLayoutVisibility(visibility: Int){
        binding.apply {
            locationName.visibility = visibility
            weatherDescription.visibility = visibility
            mainWeatherIcon.visibility = visibility
            averageTemperature.visibility = visibility
            temperatureMax.visibility = visibility
            temperatureMin.visibility = visibility
            weatherDetails.visibility = visibility
            dailyForecastView.visibility = visibility
        }
    }

    /**
     * Depending on permission status either show the request access to location
     * dialog or weather details
     */
    private fun updateVisibility(hasAccessFineLocation: Boolean){
        // The two view groups are always set to opposite states, so the prompt and the weather are
        // never visible at the same time.
        when (hasAccessFineLocation) {
            true -> {
                setAccessLayoutVisibility(View.GONE)
                setWeatherLayoutVisibility(View.VISIBLE)
            }
            else -> {
                setAccessLayoutVisibility(View.VISIBLE)
                setWeatherLayoutVisibility(View.GONE)
            }
        }
    }
    /**
     * Each field is bound only when it is non-null, so a missing value leaves that view's previous
     * text in place rather than clearing it.
     */
    private fun bindWeather(weatherWithForecast: WeatherWithForecast) {
        weatherWithForecast.weather.let {
            if(it.cityName != null && it.country != null) {
                // The country code is turned into a display name in the device language, for
                // example "DE" becomes "Germany" under an English locale.
                val country = Locale("", it.country).displayCountry
                binding.locationName.text = "${it.cityName}, $country"
            }
            it.avgTemp?.let { avgTemp -> binding.averageTemperature.text = getString(R.string.temp_degree_string, toDisplayTemp(avgTemp))}
            it.minTemp?.let { minTemp -> binding.temperatureMin.text = getString(R.string.temp_degree_string, toDisplayTemp(minTemp))}
            it.maxTemp?.let { maxTemp -> binding.temperatureMax.text = getString(R.string.temp_degree_string, toDisplayTemp(maxTemp))}
            // The numeric weather type is converted to a string to look up its icon resource.
            it.weatherType?.let { weatherType -> binding.mainWeatherIcon.setImageResource(WeatherIconMapper.INSTANCE.iconForCode(weatherType.toString()))}
            // Only the first character is title-cased, so "light rain" becomes "Light rain". A
            // null description clears the text.
            binding.weatherDescription.text = it.description?.replaceFirstChar(Char::titlecase) ?: ""

            it.sunriseTimeUTC?.let { sunrise ->
                binding.sunrise.text = formatDateTime(sunrise, requireActivity(), "HH:mm", "hh:mm a")
            }
            it.sunsetTimeUTC?.let { sunset ->
                binding.sunset.text = formatDateTime(sunset, requireActivity(), "HH:mm", "hh:mm a")
            }
            it.tempFeelsLike?.let { tempFeelsLike -> binding.feelsLike.text = getString(R.string.temp_degree_string, toDisplayTemp(tempFeelsLike))}
            it.humidity?.let { humidity -> binding.humidity.text = "${humidity}%"}
            it.windSpeed?.let { windSpeed ->
                val windSpeedValue = windSpeed
                // The "#.0" pattern always keeps one decimal and drops a leading zero: 12.34
                // becomes "12.3" and 0.7 becomes ".7". The metric branch skips this format and
                // uses Double.toString, so 3.0 stays "3.0".
                val decimalFormat = DecimalFormat("#.0")
                // This uses the same preference-then-locale fallback as toDisplayTemp.
                val uiSpeed = when(AppPreferences.instance.windSpeedUnits){
                    "metric" -> windSpeedValue.toString() + resources.getString(R.string.ms_speed)
                    "imperial" ->  decimalFormat.format(metersPerSecondToMph(windSpeedValue)) + resources.getString(R.string.mph_speed)
                    else ->  {
                        when(getUnitSystemForLocale(Locale.getDefault())){
                            "imperial" -> decimalFormat.format(metersPerSecondToMph(windSpeedValue)) + resources.getString(R.string.mph_speed)
                            else ->  windSpeedValue.toString() + resources.getString(R.string.ms_speed)
                        }
                    }
                }

                // When a wind degree is present, its compass name is put in front of the speed,
                // separated by a space. Otherwise only the speed is shown.
                val windSpeedText = if(it.windDegree != null){
                    CompassDirection.instance.directionName(
                        requireContext(),
                        it.windDegree
                    ) + " " + uiSpeed
                } else {
                    uiSpeed
                }
                binding.wind.text = windSpeedText
            }
            it.cloudiness?.let { cloudiness -> binding.cloudiness.text = "${cloudiness}%"}

            // Every emission builds a new adapter and layout manager, replacing the previous list
            // contents.
            val adapter = ForecastAdapter(weatherWithForecast.forecasts)
            binding.dailyForecastView.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_weather,
            container,
            false)

        // Because the ViewModel is scoped to the activity, the instance survives recreation of
        // this fragment's view and is shared with other fragments of the same activity.
        weatherViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        mLocationManager = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The fragment itself is the lifecycle owner here, and null emissions are skipped before
        // binding.
        weatherViewModel.weather.observe(this, Observer {
            if(it == null) return@Observer

            bindWeather(it)
        })

        binding.accessLocationButton.setOnClickListener {
            performHaptic(it)
            // request access to location
            askForPermissions(Permission.ACCESS_COARSE_LOCATION) {
                // If the permission is refused, this returns early, leaving the access prompt
                // visible and no updates running.
                if (!it.isAllGranted(Permission.ACCESS_COARSE_LOCATION)) return@askForPermissions
                // access to location granted, refresh weather details
                Analytics.logEvent("Weather_locationPermissionGranted")
                updateVisibility(true)
                // Updates start right away here, because the fragment is already resumed and the
                // grant does not wait for another onResume.
                startLocationUpdates()
            }
        }

        // update visibility on app launch because permission status may have changed
        updateVisibility(false)
        // The prompt is shown first and replaced by the weather views only if coarse location is
        // already granted.
        if(isAllGranted(Permission.ACCESS_COARSE_LOCATION)){
            updateVisibility(true)
        }
        return binding.root
    }

    /**
     * No extra cleanup is done here, since location updates are already removed in onPause.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Without the permission, nothing is requested, and the prompt button remains the only way
        // to start updates.
        if(isAllGranted(Permission.ACCESS_COARSE_LOCATION)){
            startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback stops refreshWeather calls while the fragment is paused. onResume
        // registers it again.
        mLocationManager.removeLocationUpdates(locationCallback)
    }

}
