package com.renmero.alarm.color

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.WindowManager
import mu.KLogging
import com.renmero.alarm.util.isSdkAtLeast

/*
View implementation for the overlay view.
 */
class OverlayView(context: Context) :
    View(context),
    OverlayWindowHelper.OverlayListener {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // Helper for computing various WindowManager parameters.
    private var overlayParams: OverlayParams = OverlayParams(context, windowManager)

    // Helper to get notified of lifecycle events
    private val overlayHelper: OverlayWindowHelper = OverlayWindowHelper(context, this)

    private var layoutParams: WindowManager.LayoutParams = overlayParams.refreshParams()

    private var color = ColorProfile(25, 20, 40)

    override fun onUpdate() {
        refreshParams()
        updateLayout()
    }

    fun hide() {
        // removeView throws if this view is not attached, so hide is valid only after show.
        windowManager.removeView(this)
        overlayHelper.onHide()
    }

    fun show() {
        refreshParams()
        windowManager.addView(this, mLayoutParams)
        overlayHelper.onShow()
    }

    /*
    Must be called when the state of LayoutParams has been updated and the change
    needs to be applied
     */
    private fun updateLayout() {
        windowManager.updateViewLayout(this, mLayoutParams)
    }

    /*
    Must be called whenever a change in parameters such as flags, alpha, dimensions, etc is needed
     */
    private fun refreshParams() {
        layoutParams = overlayParams.refreshParams()
    }

    /*
    Centralize the WindowManager Parameters to be used in the View.
     */
    private val mLayoutParams: WindowManager.LayoutParams
        get() {
            // refreshParams swaps in a new object, so brightness and window type are reapplied on
            // every read rather than once.
            layoutParams.buttonBrightness = 0.1f
            // Android O and later use TYPE_APPLICATION_OVERLAY in place of the deprecated
            // TYPE_PHONE.
            layoutParams.type = if (isSdkAtLeast(Build.VERSION_CODES.O)) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }
            return layoutParams
        }

    /*
    Method for updating the color of the overlay.
     */
    override fun onDraw(canvas: Canvas) {
        // This fills the whole view with the profile's color, and nothing else is drawn.
        canvas.drawColor(color.computeColor())
    }

    companion object : KLogging()
}
