/*
 * A TextView that shows the time formatted by a ChronometerState and updates it with a runnable
 * that posts itself again. The view ticks only when a start was requested and its window is
 * visible. Every change to either condition goes through updateRunningState, which posts or
 * removes the runnable only when the combined state changes. Each tick renders the current time
 * and then notifies the optional listener.
 */
package com.renmero.alarm.stopwatch.chronometer

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import mu.KLogging

/** TextView which shows the time relative to a base and refreshes itself while it is running and visible. */
open class TickingChronometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextView(context, attrs, defStyleAttr) {

    /** Interface with which clients may be notified when the chronometer ticks. */
    interface OnChronometerTickListener {
        /** Method which gets called when the chronometer ticks. */
        fun onTick(chronometer: TickingChronometer)
    }

    private val state = ChronometerState()
    private var tickInterval = DateUtils.SECOND_IN_MILLIS
    private var started = false
    private var windowVisible = false
    private var running = false
    /**
     * The runnable renders, notifies, then posts itself again, so it runs every tickInterval ms
     * until updateRunningState removes it. A new interval takes effect at the next post.
     */
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            renderTime(System.currentTimeMillis())
            notifyTickListener()
            postDelayed(this, tickInterval)
        }
    }
    private var tickListener: OnChronometerTickListener? = null

    init {
        initialize()
    }

    /**
     * This resets the interval to one second, so configure must set its own interval after calling
     * it.
     */
    private fun initialize() {
        state.reset()
        renderTime(System.currentTimeMillis())
        tickInterval = DateUtils.SECOND_IN_MILLIS
    }

    fun notifyTickListener() {
        tickListener?.onTick(this)
    }

    fun isCountDown(): Boolean {
        return state.isCountDown()
    }

    fun isRunning(): Boolean {
        return running
    }

    fun configure(showCentiseconds: Boolean, applySizeSpan: Boolean) {
        state.configure(showCentiseconds, applySizeSpan)
        initialize()
        // This must follow initialize(), which would otherwise reset the interval. With
        // centiseconds the view redraws every 10 ms instead of every 1000 ms.
        tickInterval =
            if (showCentiseconds) 10L else DateUtils.SECOND_IN_MILLIS
    }

    /** Starts updating the displayed time; ticks only happen while the window is visible. */
    fun start() {
        started = true
        updateRunningState()
    }

    /** Stops updating the displayed time. */
    fun stop() {
        started = false
        updateRunningState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowVisible = false
        updateRunningState()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRunningState()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        logger.debug { "onWindowVisibilityChanged()" }
        super.onWindowVisibilityChanged(visibility)
        // Only an exactly VISIBLE window counts, so INVISIBLE and GONE both stop ticking.
        windowVisible = visibility == View.VISIBLE
        updateRunningState()
    }

    /**
     * This acts only when windowVisible && started changes, so repeated start() calls never post a
     * second runnable. If start() runs before the window is shown, running stays false until the
     * VISIBLE callback posts the first tick.
     */
    private fun updateRunningState() {
        val newRunning = windowVisible && started
        if (newRunning != running) {
            when (newRunning) {
                true -> {
                    logger.debug { "Running" }
                    // The view renders and notifies at once, so the display does not wait a full
                    // interval.
                    renderTime(System.currentTimeMillis())
                    notifyTickListener()
                    postDelayed(tickRunnable, tickInterval)
                }
                false -> {
                    logger.debug { "Not running anymore" }
                    removeCallbacks(tickRunnable)
                }
            }
            running = newRunning
        }
    }

    @Synchronized
    private fun renderTime(now: Long) {
        text = state.formatTime(now, resources)
    }

    companion object : KLogging()

    var base: Long
        get() = state.currentBase()
        set(value) {
            // The listener is notified before the view renders with the new base.
            state.updateBase(value)
            notifyTickListener()
            renderTime(System.currentTimeMillis())
        }

    fun setStarted(started: Boolean) {
        this.started = started
        updateRunningState()
    }

    fun setCountDown(isCountDown: Boolean) {
        state.updateCountDown(isCountDown)
        renderTime(System.currentTimeMillis())
    }

    /** Moves the base so that the given duration is shown, in either counting direction. */
    fun setDuration(duration: Long) {
        // When counting up, base is now minus duration, and when counting down it is now plus
        // duration. At now 100000 and duration 5000, the base becomes 95000 or 105000.
        this.base = System.currentTimeMillis() + if (!isCountDown()) -duration else duration
    }

    var onChronometerTickListener: OnChronometerTickListener?
        get() = tickListener
        set(listener) {
            tickListener = listener
        }

    var format: String?
        get() = state.currentFormat()
        set(value) {
            state.updateFormat(value)
        }
}
