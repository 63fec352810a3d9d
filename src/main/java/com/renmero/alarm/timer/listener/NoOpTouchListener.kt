/*
 * Touch listener that consumes every touch on the view it is set on by returning true.
 */
package com.renmero.alarm.timer.listener

import android.view.MotionEvent
import android.view.View

object NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true  // Consume the event
    }
}
