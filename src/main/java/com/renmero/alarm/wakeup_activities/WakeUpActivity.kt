/*
 * Sets up screens that must appear over the lock screen when an alarm fires. onCreate turns the
 * screen on, shows the window over the keyguard, keeps the display on and takes a partial wake
 * lock that wakes the device and expires after 120 seconds. onDestroy releases that lock if it is
 * still held. Back is ignored unless the screen was started with IS_TEST, which also enables the
 * action bar's up button.
 */
package com.renmero.alarm.wakeup_activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.MenuItem
import android.view.WindowManager
import com.renmero.alarm.activities.BaseActivity
import com.renmero.alarm.activities.ThemedActivity
import java.util.concurrent.TimeUnit

abstract class WakeUpActivity : ThemedActivity() {

    /**
     * Wall-clock milliseconds taken right after the window setup in onCreate; null before that.
     */
    var createdAt: Long? = null
        private set

    private var isTestMode = false

    /**
     * This screen's own lock, so that a screen started from this one keeps the lock it acquired
     * when this one is destroyed.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private fun enableShowOverLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setTurnScreenOn(true)
                setShowWhenLocked(true)
            } catch (e: java.lang.NoSuchMethodError) {
                BaseActivity.logger.info { "Looks like some manufacturer error - $e" }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun keepScreenOn() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private fun acquireWakeLock() {
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "myApp:alarm_wakelock"
            )
            // 120 seconds is 120000 ms; after that the lock releases itself even if the screen
            // stays open.
            wakeLock?.acquire(TimeUnit.SECONDS.toMillis(120))
        } catch (e: Exception) {
            BaseActivity.logger.error { "Looks like we can't acquire the wake lock" }
        }
    }

    private fun setupWindow() {
        BaseActivity.logger.info { "Start turn on screen" }
        enableShowOverLock()
        keepScreenOn()
        acquireWakeLock()
        BaseActivity.logger.info { "End turn on screen" }
    }

    override fun onBackPressed() {
        if (isTestMode) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        createdAt = System.currentTimeMillis()
        if (intent.getBooleanExtra("IS_TEST", false)) {
            // test runs may be left via back or the home button
            isTestMode = true
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // The home item still goes to super after finish().
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        wakeLock?.let {
            // A lock already released by its timeout is no longer held, and releasing it again
            // would throw.
            if (it.isHeld) {
                it.release()
            }
        }
        super.onDestroy()
    }
}
