/*
 * Forwards the alarm start broadcast to AlarmStartService as a foreground service start. It only
 * starts the service when the action is START_ALARM, and drops any other action.
 */
package com.renmero.alarm.receiver

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.renmero.alarm.services.AlarmStartService

/**
 * Receives alarm start broadcast
 */
class AlarmReceiver : AlarmBaseReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.setClass(context, AlarmStartService::class.java)
        if (intent.action == "com.renmero.alarm.START_ALARM") {
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
