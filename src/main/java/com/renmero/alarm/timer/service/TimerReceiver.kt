/*
 * Sends the received intent on to TimerService and starts that service in the foreground only for
 * the fired-timer action. Other actions are ignored.
 */
package com.renmero.alarm.timer.service

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.renmero.alarm.receiver.AlarmBaseReceiver

class TimerReceiver : AlarmBaseReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.setClass(context, TimerService::class.java)
        when (intent.action) {
            "com.renmero.alarm.FIRED_TIMER" -> ContextCompat.startForegroundService(context, intent)
        }
    }
}
