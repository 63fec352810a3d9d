/*
 * Foreground service that carries out a child alarm's bedtime actions: a notification, a screen
 * overlay and a delayed switch to silent mode, each enabled by a flag on the parent alarm. A
 * BEDTIME intent loads the child and parent alarms from the database and runs the enabled actions,
 * while OVERLAY_STOP hides the overlay and stops the service. While the overlay is shown the
 * service stays alive; with DND but no overlay, the delayed job finishes it instead.
 */
package com.renmero.alarm.services

import android.content.Intent
import android.media.AudioManager
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.analytics.RingerController
import com.renmero.alarm.color.OverlayView
import com.renmero.alarm.db.MainDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mu.KLogging

class BedTimeService : BaseAlarmService() {

    /**
     * Assigned only in the BEDTIME branch, before performDnd can read it.
     */
    private lateinit var alarmRepository: AlarmRepository
    private lateinit var overlay: OverlayView

    /**
     * Snapshots system, music and alarm volumes, ringer mode and interruption filter into the
     * child alarm and saves it, then enables silent mode; finishWhenDone decides whether the job
     * ends the service.
     */
    private fun performDnd(childAlarm: ChildAlarmEntity, finishWhenDone: Boolean) {
        // On the main thread: without policy access, silencing shows a toast, and making one on a
        // worker thread throws.
        scope.launch {
            try {
                // delay doing DND for 15 sec
                delay(15000L)
                // Values are read after the wait, so changes the user makes during those 15 s are
                // the ones stored.
                val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                childAlarm.setStreamSystemVolume(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM))
                childAlarm.setStreamMusicVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                childAlarm.setStreamAlarmVolume(audioManager.getStreamVolume(AudioManager.STREAM_ALARM))
                childAlarm.setRingerMode(audioManager.ringerMode)
                childAlarm.setInterruptionFilter(notificationManager.currentInterruptionFilter)
                alarmRepository.updateAlarm(childAlarm)
                logger.info { "Silence service silence" }
                RingerController.enableSilentMode(this@BedTimeService)
            } finally {
                // Runs even when reading or saving fails, so a failed job still ends the service
                // when asked to.
                if (finishWhenDone) finishService()
            }
        }
    }

    private fun showBedtimeNotification() {
        val notification = AlarmNotifications.buildBedTimeNotification(this)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(3333, notification)
    }

    private fun showOverlay() {
        overlay.show()
        showOverlayNotification()
    }
    private fun showOverlayNotification() {
        val notification = AlarmNotifications.buildOverlayEnabledNotification(this)
        val notificationManager = NotificationManagerCompat.from(this)
        // Shares id 3332 with the foreground notification, so posting it replaces that
        // notification's content.
        notificationManager.notify(3332, notification)
    }


    private fun startBedtimeForeground() {
        val notification = AlarmNotifications.buildBedTimeForegroundNotification(this)
        startForeground(3332, notification)
    }

    override fun onCreate() {
        super.onCreate()
        overlay = OverlayView(this)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // With START_REDELIVER_INTENT the system can restart the service later with the last
        // delivered intent.
        if (intent == null) return START_REDELIVER_INTENT
        try {
            // Called for every action, including OVERLAY_STOP, since any start through
            // startForegroundService must reach startForeground.
            startBedtimeForeground()
            when (intent.action) {
                "com.renmero.alarm.OVERLAY_STOP" -> {
                    overlay.apply {
                        // A new service instance gets a fresh, unattached OverlayView from
                        // onCreate, and then hiding is skipped.
                        if (isAttachedToWindow) {
                            hide()
                        }
                    }
                    stopForeground(true)
                    stopSelf()
                }
                "com.renmero.alarm.BEDTIME" -> {
                    // Cleared when the overlay or the DND job must keep the service alive;
                    // otherwise the finally block ends it.
                    var finishFinally = true
                    try {
                        val db = MainDatabase.getDatabase(application)
                        val alarmDao = db.getAlarmDao()
                        alarmRepository = AlarmRepository(alarmDao)
                        // A missing extra yields -1. When either lookup returns null the branch
                        // returns early, and the finally block still finishes the service.
                        val alarmId = intent.getLongExtra("id_child_alarm", -1)
                        val childAlarm = runBlocking { alarmRepository.findChildAlarm(alarmId) }
                        if (childAlarm == null) {
                            return START_REDELIVER_INTENT
                        }
                        val alarm = runBlocking { alarmRepository.findMainAlarm(childAlarm.parentAlarmId) }
                        if (alarm == null) {
                            return START_REDELIVER_INTENT
                        }
                        if (alarm.isBedTimeNotification) {
                            showBedtimeNotification()
                        }
                        if (alarm.isBedTimeOverlay) {
                            showOverlay()
                            finishFinally = false
                        }
                        // With overlay and DND both on, performDnd receives false, so the service
                        // runs until OVERLAY_STOP; with DND alone it receives true.
                        if (alarm.isBedTimeDnd) {
                            // the DND job finishes the service itself
                            performDnd(childAlarm, finishFinally)
                            finishFinally = false
                        }
                    } finally {
                        if (finishFinally) finishService()
                    }
                }
                else -> {
                    logger.warn { "Strange action: ${intent.action}" }
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed; the inner finally has already run by this
            // point.
            logger.error { "Got an exception while starting bedtime ! $e}" }
        }
        return START_REDELIVER_INTENT
    }

    companion object : KLogging()

}
