/*
 * Forwards the NO_ALARMS broadcast to NoEnabledAlarmsNotificationService on weekdays only, so
 * nothing is started on Saturday or Sunday.
 */
package com.renmero.alarm.receiver

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.renmero.alarm.services.NoEnabledAlarmsNotificationService
import java.util.Calendar

/**
 * Receives broadcast on no alarms enabled
 */
class NoAlarmsReceiver : AlarmBaseReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The day comes from the device's default time zone, e.g. a broadcast at 01:00 local
        // Saturday returns before the intent is touched.
        val today = Calendar.getInstance()
        val dayOfWeek = today.get(Calendar.DAY_OF_WEEK)
        // do not notify on weekend
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) return
        intent.setClass(context, NoEnabledAlarmsNotificationService::class.java)
        if (intent.action == "com.renmero.alarm.NO_ALARMS") ContextCompat.startForegroundService(context, intent)
    }
}
