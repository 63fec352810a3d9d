/*
 * Abstract base for the app's alarm services. Each start creates (if needed) and acquires a wake
 * lock shared by the whole process, and records the start intent. It offers ringtone, vibration
 * and volume helpers to subclasses. finishService, which onDestroy also calls, undoes the start
 * work in a fixed order: it cancels the coroutine scope, completes the recorded wakeful intents,
 * releases the wake lock, then removes the foreground notification and stops the service.
 */
package com.renmero.alarm.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.legacy.content.WakefulBroadcastReceiver
import com.renmero.alarm.ringtone.RingtoneKt.defaultRingtone
import com.renmero.alarm.ringtone.RingtoneKt.play
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.vibrateCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import mu.KLogging

abstract class BaseAlarmService : Service() {

    /**
     * Get access to the audioManager instance for this service to use.
     */
    protected var audioManager : AudioManager? = null

    /**
     * Parent of scope, so cancelling it in finishService cancels every coroutine launched through
     * scope.
     */
    private val job = Job()

    /**
     * Dispatchers.Main runs these coroutines on the main thread.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + job);

    /**
     * Holds each non-null start intent. An intent that was not started by a
     * WakefulBroadcastReceiver carries no lock, and completeWakefulIntent ignores it.
     */
    private val pendingWakefulIntents: ArrayList<Intent> = ArrayList();

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    protected fun playRingtone(ringtoneUri : String) {
        // An empty string means no sound, so nothing is parsed or played.
        if (ringtoneUri == "") {
            return;
        }

        // If parsing throws, the device's default ringtone URI is used instead.
        val selectedRingtoneUri = try {
            android.net.Uri.parse(ringtoneUri)
        } catch (e : Exception) {
            defaultRingtone(this).uri
        }

        play(this, selectedRingtoneUri)
    }

    /**
     * Calling this again after a release does nothing, because isHeld is then false. A release
     * failure is logged, not rethrown.
     */
    fun releaseWakeLock() {
        wakeLock?.let {
            if (it.isHeld) {
                try {
                    it.release()
                } catch (e: Exception) {
                    logger.error(e) { "Exception when releasing wakelock" }
                }
            }
        }
    }

    /**
     * Does nothing while audioManager is still null.
     */
    protected fun restoreVolume() {
        // Set the alarm stream to the stored volume
        audioManager?.setStreamVolume(
            AudioManager.STREAM_ALARM,
            AppPreferences.instance.currentVolume,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
    }

    /**
     * The job is cancelled first, so coroutines in scope do not run on during teardown.
     */
    protected fun finishService() {

        job.cancel()
        pendingWakefulIntents.forEach {
            WakefulBroadcastReceiver.completeWakefulIntent(it)
        }
        releaseWakeLock();
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        finishService()
    }

    protected fun vibrate() {
        // Vibrator patterns alternate off and on times in ms: no delay, then 400 on, 800 off, 600
        // on, 800 off, 800 on, 800 off, 1000 on, for 5200 ms in all.
        val pattern = longArrayOf(0, 400, 800, 600, 800, 800, 800, 1000)
        val vibrator = ContextCompat.getSystemService(application, Vibrator::class.java)

        vibrator?.vibrateCompat(pattern)
    }

    protected fun stopVibration() {
        ContextCompat.getSystemService(application, Vibrator::class.java)?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // make sure the wake lock exists when service starts
        createWakeLock(this.application)

        wakeLock?.let {
            // Acquires only when the lock is not held, so repeated starts keep one acquisition.
            // The timeout is 10*60*1000 = 600000 ms, after which the lock releases itself.
            if (!it.isHeld) {
                // acquire wakelock for 10 minutes
                it.acquire((10 * 60 * 1000).toLong())
            }
        }

        // A null intent is not recorded.
        intent?.let {
            pendingWakefulIntents.add(it);
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object : KLogging() {

        @Volatile
        var wakeLock: PowerManager.WakeLock? = null

        @Synchronized
        private fun createWakeLock(context: Context) {
            if (wakeLock == null) {

                val powerManager =
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager
                var wakelockTag = "myApp:com.renmero.alarm.services.BaseService"

                // Exact, case-sensitive match on the manufacturer string chooses the alternate
                // tag.
                if (Build.MANUFACTURER == "Huawei") {
                    wakelockTag = "LocationManagerService"
                }

                // Below API 25 (N_MR1) a full wake lock is used, otherwise a partial one.
                wakeLock =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
                        powerManager.newWakeLock(
                            PowerManager.FULL_WAKE_LOCK,
                            wakelockTag
                        )
                    else
                        powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            wakelockTag
                        )

                // With reference counting, each acquire needs its own release before the lock is
                // freed.
                wakeLock?.setReferenceCounted(true)
            }
        }
    }
}
