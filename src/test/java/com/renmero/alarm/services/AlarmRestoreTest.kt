/*
 * Tests that alarms come back after the AlarmManager has lost them. Each test saves alarms through
 * AlarmTestBase and records the scheduled times. It then empties the manager, sends a system
 * broadcast, runs the restore service that the receiver starts, and compares the new times with
 * the old. The cases are boot with several alarm types and one disabled alarm, a pending snooze
 * with a missed one-time alarm, a time-zone change, and a broadcast that starts nothing. The
 * default time zone is put back after each test.
 */
package com.renmero.alarm.services

import com.renmero.alarm.io
import android.app.AlarmManager
import android.content.Intent
import com.renmero.alarm.receiver.AlarmRestoreReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmRestoreTest : AlarmTestBase() {
    /**
     * The zone is captured at construction, before any test calls setDefault, so restoreZone can
     * put the original back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The AlarmManager forgets every alarm, as on a restart, then the broadcast comes. */
    private fun restore(broadcast: Intent): Boolean {
        val manager = app.getSystemService(AlarmManager::class.java)
        // Cancelling every operation leaves the manager empty, so any time found afterwards was
        // set by the restore.
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation) }
        app.sendBroadcast(broadcast)
        idle()
        // A null start means the receiver ignored the broadcast; this is reported as false so the
        // caller can assert it.
        val start = shadowOf(app).nextStartedService ?: return false
        val service = Robolectric.buildService(AlarmsRestoreService::class.java, start).create().startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        return true
    }

    /**
     * Only START_ALARM alarms are included, in ascending order, so lists can be compared position
     * by position.
     */
    private fun times() = scheduled().map { it.triggerAtMs }

    private fun status(id: Long) = io { repo.findMainAlarm(id) }!!.status

    @Test
    fun afterBootEveryEnabledAlarmIsScheduledAgain() {
        val day = 24 * 3600_000L
        // Two weekdays give two children, two dates give two more, and the one-time alarm gives
        // one. Disabling `off` leaves it none, hence the 5 expected times.
        val weekdays = save(1, Calendar.MONDAY.toLong(), Calendar.THURSDAY.toLong()) { hours = 6; minutes = 30 }
        val dates = save(0, System.currentTimeMillis() + 2 * day, System.currentTimeMillis() + 5 * day) { hours = 9 }
        val once = save(3) { hours = 22; minutes = 15 }
        val off = save(3) { hours = 5 }
        // `off` is disabled before the times are recorded, so it never appears among them.
        io { repo.disableCustomAlarm(repo.findMainAlarm(off)!!, app) }
        val expected = times()
        assertEquals(5, expected.size)

        assertTrue(restore(Intent(Intent.ACTION_BOOT_COMPLETED)))
        assertEquals(expected, times())
        // The enabled alarms keep status 0 and the disabled one keeps 3, so restoring neither
        // re-enables nor changes them.
        assertEquals(listOf(0, 0, 0, 3), listOf(weekdays, dates, once, off).map { status(it) })
    }

    @Test
    fun aSnoozeIsNotTurnedIntoAWeeklyAlarmAndAOneTimeAlarmGetsItsNextTime() {
        val now = Calendar.getInstance()
        // A weekday alarm for today's day at this minute; its time comes out as `weekly` below.
        val snoozed = save(1, now[Calendar.DAY_OF_WEEK].toLong()) { hours = now[Calendar.HOUR_OF_DAY]; minutes = now[Calendar.MINUTE] }
        val weekly = times().single()
        // The snooze child's date comes before the weekly time, as the next assertion shows.
        val snooze = io { repo.snoozeAlarm(db.getAlarmDao().getChildAlarms(snoozed).single(), app) }!!
        assertEquals(listOf(snooze.date, weekly), times())
        // A one-time alarm whose time went by while the device was off.
        val once = save(3) { hours = now[Calendar.HOUR_OF_DAY]; minutes = now[Calendar.MINUTE] }
        // The child's date is moved back by one day, as if it passed while the device was off. For
        // example, 07:00 yesterday comes back as 07:00 today.
        val missed = io { db.getAlarmDao().getChildAlarms(once).single() }.apply { date -= 24 * 3600_000L }
        io { repo.updateAlarm(missed) }

        assertTrue(restore(Intent(Intent.ACTION_BOOT_COMPLETED)))
        // The weekday alarm is back a week on and the one-time alarm a day on; the snooze is gone.
        assertEquals(listOf(missed.date + 24 * 3600_000L, weekly), times())
        assertEquals(0, status(snoozed))
    }

    @Test
    fun aNewTimeZoneMovesWeekdayAlarmsAndOtherBroadcastsRestoreNothing() {
        // A Wednesday 07:00 alarm is scheduled while Berlin is the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        save(1, Calendar.WEDNESDAY.toLong()) { hours = 7 }
        val berlin = times().single()

        // The zone is switched before the restore, so the new time is computed in Tokyo.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        assertTrue(restore(Intent(Intent.ACTION_TIMEZONE_CHANGED)))
        val tokyo = Calendar.getInstance().apply { timeInMillis = times().single() }
        // The restored alarm is still Wednesday 07:00 on the local clock, but at a different
        // instant.
        assertEquals(listOf(Calendar.WEDNESDAY, 7, 0), listOf(tokyo[Calendar.DAY_OF_WEEK], tokyo[Calendar.HOUR_OF_DAY], tokyo[Calendar.MINUTE]))
        assertTrue(berlin != tokyo.timeInMillis)

        // SCREEN_ON is aimed straight at the receiver; no service starts, so restore returns false
        // and nothing is scheduled again.
        assertEquals(false, restore(Intent(Intent.ACTION_SCREEN_ON).setClass(app, AlarmRestoreReceiver::class.java)))
        assertNull(scheduled().firstOrNull())
    }
}
