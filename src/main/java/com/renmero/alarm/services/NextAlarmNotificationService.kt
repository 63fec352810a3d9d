/*
 * Foreground service that keeps a notification showing the next child alarm, following the
 * repository's nextChildAlarm LiveData. A START action shows a foreground notification first, then
 * observes the alarm. Each change either updates the notification or, when there is no next alarm,
 * cancels it and stops the service. A STOP action stops the service directly.
 */
package com.renmero.alarm.services

import android.app.Service
import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.db.MainDatabase
import mu.KLogging

class NextAlarmNotificationService : LifecycleService() {
    private fun startForegroundNotification() {
        val notification = AlarmNotifications.buildLookingNextAlarmNotification(this)

        // The foreground notification is shown before the database work starts.
        startForeground(13336, notification)
    }
    /**
     * Set once an observer is registered. Later START intents then return early, so each service
     * instance holds only one observer.
     */
    private var observingAlarms = false;

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // LifecycleService needs this super call to dispatch its start lifecycle event.
        super.onStartCommand(intent, flags, startId)
        // make sure only to react for correct action
        intent?.action?.let {
            when (it) {
                "START_NEXT_ALARM_NOTIFICATION" -> {
                    if (observingAlarms) {
                        // Leaves only the let block. Control still reaches the
                        // START_REDELIVER_INTENT return.
                        return@let;
                    }
                    // first show notification
                    startForegroundNotification()
                    // then do the work
                    val dao = MainDatabase.getDatabase(this.application).getAlarmDao();
                    val alarmRepository = AlarmRepository(dao);

                    // The observer is bound to this service's lifecycle, so LiveData removes it
                    // when the service is destroyed.
                    alarmRepository.nextChildAlarm.observe(this, object : Observer<ChildAlarmEntity?> {
                        override fun onChanged(alarm: ChildAlarmEntity?) {
                           // A null value means no next alarm exists. The notification is
                           // cancelled and the service stops itself.
                           if (alarm != null) {
                               AlarmNotifications.showNextAlarmNotification(
                                   this@NextAlarmNotificationService, alarm
                               )
                           } else {
                               // make sure to hide the notification
                               AlarmNotifications.cancelNextAlarmNotification(
                                   this@NextAlarmNotificationService
                               )
                               stopForeground(true)
                               stopSelf()
                           }
                        }

                    })
                    observingAlarms = true
                }
                "STOP_NEXT_ALARM_NOTIFICATION" -> {
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent. A null action or an unknown action does nothing.
        return Service.START_REDELIVER_INTENT
    }

    companion object : KLogging()
}
