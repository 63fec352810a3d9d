/*
 * Runs timers as a foreground service: each start intent carries an action and a timer id,
 * onStartCommand loads that timer from the database, records its id in activeTimerIds and routes
 * it to the handler for the action. Handlers may save the change through TimerController, then
 * post or cancel notifications keyed by the timer id. Only one timer rings at a time; the ringing
 * one is held in the shared currentTimer, and firing another timer first stops it. When no active
 * ids remain after a timer is cleared, the idle notification is removed and the service finishes.
 */
package com.renmero.alarm.timer.service

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.renmero.alarm.activities.MainActivity
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.controller.TimerController
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.ringtone.RingtonePlayer
import com.renmero.alarm.services.AlarmStartService
import com.renmero.alarm.services.BaseAlarmService
import com.renmero.alarm.timer.ui.TimerReceiverActivity
import com.renmero.alarm.ui.model.TimerDismissedEvent
import com.renmero.alarm.ui.model.TimerHolder
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.runIfSdkBelow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import mu.KLogging
import org.greenrobot.eventbus.EventBus

class TimerService : BaseAlarmService() {

    /**
     * Pending auto-dismiss for the ringing timer; it is cancelled whenever the alarm stops, so an
     * earlier countdown cannot silence a timer that fires later.
     */
    private var dismissJob: Job? = null
    private lateinit var timerController: TimerController
    /**
     * Ids of timers loaded by a command and not yet cleared. An id is added only when the database
     * returns its timer and removed only by clearTimerNotifications, so an empty set lets the
     * service finish.
     */
    private val activeTimerIds = mutableSetOf<Int>()


    /**
     * Stops a timer in any state. It silences the timer only if that timer is ringing, and saves
     * the stopped state only when shouldUpdateTimersList is true. It then drops the timer's
     * notifications and active id, which may end the service. A null timer does nothing.
     */
    private fun stopTimer(selectedTimer: TimerEntity?, shouldUpdateTimersList: Boolean) {
        if (selectedTimer != null) {
            if (selectedTimer.id == currentTimer?.id) {
                stopCurrentAlarm()
            }
            if (shouldUpdateTimersList) {
                runBlocking {
                    timerController.stopTimer(application, selectedTimer)
                }
            }

            clearTimerNotifications(selectedTimer.id)
            stopServiceIfIdle()
        }
    }

    private fun stopCurrentAlarm() {
        RingtonePlayer.INSTANCE.stop()
        stopVibration()
        dismissJob?.cancel()
        // Its firing has ended, so a timer firing next does not take it for a firing one.
        currentTimer = null
    }

    private fun showTimerNotification(timer: TimerEntity?) {
        if (timer != null) {
            val timerIntent = Intent(application, MainActivity::class.java).apply {
                action = "com.renmero.alarm.START_TIMER"
                putExtra("SELECTED_TAB", 1)
            }

            val navigateToTimer =
                AlarmNotifications.buildTimerNotification(application, timerIntent, timer)

            // Running notifications use timer.id + 100, so timer 5 posts as 105, and each later
            // call for that timer replaces it instead of adding another.
            NotificationManagerCompat.from(application).notify(timer.id + 100, navigateToTimer)
        }
    }

    companion object : KLogging() {
        /**
         * Kept in the companion so it outlives one service instance in the process. It is Volatile
         * because the auto-dismiss coroutine reads it on a Default dispatcher thread.
         */
        @Volatile
        private var currentTimer: TimerEntity? = null
    }

    override fun onCreate() {
        super.onCreate()
        val dao = MainDatabase.getDatabase(application).getTimerDao()
        timerController = TimerController(dao)
        // The !! throws if the system returns no AudioManager, so creation fails.
        audioManager = ContextCompat.getSystemService(application, AudioManager::class.java)!!
        // Reset because the companion value may still hold a timer from an earlier instance of the
        // service in this process.
        currentTimer = null
        // Puts the service in the foreground with idle notification 13338 as soon as it is
        // created.
        showIdleNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCurrentAlarm()
        activeTimerIds.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            if (intent != null) {
                // -1 is used when the extra is absent; if getTimer finds no timer for it,
                // selectedTimer is null, and the per-timer handlers treat null as nothing to do.
                val timerId = intent.getIntExtra("timer_id", -1)
                val selectedTimer = runBlocking {
                    prepareTimerById(timerId)
                }

                // Passed to handlers as shouldUpdateTimersList, so the stored timer changes only
                // for intents marked as coming from a notification.
                val afterNotificationTap =
                    intent.getBooleanExtra("fromNotification", false)

                when (intent.action) {
                    "com.renmero.alarm.START_TIMER" -> {
                        showIdleNotification()
                        showTimerNotification(selectedTimer)
                    }

                    "com.renmero.alarm.PAUSE_TIMER" -> pauseTimer(selectedTimer, afterNotificationTap)
                    "com.renmero.alarm.FIRED_TIMER" -> fireTimer(selectedTimer)
                    "com.renmero.alarm.RESUME_TIMER" -> resumeTimer(selectedTimer, afterNotificationTap)
                    "com.renmero.alarm.ADD_MINUTE_TIMER" -> addMinute(selectedTimer, afterNotificationTap)
                    "com.renmero.alarm.STOP_TIMER" -> stopTimer(selectedTimer, afterNotificationTap)
                    "com.renmero.alarm.STOP_CURRENT_TIMER" -> stopCurrentTimer()
                    "com.renmero.alarm.RESTART_CURRENT_TIMER_ACTION" -> restartCurrentTimer()
                    "com.renmero.alarm.DELETE_TIMER" -> deleteTimer(timerId)
                    else -> logger.warn { "Strange action: ${intent.action}" }
                }
            }
        } catch (e: Exception) {
            AlarmStartService.logger.error { "Got an exception while starting timer ! $e}" }
        } finally {
            // Runs after success and after any caught exception, so the wake lock is released once
            // per command.
            releaseWakeLock()
        }
        // Asks the system, if it kills the service, to restart it and deliver the last intent
        // again.
        return START_REDELIVER_INTENT
    }

    suspend fun prepareTimerById(timerId: Int): TimerEntity? {
        return timerController.getTimer(timerId)
            ?.also {
                activeTimerIds.add(timerId)
            }
    }

    private fun pauseTimer(timer: TimerEntity?, shouldUpdateTimersList: Boolean) {
        timer?.also {
            if (shouldUpdateTimersList) {
                runBlocking {
                    timerController.pauseTimer(application, it)
                }
            }
            // Built once the stored update above is done, so the buttons show the new state.
            showTimerNotification(timer)
        }
    }

    private fun fireTimer(timer: TimerEntity?) {
        timer?.also {
            // A different ringing timer is stopped, and its stopped state saved, before this one
            // takes over; the same timer firing again is not stopped.
            if (currentTimer != null && currentTimer?.id != timer.id) {
                stopTimer(currentTimer, true)
            }
            currentTimer = timer
            startFiringTimer(it)
        }
    }

    private fun startFiringTimer(timer: TimerEntity) {
        val timerFiredIntent =
            Intent(application, TimerReceiverActivity::class.java).apply {
                action = "com.renmero.alarm.FIRED_TIMER"
                putExtra("timer_id", timer.id)
            }

        val firedTimerNotification =
            AlarmNotifications.buildFiredTimerNotification(application, timerFiredIntent, timer)

        // Fired notifications use 1000 + id, for example 1005 for timer 5, and this call makes
        // that notification the service's foreground one.
        startForeground(1000 + timer.id, firedTimerNotification)

        if (timer.shouldVibrate) {
            vibrate()
        }

        playRingtone(timer.ringtoneUri)
        dismissJob = runDelayedDismiss()
        // The ringing screen is started directly only on versions below Q.
        runIfSdkBelow(Build.VERSION_CODES.Q) {
            application.startActivity(timerFiredIntent)
        }

        EventBus.getDefault().post(TimerHolder(timer))
    }

    private fun resumeTimer(timer: TimerEntity?, shouldUpdateTimersList: Boolean) {
        timer?.also {
            if (shouldUpdateTimersList) {
                runBlocking {
                    timerController.resumeTimer(application, it)
                }
            }
            showTimerNotification(timer)
        }
    }

    private fun addMinute(timer: TimerEntity?, shouldUpdateTimersList: Boolean) {
        timer?.also {
            if (shouldUpdateTimersList) {
                runBlocking {
                    timerController.addMinuteTimer(application, it)
                }
            }
            showTimerNotification(timer)
        }
    }

    private fun restartCurrentTimer() {
        currentTimer?.also {
            // stopCurrentAlarm sets currentTimer to null, but it still refers to the timer, so the
            // steps below act on it. Its id stays in activeTimerIds because the timer keeps
            // running.
            stopCurrentAlarm()
            AlarmNotifications.cancelNotification(application, it.id + 100)
            AlarmNotifications.cancelNotification(application, it.id + 1000)
            runBlocking {
                timerController.restartCurrentTimer(application, it)
            }
            showTimerNotification(it)
        }
    }

    private fun stopCurrentTimer() {
        currentTimer?.also {
            stopCurrentAlarm()
            runBlocking {
                timerController.stopTimer(application, it)
            }
            clearTimerNotifications(it.id)
            stopServiceIfIdle()
        }
    }

    private fun deleteTimer(timerId: Int) {
        // Nothing is written to the database here; only the ringing, the notifications and the
        // active id are cleared.
        if (timerId == currentTimer?.id) {
            stopCurrentAlarm()
        }
        clearTimerNotifications(timerId)
        stopServiceIfIdle()
    }

    private fun runDelayedDismiss(): Job {
        return scope.launch(Dispatchers.Default) {
            // Silence time is in minutes, -1 means never dismiss automatically
            val silenceTime = AppPreferences.instance.timerSilenceAfter.toInt()
            if (silenceTime != -1) {
                // Converts minutes to milliseconds: a setting of 5 waits 5 * 60 * 1000 = 300000
                // ms.
                delay((silenceTime * 60 * 1000).toLong())

                val autoDismissNotification =
                    AlarmNotifications.buildAutoDismissTimerNotification(application)

                NotificationManagerCompat.from(application).notify(
                    13448,
                    autoDismissNotification
                )

                EventBus.getDefault().post(TimerDismissedEvent())
                // Stops through the shared currentTimer, which saves the stopped state and may
                // finish the service.
                stopCurrentTimer()
            }
        }
    }

    private fun showIdleNotification() {
        val initializationIntent =
            Intent(application, MainActivity::class.java).apply {
                action = "com.renmero.alarm.START_TIMER"
            }

        startForeground(
            13338,
            AlarmNotifications.buildStartTimerNotification(application,initializationIntent)
        )
    }

    private fun stopServiceIfIdle() {
        // Idle notification 13338 is cancelled before finishing, so it does not stay posted after
        // the service ends.
        if (activeTimerIds.isEmpty()) {
            AlarmNotifications.cancelNotification(application, 13338)
            finishService()
        }
    }

    private fun clearTimerNotifications(timerId: Int) {
        // Running timer notifications use id + 100, fired ones id + 1000
        AlarmNotifications.cancelNotification(application, timerId + 100)
        AlarmNotifications.cancelNotification(application, timerId + 1000)
        // Removing the id is what lets stopServiceIfIdle finish the service once the last timer is
        // cleared.
        activeTimerIds.remove(timerId)
    }
}
