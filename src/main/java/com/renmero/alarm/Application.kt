package com.renmero.alarm

import com.renmero.alarm.util.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import o.c

class Application : android.app.Application() {

    companion object : c() {
        var analytics: FirebaseAnalytics? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity starts, so preferences are ready for them.
        AppPreferences.initPreferences(this)
    }
}
