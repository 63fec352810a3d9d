/*
 * Runs the ringing screen for an alarm. At creation it reads the current description and snooze
 * flag from AlarmStartService, then keeps them current from DescribedToggle events posted on the
 * EventBus while the screen is started. Dismiss and snooze both hand the action back to
 * AlarmStartService by retargeting this activity's own launch intent, then close the screen.
 * Dismiss can also reopen MainActivity in a fresh task. A small native ad is loaded into the ad
 * container and destroyed with the screen.
 */
package com.renmero.alarm.wakeup_activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.renmero.alarm.R
import com.renmero.alarm.activities.MainActivity
import com.renmero.alarm.ads.NativeSmallAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.AlarmRingBinding
import com.renmero.alarm.ui.model.DescribedToggle
import com.renmero.alarm.ui.model.AlarmDismissedEvent
import com.renmero.alarm.services.AlarmStartService
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.greeting
import com.renmero.alarm.util.performHaptic
import com.google.android.gms.ads.formats.UnifiedNativeAd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen shown while an alarm rings; lets the user dismiss or snooze it
 * by forwarding the action to AlarmStartService.
 */
class AlarmReceiverActivity : WakeUpActivity() {
    private lateinit var binding: AlarmRingBinding
    /**
     * Latest ad from initNativeAd; each replaced ad is destroyed in the load callback, and the
     * last one in onDestroy.
     */
    private var nativeAd: UnifiedNativeAd? = null

    private fun snoozeAlarm() {
        // Reuses the launch intent, so the extras this screen was started with reach the service
        // along with the snooze action.
        intent.setClass(this, AlarmStartService::class.java)
        intent.action = "com.renmero.alarm.SNOOZE_CURRENT"
        startService(intent)
        finish()
        Analytics.logEvent("AlarmReceiverActivity_snooze")
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK drops the existing task, so MainActivity starts as the only
            // screen in a new one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("SELECTED_TAB", 4)
            putExtra("IS_REDIRECT", true)
            putExtra("NO_SLEEP", true)
        }
        startActivity(intent)
    }

    private fun showDescription(descriptionValue: String) {
        if (descriptionValue.isBlank()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.text = descriptionValue
            binding.description.visibility = View.VISIBLE
        }
    }

    private fun dismissAlarm() {
        intent.setClass(this, AlarmStartService::class.java)
        intent.action = "com.renmero.alarm.DISMISS_CURRENT"
        startService(intent)
        Analytics.logEvent("AlarmReceiverActivity_dismiss")
        // MainActivity opens only when the redirect preference is on; the dismiss action is sent
        // to the service either way.
        if (AppPreferences.instance.isAlarmRedirectEnabled) {
            openMainActivity()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_page)
        initNativeAd(
            this,
            binding.adContainer,
            R.string.native_alarm_receiver_activity,
            NativeSmallAdType.instance
        ) {
            nativeAd?.destroy()
            nativeAd = it
        }
        binding.dateTime.findViewById<AppCompatTextView>(R.id.greeting).text = greeting(this)
        binding.dismissButton.setOnClickListener {
            it.performHaptic()
            dismissAlarm()
        }
        binding.snooze.setOnClickListener {
            it.performHaptic()
            snoozeAlarm()
        }
        // Values at creation time; later changes arrive through the DescribedToggle handler below.
        showDescription(AlarmStartService.currentDescription)
        binding.snooze.visibility = if (AlarmStartService.isCurrentSnoozeEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Counted on each onCreate of this screen.
        AppPreferences.instance.incrementAlarmWakeupActivityCounter()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * An AlarmDismissedEvent closes the ringing screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AlarmDismissedEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DescribedToggle) {
        // Same rules as onCreate: a blank description hides the text, and isEnabled decides
        // whether snooze shows.
        showDescription(event.description)
        binding.snooze.visibility = if (event.isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so dismissal and toggle events posted while
        // the screen is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
