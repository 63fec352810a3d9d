/*
 * Wake-up screen for a timer that has fired, with restart and stop buttons that send an action to
 * TimerService and then close the screen. The title comes from the timer row loaded off the main
 * thread using the id in the intent. A TimerHolder posted on the EventBus later replaces it. The
 * screen listens to the bus only between onStart and onStop, so it misses events posted while
 * stopped, and a TimerDismissedEvent closes it. A native ad fills the ad container and is
 * destroyed when it is replaced or when the activity is destroyed.
 */
package com.renmero.alarm.timer.ui

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeSmallAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.controller.TimerController
import com.renmero.alarm.databinding.DialogActionsBinding
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.ui.model.TimerDismissedEvent
import com.renmero.alarm.ui.model.TimerHolder
import com.renmero.alarm.timer.service.TimerService
import com.renmero.alarm.util.orDefault
import com.renmero.alarm.wakeup_activities.WakeUpActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimerReceiverActivity : WakeUpActivity() {
    private lateinit var binding: DialogActionsBinding
    private lateinit var timerController: TimerController
    private var nativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timer)
        val timerDao = MainDatabase.getDatabase(application).getTimerDao()
        timerController = TimerController(timerDao)
        // The previous ad is destroyed before the new one is kept, so only one ad is held at a
        // time.
        initNativeAd(this, binding.adContainer, R.string.native_timer_receiver_activity, NativeSmallAdType.instance) {
            nativeAd?.destroy()
            nativeAd = it
        }
        binding.restartButton.setOnClickListener { restartTimer() }
        binding.stopButton.setOnClickListener { stopTimer() }
        // The value is -1 when the extra is missing.
        val timerId = intent.getIntExtra("timer_id", -1)
        scope.launch {
            val timer = withContext(Dispatchers.IO) { timerController.getTimer(timerId) }
            // If no timer comes back, the title keeps whatever text the layout gave it.
            if (timer != null) {
                binding.title.text = timer.label.orDefault(getString(R.string.timer_title))
            }
        }
    }

    private fun restartTimer() {
        val serviceIntent = Intent(this, TimerService::class.java)
        serviceIntent.action = "com.renmero.alarm.RESTART_CURRENT_TIMER_ACTION"
        // The service handles the restart, and this screen closes right away without waiting for a
        // result.
        startService(serviceIntent)
        finish()
    }

    private fun stopTimer() {
        val serviceIntent = Intent(this, TimerService::class.java)
        serviceIntent.action = "com.renmero.alarm.STOP_CURRENT_TIMER"
        startService(serviceIntent)
        finish()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * A TimerDismissedEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerDismissedEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerHolder) {
        binding.title.text = event.timer.label.orDefault(getString(R.string.timer_title))
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with the register in onStart, so a restarted activity does not
        // register twice.
        EventBus.getDefault().unregister(this)
    }
}
