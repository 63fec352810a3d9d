/*
 * Foreground service that rebuilds scheduled alarms from the database when started with one of the
 * ServiceActions restore actions. onStartCommand first posts a foreground notification, then runs
 * AlarmRepository.recoverAlarms synchronously and finishes the service.
 */
package com.renmero.alarm.services

import android.content.Intent
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.db.MainDatabase
import kotlinx.coroutines.runBlocking
import mu.KLogging

class AlarmsRestoreService : BaseAlarmService() {

    private fun showForegroundNotification() {
        val notification = AlarmNotifications.buildStartAlarmNotification(application)
        startForeground(13337, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null && ServiceActions.getActions().contains(intent.action)) {
            // Comes before the blocking restore, because a service launched through
            // startForegroundService must call startForeground soon after starting.
            showForegroundNotification()
            logger.info { "Received intent: $intent, started alarms recovering" }
            // runBlocking holds onStartCommand until recovery returns, so finishService runs only
            // after recoverAlarms completes.
            runBlocking {
                val db = MainDatabase.getDatabase(application)
                val alarmDao = db.getAlarmDao()
                val alarmRepository = AlarmRepository(alarmDao)
                alarmRepository.recoverAlarms(application)
            }
            finishService()
        }
        return START_REDELIVER_INTENT
    }

    companion object : KLogging()
}
