/*
 * Process-wide Application subclass whose onCreate sets up the app preferences and the time-zone
 * data before any activity is created.
 */
package com.renmero.alarm

import com.renmero.alarm.util.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.threetenabp.AndroidThreeTen
import mu.KLogging

class Application : android.app.Application() {

    companion object : KLogging() {
        /**
         * Starts as null and onCreate never sets it, so any reader must handle null.
         */
        var analytics: FirebaseAnalytics? = null
    }

    override fun onCreate() {
        super.onCreate()
        AppPreferences.instance.initPreferences(this)
        // The time-zone data threetenbp's LocalDate.now() needs (bedtime screen).
        AndroidThreeTen.init(this)
    }
}
