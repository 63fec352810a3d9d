/*
 * Shows slider values as truncated whole numbers, so 49.7 appears as 49.
 */
package com.renmero.alarm.activities

import com.google.android.material.slider.LabelFormatter

internal object VolumeLabelFormatter : LabelFormatter {

    override fun getFormattedValue(value: Float) = value.toInt().toString()
}
