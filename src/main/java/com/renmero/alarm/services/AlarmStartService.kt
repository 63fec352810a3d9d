/*
 * Rings an alarm when a START_ALARM intent arrives: it loads the child alarm and its parent alarm
 * from the database, picks the wake-up screen from the parent's test kind, then shows the alarm
 * notification, opens that screen, sets volume, vibration and ringtone, and starts background
 * coroutines on scope. The ringing alarm, its screen intent, its description and the snooze flags
 * live in companion fields, which the intent handlers update and other code reads. DISMISS_CURRENT
 * and SNOOZE_CURRENT stop playback through cancelJobs, and dismissal also clears that shared state
 * and finishes the service. Notification id 13337 is shared by the foreground notice, the alarm
 * notification and the auto-dismiss notice, so each replaces the last.
 */
package com.renmero.alarm.services

import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.renmero.alarm.analytics.RingerController
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.ui.model.DescribedToggle
import com.renmero.alarm.ringtone.RingtonePlayer
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.impl.AlarmMathTest
import com.renmero.alarm.wakeup_activities.impl.ColorTest
import com.renmero.alarm.wakeup_activities.impl.QRCodeTest
import com.renmero.alarm.wakeup_activities.impl.ShakeTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mu.KLogging
import org.greenrobot.eventbus.EventBus

class AlarmStartService : BaseAlarmService() {

    /**
     * Created only when gradual volume is on; cancelJobs cancels it, so snooze and dismiss both
     * stop the volume ramp.
     */
    private var gradualVolumeJob: Job? = null
    /**
     * Auto-dismiss timer; startAlarm replaces this reference with a new job each time an alarm
     * rings.
     */
    private var delayedDismissJob: Job? = null
    /**
     * Countdown refresher; cancelJobs leaves it running, so it survives a snooze, and only dismiss
     * cancels it.
     */
    private var notificationJob: Job? = null
    /**
     * Assigned at the start of every onStartCommand that has an intent; code reaching it before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var alarmRepository: AlarmRepository
    /**
     * The no-argument Handler binds to the constructing thread's looper; services are built on the
     * main thread, so posts run there.
     */
    private val mainHandler = Handler()

    override fun onCreate() {
        super.onCreate()
        // Promotes the service to the foreground before any intent is processed; onStartCommand
        // repeats this for every START_ALARM request.
        startForegroundNotice()
    }

    /**
     * Each request returns START_REDELIVER_INTENT, except dismissal, which returns
     * START_NOT_STICKY. The finally block runs releaseWakeLock even when the dismiss branch
     * returns early or an exception is thrown.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.let {
            try {
                alarmRepository = AlarmRepository(MainDatabase.getDatabase(application).getAlarmDao())
                when (it.action) {
                    "com.renmero.alarm.START_ALARM" -> {
                        startForegroundNotice()
                        // A missing extra yields -1; when the lookup returns null, nothing below
                        // runs.
                        val childAlarmId = it.getLongExtra("id_child_alarm", -1L)
                        // runBlocking holds the main thread until the database lookup finishes.
                        val childOpt = runBlocking { alarmRepository.findChildAlarm(childAlarmId) }
                        childOpt?.let { childAlarm ->
                            val ringingAlarm = currentAlarm
                            // An alarm from another parent replaces the one ringing, which is
                            // stopped and dismissed first. A child of the same parent just takes
                            // its place without a dismiss call.
                            if (ringingAlarm != null && ringingAlarm.parentAlarmId != childAlarm.parentAlarmId) {
                                cancelJobs()
                                dismiss(ringingAlarm)
                            }
                            currentAlarm = childAlarm
                            // Cleared so the notification updater stops showing the snooze
                            // countdown for the new ring.
                            snoozed = false
                            val mainOpt =
                                runBlocking { alarmRepository.findMainAlarm(childAlarm.parentAlarmId) }
                            mainOpt?.let { mainAlarm ->
                                currentDescription = mainAlarm.description
                                // A snooze period of 0 means snooze is off for this alarm.
                                isCurrentSnoozeEnabled = mainAlarm.snoozePeriod != 0
                                var testEnabled = false
                                val notificationIntent: Intent =
                                    when (mainAlarm.wakeUpTest) {
                                        1 -> {
                                            testEnabled = true
                                            with(Intent(application, AlarmMathTest::class.java)) {
                                                putExtra(
                                                    "TEST_MATH_DIFFICULT",
                                                    mainAlarm.testComplexity
                                                )
                                            }
                                        }

                                        2 -> {
                                            testEnabled = true
                                            with(Intent(application, QRCodeTest::class.java)) {
                                                putExtra(
                                                    "TEST_QR_DATA",
                                                    mainAlarm.testData
                                                )
                                            }
                                        }

                                        3 -> {
                                            testEnabled = true
                                            Intent(application, ColorTest::class.java)
                                        }

                                        4 -> {
                                            testEnabled = true
                                            with(Intent(application, ShakeTest::class.java)) {
                                                putExtra(
                                                    "TEST_SHAKE_DIFFICULT",
                                                    mainAlarm.testComplexity
                                                )
                                            }
                                        }

                                        else -> Intent(application, AlarmReceiverActivity::class.java)
                                    }
                                notificationIntent.putExtra(
                                    "alarm_description",
                                    mainAlarm.description
                                )
                                // NEW_TASK is required because the screen is started from the
                                // application context. CLEAR_TASK drops any screen already in that
                                // task.
                                notificationIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                // Kept so getRedirectActivity can return this screen later.
                                currentIntent = notificationIntent
                                startAlarm(notificationIntent, childAlarm, mainAlarm, testEnabled)
                            }
                        }
                    }

                    "com.renmero.alarm.DISMISS_CURRENT" -> {
                        dismissCurrent()
                        return START_NOT_STICKY
                    }
                    "com.renmero.alarm.SNOOZE_CURRENT" -> if (currentAlarm != null) snooze()
                    else -> logger.warn { "Strange action: ${it.action}" }
                }

            } catch (e: Exception) {
                // Errors are only logged; the request still ends with the wake lock released and
                // redelivery requested.
                logger.error { "Got an exception while starting alarm ! $e}" }
            } finally {
                releaseWakeLock()
            }
            return START_REDELIVER_INTENT
        }
        // A null intent, as on a sticky restart, does nothing but release the wake lock.
        releaseWakeLock()
        return START_REDELIVER_INTENT
    }

    /**
     * Order: silence the bedtime overlay, post the ringing notification, open the screen,
     * reschedule, start sound and vibration, announce, arm the auto-dismiss, then start the
     * updater.
     */
    private fun startAlarm(
        intent: Intent, childAlarmEntity: ChildAlarmEntity,
        mainAlarm: AlarmEntity, testEnabled: Boolean
    ) {
        prepareAlarm(mainAlarm, childAlarmEntity)
        val notification =
            AlarmNotifications.buildAlarmNotification(
                application,
                intent,
                mainAlarm.description,
                testEnabled
            )
        // Uses the foreground notice's id, so the ringing notification takes the notice's place.
        NotificationManagerCompat.from(application).notify(13337, notification)
        application.startActivity(intent)
        // Rescheduling is launched on Main and not awaited, so the ringtone starts without waiting
        // for it.
        scope.launch {
            withContext(Dispatchers.Main) {
                alarmRepository.rescheduleAlarm(childAlarmEntity, application)
            }
        }
        prepareAlarmOutput(mainAlarm)
        // Subscribers receive the description and whether snooze is enabled.
        EventBus.getDefault().post(DescribedToggle(mainAlarm.description, mainAlarm.snoozePeriod != 0))
        delayedDismissJob = scheduleDelayedDismiss()
        runNotificationUpdater(mainAlarm.description, intent)
    }


    private fun startForegroundNotice() {
        startForeground(13337, AlarmNotifications.buildStartAlarmNotification(application))
    }

    private fun runNotificationUpdater(
        description: String,
        intent: Intent
    ) {
        // When a loop is already active, no second loop starts, and the running loop keeps the
        // description and intent it captured first.
        val runningJob = notificationJob
        if (runningJob != null && runningJob.isActive) {
            return
        }
        notificationJob = scope.launch(Dispatchers.Default) {
            logger.debug { "${Thread.currentThread().name} | Started notification updater coroutine" }
            while (true) {
                // Every 5 seconds it reads the shared state and posts a time-remaining notice to
                // the main thread only while snoozed. During ringing it just waits.
                currentAlarm?.let {
                    if (snoozed) {
                        mainHandler.post {
                            AlarmNotifications.showTimeRemainingNotification(
                                application,
                                intent,
                                description,
                                it
                            )
                        }
                    }
                }
                delay(5000L)
            }
        }
    }

    // region Alarm management methods

    private fun resetState() {
        // Drops queued posts so a pending time-remaining notice cannot reappear after the cancel
        // below.
        mainHandler.removeCallbacksAndMessages(null)
        AlarmNotifications.cancelTimeRemainingNotification(application)
        cancelJobs()
        currentAlarm = null
        currentDescription = ""
        isCurrentSnoozeEnabled = true
        currentIntent = null
        finishService()
    }


    /**
     * Stops sound, vibration and the volume ramp and restores volume. The notification updater is
     * left running, which snooze relies on.
     */
    private fun cancelJobs() {
        gradualVolumeJob?.cancel()
        delayedDismissJob?.cancel()
        RingtonePlayer.INSTANCE.stop()
        restoreVolume()
        stopVibration()
    }

    /**
     * snoozed must be true for the updater to show the countdown. The repository returns the
     * snoozed child alarm, which replaces currentAlarm.
     */
    private fun snooze() {
        snoozed = true
        cancelJobs()
        currentAlarm?.let {
            currentAlarm = runBlocking { alarmRepository.snoozeAlarm(it, application) }
        }
    }

    /**
     * Leaves the companion fields untouched; dismissCurrent follows with resetState, and the start
     * path overwrites currentAlarm.
     */
    private fun dismiss(childAlarmEntity: ChildAlarmEntity) {
        snoozed = false
        notificationJob?.cancel()
        delayedDismissJob?.cancel()
        logger.debug { "dismiss alarm ${childAlarmEntity.childAlarmId}" }
        runBlocking { alarmRepository.dismissAlarm(childAlarmEntity, application) }
    }

    private fun dismissCurrent() {
        // Does nothing when no alarm is ringing.
        currentAlarm?.let {
            dismiss(it)
            resetState()
        }
    }

    private fun setupAlarmAudio(alarm: AlarmEntity) {
        val audioManager =
            ContextCompat.getSystemService(this, AudioManager::class.java)!!
        audioManager.mode = AudioManager.MODE_NORMAL
        this.audioManager = audioManager
        applyVolume(alarm.ringtoneVolume, alarm.gradualIncreasingVolume)
    }

    /**
     * The level is a percentage of the alarm stream's maximum, truncated: with a maximum of 7 and
     * 50 percent, 7 × 0.5 = 3.5 becomes 3. Any flag value other than 1 sets that level at once.
     * The previous level is stored before any change.
     */
    private fun applyVolume(maxPercentage: Int, useGradualIncrease: Int) {
        audioManager?.let { audioManager ->
            // Save current volume level
            AppPreferences.instance.currentVolume =
                audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            val requestedLevel = (maxVolume * (maxPercentage / 100.0f)).toInt()
            // The stream starts muted and the ramp coroutine raises it toward the level.
            if (useGradualIncrease == 1) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    0,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                )
                gradualVolumeJob = startGradualVolume(requestedLevel)
            } else {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    requestedLevel,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                )
            }
        }
    }

    /**
     * silenceAlarmAfter is read in minutes and -1 turns auto-dismiss off; a setting of 5 waits 5 ×
     * 1000 × 60 = 300000 ms. The job ends at once if no alarm is ringing when it starts.
     */
    private fun scheduleDelayedDismiss() = scope.launch(Dispatchers.Default) {
        val alarmSilencePeriod = AppPreferences.instance.silenceAlarmAfter.toInt()
        if (alarmSilencePeriod == -1) return@launch
        currentAlarm?.let {
            delay((alarmSilencePeriod * 1000 * 60).toLong())
            // Dismissed first: resetState and stopForeground clear 13337, which would take the
            // notice with them.
            dismissCurrent()
            val autoDismissNoticeNotification =
                AlarmNotifications.buildAutoDismissAlarmNotification(application)
            NotificationManagerCompat.from(application)
                .notify(13337, autoDismissNoticeNotification)
        }
    }

    /**
     * The first raise is immediate, then one step every 10 seconds while the level is below the
     * target. From 0 to 3 that takes three raises, with the last about 20 seconds in.
     */
    private fun startGradualVolume(requestedLevel: Int) = scope.launch(Dispatchers.Default) {
        logger.debug { "${Thread.currentThread().name} | Started gradual increase volume coroutine" }
        audioManager?.let { audioManager ->
            while (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) < requestedLevel) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_ALARM, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                )
                delay(1000 * 10)
            }
        }
    }

    /**
     * Vibration starts only for vibroMode 1. Volume is set before the ringtone starts, so a
     * gradual alarm begins muted.
     */
    private fun prepareAlarmOutput(mainAlarm: AlarmEntity) {
        if (mainAlarm.vibroMode == 1) vibrate()
        setupAlarmAudio(mainAlarm)
        playRingtone(mainAlarm.ringtoneUri)
    }

    /**
     * For bedtime-overlay alarms it asks BedTimeService to stop its overlay, then cancels
     * notification 3333.
     */
    private fun prepareAlarm(mainAlarm: AlarmEntity, childAlarm: ChildAlarmEntity) {
        RingerController.applyAlarmAudio(childAlarm, application)
        if (mainAlarm.isBedTimeOverlay) startService(
            Intent(this, BedTimeService::class.java)
                .apply {
                    action = "com.renmero.alarm.OVERLAY_STOP"
                })
        NotificationManagerCompat.from(this).cancel(3333)
    }

    companion object : KLogging() {
        /**
         * Volatile because the updater on Dispatchers.Default reads currentAlarm and snoozed while
         * the main thread writes them.
         */
        @Volatile
        var currentIntent: Intent? = null
            private set

        /** The screen of the alarm that rings now, which MainActivity brings back on resume. */
        fun getRedirectActivity(): Intent? = currentIntent

        @Volatile
        var currentAlarm: ChildAlarmEntity? = null

        @Volatile
        private var snoozed = false

        @Volatile
        var currentDescription = ""
            private set

        @Volatile
        var isCurrentSnoozeEnabled = true
            private set
    }
// endregion
}
