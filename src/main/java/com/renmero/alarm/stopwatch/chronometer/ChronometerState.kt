/*
 * Holds a chronometer's base time, direction and display options, and turns the distance between
 * that base and a given moment into display text. Callers adjust it through the update and
 * configure methods and pass the current wall-clock time to formatTime; reset only moves the base
 * to now.
 */
package com.renmero.alarm.stopwatch.chronometer

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.core.os.ConfigurationCompat
import kotlin.math.abs

/**
 * What a TickingChronometer shows: the base it counts from (wall-clock millis), the direction, an
 * optional format wrapping the time, and whether centiseconds are shown (smaller, with the size
 * span).
 */
class ChronometerState {
    private var base = System.currentTimeMillis()
    private var countDown = false
    private var format: String? = null
    private var showCentiseconds = false
    private var applySizeSpan = false

    /** Counts from now again; the display options stay. */
    fun reset() {
        base = System.currentTimeMillis()
    }

    fun configure(showCentiseconds: Boolean, applySizeSpan: Boolean) {
        this.showCentiseconds = showCentiseconds
        this.applySizeSpan = applySizeSpan
    }

    fun isCountDown() = countDown

    fun updateCountDown(isCountDown: Boolean) {
        countDown = isCountDown
    }

    fun currentBase() = base

    fun updateBase(value: Long) {
        base = value
    }

    fun currentFormat() = format

    fun updateFormat(value: String?) {
        format = value
    }

    /** The time between base and now as [-]H:MM:SS or MM:SS, with .cc when centiseconds are shown. */
    fun formatTime(now: Long, resources: Resources): CharSequence {
        val elapsed = if (countDown) base - now else now - base
        val millis = abs(elapsed)
        val seconds = millis / 1000
        val hours = seconds / 3600
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        // Example: 3,725,340 ms gives 3725 s, so 1 hour, 3725 / 60 % 60 = 2 minutes and 5 seconds,
        // shown as 1:02:05; under one hour the hours part is left out.
        var time = if (hours > 0) String.format(locale, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        else String.format(locale, "%02d:%02d", seconds / 60 % 60, seconds % 60)
        // The minus sign is added only when the shown value is not all zeros: from 10 ms with
        // centiseconds, from a full second without them, so -400 ms without centiseconds shows as
        // 00:00.
        if (elapsed < 0 && millis >= (if (showCentiseconds) 10 else 1000)) time = "-$time"
        val centiseconds = if (showCentiseconds) String.format(locale, ".%02d", millis % 1000 / 10) else ""
        // The format, when set, is a format string that takes the whole time text as its one
        // argument.
        val text = format?.let { String.format(locale, it, time + centiseconds) } ?: (time + centiseconds)
        if (!applySizeSpan || centiseconds.isEmpty()) return text
        // lastIndexOf finds the appended centiseconds text, for example .34 from 340 leftover ms,
        // which the span then shows at half size.
        val start = text.lastIndexOf(centiseconds)
        return SpannableString(text).apply {
            setSpan(RelativeSizeSpan(0.5f), start, start + centiseconds.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
