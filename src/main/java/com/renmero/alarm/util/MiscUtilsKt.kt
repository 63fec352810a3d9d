/*
 * Provides small conversions and checks: string and intent-extra defaults, boolean-to-int, an SDK
 * level test, a network transport check, a locale-based choice between metric and imperial, and
 * temperature and speed unit conversions.
 */
@file:JvmName("MiscUtilsKt")

package com.renmero.alarm.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import java.util.Locale

/**
 * Both null and empty fall back to default; a string of only whitespace is returned as it is.
 */
fun String?.orDefault(default: String) =
    if (isNullOrEmpty()) default else this

fun Intent.getStringExtra(name: String, defaultValue: String): String = getStringExtra(name) ?: defaultValue

fun getStringExtraOrDefault(intent: Intent, name: String, defaultValue: String) = intent.getStringExtra(name, defaultValue)

fun boolToInt(expression: Boolean): Int {
    return if (expression) 1 else 0
}

fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val network = manager.activeNetwork

    if (network != null) {
        val capabilities = manager.getNetworkCapabilities(network)

        if (capabilities != null) {
            // Returns true when the active network carries any of these four transports; whether
            // it actually reaches the internet is not checked.
            return (capabilities.hasTransport(TRANSPORT_WIFI)
                    || capabilities.hasTransport(TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(TRANSPORT_BLUETOOTH)
                    )
        }
    }

    return false
}

/**
 * Get country code to determine whether to use metric or imperial units
 * (US/Myanmar/Liberia/UK use imperial).
 */
fun Locale.toUnitSystem(): String {
    // A locale without a country gives an empty code and falls through to metric, while Locale.UK
    // gives imperial.
    return when (country.uppercase(Locale.ROOT)) {
        "US", "LR", "MM", "GB" -> "imperial"
        else -> "metric"
    }
}

fun getUnitSystemForLocale(locale: Locale) = locale.toUnitSystem()

fun isSdkAtLeast(sdk: Int): Boolean {
    return Build.VERSION.SDK_INT >= sdk
}

fun celsiusToFahrenheit(temp: Double): Double {
    // For example, 20 gives 20*9/5+32 = 68.
    return temp * 9 / 5 + 32
}

fun metersPerSecondToMph(speed: Double): Double {
    // One mph is 0.44704 m/s, so 10 m/s gives about 22.37 mph.
    return speed / 0.44704
}
