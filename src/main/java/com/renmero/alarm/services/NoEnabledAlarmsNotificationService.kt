/*
 * Schedules a daily 20:00 broadcast to NoAlarmsReceiver and handles the resulting NO_ALARMS start.
 * On that start it shows a foreground notification, reads the enabled alarms while blocking, and
 * posts a separate notification when none exist, then finishes. The wake lock and intent
 * bookkeeping come from BaseAlarmService. Scheduling and cancelling build the same PendingIntent
 * (request code 4331 and an identical intent), so cancelNoAlarmsCheck matches what
 * scheduleDailyNoAlarmsCheck registered.
 */
package com.renmero.alarm.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.renmero.alarm.analytics.AlarmManagerHelper
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.receiver.NoAlarmsReceiver
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import mu.KLogging

class NoEnabledAlarmsNotificationService : BaseAlarmService() {

    private fun startForegroundNotification() {
        val notification = AlarmNotifications.buildCheckingAlarmsNotification(this)
        // This id differs from the 4333 used for the no-alarm note, so the stopForeground(true)
        // call in finishService does not remove that note.
        startForeground(4332, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) : Int {
        // The super call creates and acquires the shared wake lock and records the intent for
        // finishService.
        super.onStartCommand(intent,flags,startId)

        intent?.let {
            try {
                // Shown before the action is examined, so it also appears for unknown actions.
                startForegroundNotification()
                when (it.action) {
                    "com.renmero.alarm.NO_ALARMS" -> {
                        try {
                            // time to determine whether there are any alarms
                            val dao = MainDatabase.getDatabase(this.application).getAlarmDao()
                            // onStartCommand runs on the main thread, and runBlocking holds it
                            // until the query and the notification are done.
                            runBlocking {
                                // get alarms
                                val alarms = dao.getEnabledAlarms();
                                // The note is posted only when no enabled alarm exists. Otherwise
                                // nothing is shown.
                                if (alarms.isEmpty()) {
                                    // no alarms found, push out a note
                                    val noAlarmNote =
                                        AlarmNotifications.buildNoAlarmNotification(this@NoEnabledAlarmsNotificationService)
                                    val notifyManager = NotificationManagerCompat.from(this@NoEnabledAlarmsNotificationService)
                                    // make sure to use a different notification id here
                                    notifyManager.notify(4333, noAlarmNote)
                                }
                            }
                            // Runs after runBlocking returns. If the query throws, control goes
                            // straight to the catch and this call is skipped.
                            finishService()
                        } catch (e: Exception) {
                            logger.error { e }
                        }
                    }
                    else -> {
                        logger.warn { "Strange action: ${it.action}" }
                    }
                }
            } catch (x: Exception) {
                    logger.error { "Got an exception while starting bedtime ! $x}" }
            }

        }
        // The system redelivers the intent if the process dies before the service stops.
        return Service.START_REDELIVER_INTENT
    }

    companion object : KLogging() {

        /**
         * PendingIntent matching compares action, component and similar fields, so both callers
         * must build this intent the same way.
         */
        private fun buildNoAlarmsIntent(context: Context) : Intent {
            return Intent(context, NoAlarmsReceiver::class.java).apply {
                action = "com.renmero.alarm.NO_ALARMS"

                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app while it is in
                // the stopped state. FLAG_RECEIVER_FOREGROUND runs the receiver at foreground
                // priority.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            }
        }
        /**
         * Schedules a job to run every evening at 8 PM to determine if there is an alarm that is enabled.
         */
        fun scheduleDailyNoAlarmsCheck(context : Context) {
            // Starts from the current time in the default time zone.
            val alarmDateTime = GregorianCalendar()
            // 20:00 ... 8 PM
            alarmDateTime.set(GregorianCalendar.HOUR_OF_DAY,20)
            alarmDateTime.set(GregorianCalendar.MINUTE,0)
            alarmDateTime.set(GregorianCalendar.SECOND,0)
            alarmDateTime.set(GregorianCalendar.MILLISECOND,0)

            // if evening time has already passed
            if (alarmDateTime.timeInMillis <= System.currentTimeMillis()) {
                alarmDateTime.add(GregorianCalendar.DAY_OF_YEAR, 1)
            }

            // Must equal the request code in cancelNoAlarmsCheck, or the cancel would not match.
            val requestCode = 4331
            val intentArgs = buildNoAlarmsIntent(context);

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intentArgs,
                0
            )

            // Repeats every AlarmManager.INTERVAL_DAY (86400000 ms) from the first trigger.
            AlarmManagerHelper.setRepeatingAlarm(
                        alarmDateTime.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent, context)
        }

        /**
         * Cancels any pending alarm checks if they were not already run.
         */
        fun cancelNoAlarmsCheck(context : Context) {
            val requestCode = 4331;
            val intentArgs = buildNoAlarmsIntent(context);

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intentArgs,
                0
            )

            // Given a PendingIntent equal to the scheduled one, so the repeating alarm is the one
            // removed.
            AlarmManagerHelper.cancelAlarm(
                context, pendingIntent
            )
        }

    }

}
