/*
 * Checks AlarmRepository's next-ring-time arithmetic for weekday alarms. It also checks that date,
 * weekday and one-time child alarms are stored with their type and time and handed to AlarmManager
 * at that same time. Before each test the JVM's default time zone is moved so local time is near
 * noon. The helper at then builds the expected times in that zone, and the results are compared
 * against them. Afterwards the zone is restored and the database closed.
 */
package com.renmero.alarm.alarms

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.io
import android.app.AlarmManager
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.db.MainDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = MainDatabase.getDatabase(app).getAlarmDao()
    private val repository = AlarmRepository(dao)
    /**
     * Kept because TimeZone.setDefault changes the whole JVM, and restore must put the old zone
     * back.
     */
    private val zone = TimeZone.getDefault()
    private val hour = 3_600_000L

    /** A zone where it is now about noon, so 00:00 today has passed and 23:59 is still to come. */
    @Before
    fun aroundNoon() {
        // Takes the milliseconds since UTC midnight and rounds the hours left to noon, then wraps
        // the result into -12..11. For example, at 15:20 UTC, (12 - 15.33) rounds to -3,
        // floorMod(9, 24) - 12 = -3, and local time is 12:20. At 01:00 UTC the offset is 11 and
        // local time is noon.
        val offset = Math.floorMod(Math.round((12 * hour - System.currentTimeMillis() % (24 * hour)) / hour.toDouble()) + 12, 24L) - 12
        TimeZone.setDefault(SimpleTimeZone((offset * hour).toInt(), "noon"))
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        closeAppDatabase()
    }

    /** Today (or [days] later) at h:m. */
    private fun at(h: Int, m: Int, days: Int = 0) = Calendar.getInstance().apply {
        // The day is added before the fields are set, so at(0, 0, 7) is midnight seven days on.
        // The calendar uses the zone set in aroundNoon.
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, h)
        set(Calendar.MINUTE, m)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun weekdayAlarmsRingOnTheirNextDayOfTheChosenWeeks() {
        val today = Calendar.getInstance()
        val day = today[Calendar.DAY_OF_WEEK]
        // Week parity of today. The cases below expect weeks = 1 to mean odd weeks and weeks = 2
        // to mean even weeks.
        val odd = today[Calendar.WEEK_OF_YEAR] % 2 == 1
        fun next(h: Int, m: Int, weeks: Int, day: Int = today[Calendar.DAY_OF_WEEK]) =
            repository.calculateNextTime(h, m, weeks, day).timeInMillis

        // Every week: today's time still to come, else a week on; tomorrow's weekday is tomorrow.
        assertEquals(at(23, 59), next(23, 59, 0))
        // Near noon, 00:00 today has already passed, so an every-week alarm goes a full week on.
        assertEquals(at(0, 0, 7), next(0, 0, 0))
        // day % 7 + 1 is tomorrow's Calendar weekday, wrapping Saturday (7) around to Sunday (1).
        assertEquals(at(6, 30, 1), next(6, 30, 0, day % 7 + 1))
        // Odd (1) or even (2) weeks, today's time to come: this week if it is one of them, else the next.
        assertEquals(at(23, 59, if (odd) 0 else 7), next(23, 59, 1))
        assertEquals(at(23, 59, if (odd) 7 else 0), next(23, 59, 2))
        // Today's time has passed: two weeks on in a week of the kind, one week on from the other kind.
        assertEquals(at(0, 0, if (odd) 14 else 7), next(0, 0, 1))
        assertEquals(at(0, 0, if (odd) 7 else 14), next(0, 0, 2))
    }

    @Test
    fun dateWeekdayAndOneTimeChildrenAreSavedAndScheduledAtTheirTime() {
        val id = io { repository.insertAlarm(AlarmEntity().apply { hours = 23; minutes = 59 }) }
        io {
            // A date keeps its day and takes the alarm's time.
            repository.createDateAlarm(id, 6, 30, at(17, 5, 3), app)
            repository.createWeekDayAlarm(id, 23, 59, 0, Calendar.getInstance()[Calendar.DAY_OF_WEEK], app)
            // A one-time alarm rings today if its time is still to come, else tomorrow.
            repository.createOneTimeAlarm(id, 23, 59, app)
            repository.createOneTimeAlarm(id, 0, 0, app)
        }
        val children = io { dao.getChildAlarms(id) }
        // Children come back in insertion order, with types 0 for the date, 1 for the weekday and
        // 3 for each one-time alarm. The date child keeps day +3 but takes 6:30 instead of 17:05.
        assertEquals(listOf(0 to at(6, 30, 3), 1 to at(23, 59), 3 to at(23, 59), 3 to at(0, 0, 1)),
            children.map { it.alarmType to it.date })
        @Suppress("DEPRECATION")
        val scheduled = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .associate { shadowOf(it.operation).savedIntent.getLongExtra("id_child_alarm", -1) to it.triggerAtMs }
        // Comparing whole maps means every child is scheduled exactly once at its stored date, and
        // nothing else is pending.
        assertEquals(children.associate { it.childAlarmId to it.date }, scheduled)
    }
}
