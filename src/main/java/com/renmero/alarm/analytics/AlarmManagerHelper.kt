package com.renmero.alarm.analytics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/**
 * Schedules and cancels the broadcasts of alarms, bedtime reminders, timers and the daily check
 * through the AlarmManager, waking the device.
 */
object AlarmManagerHelper {

    /** Fires once at [time] (epoch ms), also while the device idles (API 23+). */
    fun setExactAlarm(time: Long, pendingIntent: PendingIntent, context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    /** Fires first at [time] (epoch ms), then every [interval] ms. */
    fun setRepeatingAlarm(time: Long, interval: Long, pendingIntent: PendingIntent, context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent)
    }

    fun cancelAlarm(context: Context, pendingIntent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }
}
