/*
 * Hands the BEDTIME broadcast on to BedTimeService as a foreground service start; an intent with
 * any other action starts nothing.
 */
package com.renmero.alarm.receiver

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.renmero.alarm.services.BedTimeService

/**
 * Receives bedtime broadcast
 */
class BedTimeReceiver : AlarmBaseReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.setClass(context, BedTimeService::class.java)
        if (intent.action == "com.renmero.alarm.BEDTIME") ContextCompat.startForegroundService(context, intent)
    }
}
