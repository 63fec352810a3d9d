/*
 * Shows a countdown from now to the time in base, optionally wrapped in a format string, and
 * refreshes it while it is both started and visible in its window. start, stop, setStarted and the
 * window callbacks each set one of two flags and then call updateTicking, which schedules or
 * cancels the tick message only when the combined state changes. updateText computes the text from
 * base, passes it through a cached Formatter and StringBuilder when a format is set, and is also
 * reachable through the companion for the handler.
 */
package com.renmero.alarm.alarms.ui

import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.renmero.alarm.util.formatAbbrev
import mu.KotlinLogging
import java.util.Formatter
import java.util.IllegalFormatException
import java.util.Locale

class AlarmCountdown(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Setting base redraws at once against the current time, so a base 90 minutes ahead gives a
     * distance of 5,400,000 ms.
     */
    var base = System.currentTimeMillis()
        set(value) {
            field = value
            updateText(System.currentTimeMillis())
        }

    private var formatText: String? = null

    private val formatArgs = arrayOfNulls<Any>(1)
    private val tickMessage = 2
    private val handler = CountdownHandler(this, Looper.getMainLooper())
    private var formatter: Formatter? = null
    private val errorLogger = KotlinLogging.logger {}
    private var locale: Locale? = null
    private var running = false
    private var sb: StringBuilder? = null
    private var windowVisible = false
    private var started = false

    init {
        // Show the text for the creation time as the initial base
        updateText(base)
    }

    fun getFormat(): String? = formatText

    /**
     * The buffer is created only on the first call, sized at twice that format's length. Later
     * formats reuse it, since the Formatter writes into this same builder.
     */
    fun setFormat(format: String) {
        formatText = format
        if (sb == null) {
            sb = StringBuilder(format.length * 2)
        }
    }

    /**
     * Acts only when started && windowVisible differs from the last state, so calling start twice
     * does not queue a second tick message.
     */
    private fun updateTicking() {
        val running = started && windowVisible
        if (running != this.running) {
            if (running) {
                updateText(System.currentTimeMillis())
                // The first tick is posted one minute after the text is refreshed.
                handler.sendMessageDelayed(Message.obtain(handler, tickMessage), 60 * 1000L)
            } else {
                handler.removeMessages(tickMessage)
            }
            this.running = running
        }
    }

    /**
     * The lock is on this view, because updateText is reached from the base setter, updateTicking
     * and the companion.
     */
    @Synchronized
    private fun updateText(now: Long) {
        val distance = (base - now)
        var newText = formatAbbrev(distance, context)
        if (newText != null) {
            // Wrap the countdown text in the optional format string
            if (formatText != null) {
                val locale = Locale.getDefault()
                // The Formatter is rebuilt when the default locale changes, so formatted output
                // follows the current locale. Otherwise it is reused.
                if (formatter == null || locale != this.locale) {
                    this.locale = locale
                    formatter = Formatter(sb, locale)
                }
                // The buffer is cleared because Formatter appends, and otherwise each tick would
                // add to the previous text.
                sb!!.setLength(0)
                formatArgs[0] = newText
                try {
                    // The countdown text is the single argument, so a format of "Rings %s" yields
                    // "Rings " followed by the countdown.
                    formatter?.format(formatText, *formatArgs)
                    newText = sb.toString()
                } catch (e: IllegalFormatException) {
                    errorLogger.error(e) { "Failed to format text $e" }
                }
            }
            setText(newText)
        }
    }

    fun start() {
        started = true
        updateTicking()
    }

    fun stop() {
        started = false
        updateTicking()
    }

    /**
     * Detaching counts as not visible, so any queued tick message is removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowVisible = false
        updateTicking()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
        updateTicking()
    }

    /**
     * Sets the same flag as start and stop, chosen by the argument.
     */
    fun setStarted(newStartStatus: Boolean) {
        started = newStartStatus
        updateTicking()
    }

    // What CountdownHandler reads and calls on each tick.
    companion object {
        @JvmStatic
        fun isRunning(countdown: AlarmCountdown) = countdown.running

        @JvmStatic
        fun updateText(countdown: AlarmCountdown, now: Long) = countdown.updateText(now)

        @JvmStatic
        fun getUpdateMessageId(countdown: AlarmCountdown) = countdown.tickMessage
    }
}
