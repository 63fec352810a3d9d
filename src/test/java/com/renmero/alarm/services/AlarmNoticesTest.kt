/*
 * Tests two notices on top of AlarmTestBase. The next-alarm service must follow the soonest
 * enabled alarm as alarms are added and disabled, and stop itself when none is left. The daily
 * no-alarm check is scheduled at 20:00 and repeats every day; its receiver passes it on only on
 * weekdays, and its service posts a notice only when no alarm is enabled. Service starts are taken
 * from the shadow application and run by hand with buildService.
 */
package com.renmero.alarm.services

import com.renmero.alarm.io
import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import com.renmero.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmNoticesTest : AlarmTestBase() {

    /**
     * Returns the notice's `when` only while its text is the next-alarm string. An absent notice
     * and a notice with other text both give null.
     */
    private fun nextAlarmShown(): Long? = notifications.getNotification(13336)
        ?.takeIf { it.extras.getString(Notification.EXTRA_TEXT) == app.getString(R.string.next_alarm_text) }?.`when`

    /**
     * A one-time alarm has exactly one child, so single() fails if a save ever leaves more.
     */
    private fun childDate(id: Long) = io { db.getAlarmDao().getChildAlarms(id) }.single().date

    @Test
    fun nextAlarmNoticeShowsTheNextAlarmAndGoesWhenNoneIsLeft() {
        // The setting is on before the first save, so the scheduling done by save asks for the
        // service.
        settings.edit().putBoolean("key_show_next_alarm_notification", true).apply()
        val now = Calendar.getInstance()
        // Two hours on, modulo 24: at 23:xx the hour becomes 1, which is the next day.
        val later = save(3) { hours = (now[Calendar.HOUR_OF_DAY] + 2) % 24 }
        // Scheduling the alarm started the notice's service.
        val start = shadowOf(app).nextStartedService
        assertEquals("START_NEXT_ALARM_NOTIFICATION", start.action)
        val service = Robolectric.buildService(NextAlarmNotificationService::class.java, start).create().startCommand(0, 1)
        // The service posts the notice after it starts, so the looper is turned until the notice's
        // time matches the child alarm.
        until { nextAlarmShown() == childDate(later) }

        // This alarm is an hour sooner and has to take over the notice.
        val sooner = save(3) { hours = (now[Calendar.HOUR_OF_DAY] + 1) % 24 }
        until { nextAlarmShown() == childDate(sooner) }
        io { repo.disableCustomAlarm(repo.findMainAlarm(sooner)!!, app) }
        until { nextAlarmShown() == childDate(later) }
        io { repo.disableCustomAlarm(repo.findMainAlarm(later)!!, app) }
        // With no alarm left enabled, the notice is removed.
        until { notifications.getNotification(13336) == null }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun dailyCheckPostsItsNoticeOnlyWhenNoAlarmIsEnabled() {
        NoEnabledAlarmsNotificationService.scheduleDailyNoAlarmsCheck(app)
        val check = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = check.triggerAtMs }
        assertEquals(listOf(20, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        // The trigger lies between 1 ms and 24 h ahead: today's 20:00 if it has not passed yet,
        // otherwise tomorrow's.
        assertTrue(check.triggerAtMs - System.currentTimeMillis() in 1..24 * 3600_000L)
        assertEquals(AlarmManager.INTERVAL_DAY, check.intervalMs)

        // The receiver lets the check through on weekdays only.
        val broadcast = shadowOf(check.operation).savedIntent
        // The scheduled PendingIntent's broadcast is sent by hand, so it reaches the receiver
        // without firing the alarm.
        app.sendBroadcast(Intent(broadcast))
        idle()
        val weekend = Calendar.getInstance()[Calendar.DAY_OF_WEEK] in listOf(Calendar.SATURDAY, Calendar.SUNDAY)
        assertEquals(weekend, shadowOf(app).nextStartedService == null)

        // Pointing the intent at the service runs the check on any day of the week.
        val intent = Intent(broadcast).setClass(app, NoEnabledAlarmsNotificationService::class.java)
        fun runCheck() = Robolectric.buildService(NoEnabledAlarmsNotificationService::class.java, intent)
            .create().startCommand(0, 1).also { assertTrue(shadowOf(it.get()).isStoppedBySelf) }
        val alarm = save(3) { hours = 6 }
        runCheck()
        // With an alarm enabled, the check posts nothing and still stops itself.
        assertNull(notifications.getNotification(4333))
        io { repo.disableCustomAlarm(repo.findMainAlarm(alarm)!!, app) }
        runCheck()
        assertEquals(app.getString(R.string.no_alarm_notification_title),
            notifications.getNotification(4333).extras.getString(Notification.EXTRA_TITLE))

        // Cancelling removes the repeating alarm, which is the only entry in the manager.
        NoEnabledAlarmsNotificationService.cancelNoAlarmsCheck(app)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
