/*
 * A TickingChronometer that is set up when it is built to show centiseconds without a size span,
 * so it ticks every 10 ms.
 */
package com.renmero.alarm.stopwatch.chronometer

import android.content.Context
import android.util.AttributeSet

class ChronometerWithMillis @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TickingChronometer(context, attrs, defStyleAttr) {

    init {
        initialize()
    }

    private fun initialize() {
        configure(showCentiseconds = true, applySizeSpan = false)
    }
}
