package com.renmero.alarm.color

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/*
Tells the overlay to lay itself out again when the screen's configuration (size, rotation)
changes while it is shown.
 */
class OverlayWindowHelper(private val context: Context, private val listener: OverlayListener) {

    interface OverlayListener {
        fun onUpdate()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = listener.onUpdate()
    }

    fun onShow() {
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
    }

    fun onHide() {
        context.unregisterReceiver(receiver)
    }
}
