/*
 * Provides shared setup for the alarm service tests. Each test instance gets the app, its
 * database, an AlarmRepository over the DAO, shadows of the AlarmManager and NotificationManager,
 * and the settings preferences. Helpers save alarms through the repository, fire a scheduled alarm
 * into the receiver, and turn the main looper until a condition holds. After each test,
 * AlarmStartService.currentAlarm is cleared and the database is closed.
 */
package com.renmero.alarm.services

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.io
import com.renmero.alarm.settle
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.db.MainDatabase
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** The database as the app opens it, alarms saved as the editor saves them, and the clockwork. */
abstract class AlarmTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    protected val db = MainDatabase.getDatabase(app)
    protected val repo = AlarmRepository(db.getAlarmDao())
    /**
     * These shadows record what the code under test scheduled and posted, so tests can read alarms
     * and notices back by id.
     */
    protected val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    protected val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    protected val settings = app.getSharedPreferences("com.renmero.alarm.settings", 0)

    @After
    fun closeDatabase() {
        // currentAlarm is static, so without this a ringing alarm from one test would still be
        // current in the next.
        AlarmStartService.currentAlarm = null
        closeAppDatabase()
    }

    /**
     * Runs every task due on the main looper now, without moving the clock.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Turns the main looper until the check holds, for work the services launch and leave. */
    protected fun until(seconds: Int = 5, check: () -> Boolean) =
        settle("still waiting after $seconds s", seconds = seconds, check = check)

    /** Saves an alarm of a type as AddAlarmActivity does: on weekdays (1), dates (0) or once (3). */
    protected fun save(type: Int, vararg daysOrDates: Long, setup: AlarmEntity.() -> Unit = {}): Long = io {
        // The description "work" is what the ring tests look for in the notice; setup runs after
        // it, so a test can change any field.
        val alarm = AlarmEntity().apply { this.type = type; description = "work"; setup() }
        val id = repo.insertAlarm(alarm)
        // The child rows are cleared first, so each save leaves exactly the children created
        // below.
        repo.clearChildAlarms(id, app)
        when (type) {
            // For date alarms, each vararg is an epoch-millisecond date.
            0 -> daysOrDates.forEach { repo.createDateAlarm(id, alarm.hours, alarm.minutes, it, app) }
            // For weekday alarms, each vararg is a Calendar day of week, narrowed to Int.
            1 -> daysOrDates.forEach { repo.createWeekDayAlarm(id, alarm.hours, alarm.minutes, alarm.weekNumber, it.toInt(), app) }
            else -> repo.createOneTimeAlarm(id, alarm.hours, alarm.minutes, app)
        }
        // The main alarm's id is returned; tests pass it to findMainAlarm and getChildAlarms.
        id
    }

    /** The AlarmManager's alarms for the alarm receiver, by time. */
    protected fun scheduled(): List<ScheduledAlarm> = alarms.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == "com.renmero.alarm.START_ALARM" }
        .sortedBy { it.triggerAtMs }

    /** Fires an alarm: its broadcast reaches the receiver, which asks for a service start. */
    protected fun fire(alarm: ScheduledAlarm): Intent {
        alarms.fireAlarm(alarm)
        // Idling delivers the broadcast, so the receiver has asked for the service before the
        // start is read.
        idle()
        return shadowOf(app).nextStartedService
    }
}
