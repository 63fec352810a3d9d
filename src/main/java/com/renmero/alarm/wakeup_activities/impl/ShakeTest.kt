package com.renmero.alarm.wakeup_activities.impl

import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeMediumAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.greeting
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.WakeUpActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.squareup.seismic.ShakeDetector
import java.util.concurrent.TimeUnit

/**
 * Builds the [ShakeTest] game where users must shake their phone to turn off the alarm.
 * The level of sensitivity depends on the difficulty passed in the intent.
 */
class ShakeTest : WakeUpActivity(), ShakeDetector.Listener {

    // Views
    private lateinit var shakeLabel: TextView
    private lateinit var shakeTime: TextView

    // Shake variables
    private var difficulty = 0
    private var shakeCount = 0
    private var shakeTarget = 0
    private var animationReady = true
    private lateinit var shakeDetector: ShakeDetector

    // Ads
    private var nativeAd: UnifiedNativeAd? = null

    /**
     * Initializes the views of the shake test and adjusts for [difficulty] settings.
     */
    private fun initViews() {

        shakeLabel = findViewById(R.id.shake_label)
        shakeTime = findViewById(R.id.shake_time)
        val greeter = findViewById<TextView>(R.id.greeting)
        greeter.text = this.greeting()

        // Fetch difficulty setting and adjust shake detection settings accordingly
        this.difficulty = intent.getIntExtra("TEST_SHAKE_DIFFICULT", 0)
        shakeCount = 0
        // Any difficulty other than 0, 1 or 2 leaves shakeTarget at 0, so the first hearShake()
        // completes the test. Otherwise 0 needs 10 shakes, 1 needs 30 and 2 needs 40.
        when (difficulty) {
            0 -> {
                shakeDetector.setSensitivity(13)
                shakeTarget = 10
            }
            1 -> {
                shakeDetector.setSensitivity(15)
                shakeTarget = 30
            }
            2 -> {
                shakeDetector.setSensitivity(20)
                shakeTarget = 40
            }
        }
        shakeTime.text = "$shakeCount/$shakeTarget"
    }

    /**
     * Starts an animation to indicate to the user that the test is working.
     */
    private fun startShakeAnimation() {
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
        shakeLabel.startAnimation(animShake)
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animationReady = false
            }

            override fun onAnimationEnd(animation: Animation) {
                animationReady = true
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Performs a small haptic burst and restarts the animation if enabled.
     * Determines the completion of the test and logs analytics.
     */
    override fun hearShake() {

        // Haptic burst
        shakeTime.performHaptic()

        shakeCount++
        shakeTime.text = "$shakeCount/$shakeTarget"
        // Does not restart while an animation is running, so rapid shakes don't cut the current
        // one short.
        if (animationReady) {
            startShakeAnimation()
        }
        if (shakeCount >= shakeTarget) {

            // Stop the sensor, wake up device, Log analytics
            shakeDetector.stop()
            if (!intent.getBooleanExtra("IS_TEST", false)) {
                // Reuses this activity's intent, so every extra it carries is passed on to
                // AlarmReceiverActivity.
                intent.setClass(this, AlarmReceiverActivity::class.java)
                startActivity(intent)
                // Logged only for real alarms with a creation time. The elapsed time is truncated
                // to whole seconds, so 90,500 ms logs 90.
                this.createdAt?.let {
                    val differenceInMillis = System.currentTimeMillis() - it
                    val bundle = Bundle()
                    bundle.putLong(
                        "Time",
                        TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)
                    )
                    Analytics.logEvent("Shake_Test_Completed", bundle)
                }
            }
            // Also reached in test mode, where the redirect and analytics are skipped.
            finish() // close this activity
        }
    }

    /**
     * Initialized the shake detection views and listeners. Loads Ad into the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // shakeDetector must be assigned before initViews, which sets its sensitivity. Reading the lateinit field
        // earlier throws.
        this.shakeDetector = ShakeDetector(this)

        setContentView(R.layout.activity_shake_solve)
        setView(findViewById(R.id.main_layout))

        // Any ad already held is destroyed before the new one replaces it, so onDestroy only has
        // the latest left to release.
        initNativeAd(this, findViewById(R.id.ad_container), R.string.native_shake_test_activity, NativeMediumAdType.instance) { ad ->
            nativeAd?.destroy()
            nativeAd = ad
        }

        initViews()

        // Runs after initViews, so shakeTarget and the label are set before any hearShake().
        shakeDetector.start(sensorManager)
        shakeCount = 0
    }

    /**
     * Removes the native ad and stops the shake detector.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        shakeDetector.stop()
        super.onDestroy()
    }
}
