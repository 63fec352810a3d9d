/*
 * Checks the util package's duration and time formatting, week parity and first-day-of-week rules,
 * unit-system choice and conversions, and the distance test. Application context resources are
 * used for the text, and the app's settings preferences are used for the week start.
 */
package com.renmero.alarm.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun durationFormats() {
        // Rounding carries 500 ms and more up through every unit.
        assertEquals(listOf(1L, 0L, 0L, 0L, 0L), DurationFormatKt.splitDuration(86_399_500L).toList())
        // 61_234 ms is 1 min, 1 s and 23 hundredths. An hour field is added in front only when
        // there are hours, as 3_600_000 ms shows.
        assertEquals("01:01:23", DurationFormatKt.formatClock(61_234L))
        assertEquals("01:00:00:00", DurationFormatKt.formatClock(3_600_000L))
        // 3_725_600 ms is 1 h 2 min 5.6 s, and the seconds round up to 06.
        assertEquals("01:02:06", DurationFormatKt.formatShort(3_725_600L))
        assertEquals("1 min", 90_000L.formatAbbrev(context))
        // Exactly 90 s gives 1 min, but 91 s gives 2 min.
        assertEquals("2 min", 91_000L.formatAbbrev(context))
        // 26 h 3 min is shown with days, hours and minutes. Under a minute, as with 20 s, it is
        // shown as "less than 1 min".
        assertEquals("1 d 2 h 3 min", formatAbbrev(((24 + 2) * 60 + 3) * 60_000L, context))
        assertEquals("less than 1 min", formatAbbrev(20_000L, context))
    }

    @Test
    fun timeFormats() {
        assertEquals("07", 7.padTwoDigits())
        assertEquals("12", padTwoDigits(12))
        val time = Calendar.getInstance().apply { set(2026, 0, 5, 15, 4) }.timeInMillis
        val text = formatDateTime(time, context, "HH:mm", "h:mm a")
        // The result depends on the 12/24-hour setting, so either pattern's output is accepted.
        assertTrue(text, text == "15:04" || text == "3:04 PM")
    }

    @Test
    fun weekParityFollowsTheWeekOfYear() {
        val week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
        // An even week of the year gives EVEN and an odd week gives ODD.
        assertEquals(if (week % 2 == 0) Parity.EVEN else Parity.ODD, getWeekParity())
    }

    @Test
    fun firstDayOfWeekFromSettingOrLocale() {
        val prefs = context.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE)
        prefs.edit().putString("key_first_day_of_week", "0").commit()
        assertTrue(isWeekStartingSunday())
        prefs.edit().putString("key_first_day_of_week", "1").commit()
        assertFalse(isWeekStartingSunday())
        // The value -1 falls back to the default locale: the US week starts on Sunday and the
        // German week does not.
        prefs.edit().putString("key_first_day_of_week", "-1").commit()
        Locale.setDefault(Locale.US)
        assertTrue(isWeekStartingSunday())
        Locale.setDefault(Locale.GERMANY)
        assertFalse(isWeekStartingSunday())
    }

    @Test
    fun unitSystemsAndConversions() {
        assertEquals("imperial", Locale.US.toUnitSystem())
        // The UK counts as imperial, but English without a country counts as metric.
        assertEquals("imperial", getUnitSystemForLocale(Locale.UK))
        assertEquals("metric", Locale.GERMANY.toUnitSystem())
        assertEquals("metric", Locale.ENGLISH.toUnitSystem())
        // 20 °C × 9/5 + 32 = 68 °F; 10 m/s is about 22.37 mph.
        assertEquals(68.0, celsiusToFahrenheit(20.0), 1e-9)
        assertEquals(22.37, metersPerSecondToMph(10.0), 0.01)
    }

    @Test
    fun distanceTakesLongitudeFirst() {
        // 0.005 degrees of latitude are about 553 m; of longitude at 60 N about 278 m.
        assertTrue(isWithinDistance(10.0, 60.0, 10.0, 60.005, 1000f))
        // 0.01 degrees of latitude is about 1106 m, beyond the 1000 m limit. 0.015 degrees of
        // longitude at 60 N is about 834 m, inside it, which shows the first coordinate of each
        // pair is longitude.
        assertFalse(isWithinDistance(10.0, 60.0, 10.0, 60.01, 1000f))
        assertTrue(isWithinDistance(10.0, 60.0, 10.015, 60.0, 1000f))
    }
}
