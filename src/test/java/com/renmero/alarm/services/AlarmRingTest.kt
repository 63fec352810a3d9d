/*
 * Tests a firing alarm from start to finish. An alarm saved for the current minute is fired from
 * the shadow AlarmManager, and the receiver's intent starts AlarmStartService. The tests follow
 * playback, vibration, alarm-stream volume, the ringing notice, the screen or wake-up test it
 * opens, and the alarm's status and next time. They cover dismiss, snooze, auto-silence and starts
 * that should ring nothing. Later commands go to the same service instance through onStartCommand.
 * The ringtone player is stopped after each test so sound never carries into the next one.
 */
package com.renmero.alarm.services

import com.renmero.alarm.io
import android.app.Notification
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.ringtone.RingtonePlayer
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.impl.AlarmMathTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmRingTest : AlarmTestBase() {
    private val audio = app.getSystemService(AudioManager::class.java)
    private val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
    /**
     * `now` is taken once, so saveNow and the checks agree on the same minute.
     */
    private val now = Calendar.getInstance()

    @Before
    fun ringtoneAndVolume() {
        // What the platform knows of the default ringtone's file; the alarm stream at 5 of 7.
        val zenith = Uri.parse("android.resource://com.renmero.alarm/${R.raw.zenith}")
        // The shadow media player needs media info for this source before it can play it: 3000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, zenith), ShadowMediaPlayer.MediaInfo(3000, 0))
        // The starting volume of 5 shows both the change while ringing and the restore afterwards.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
    }

    @After
    fun silence() = RingtonePlayer.INSTANCE.stop()

    /**
     * get(null) reads the player's static private field by reflection. A null field, or a player
     * that is not playing, counts as silent.
     */
    private fun ringing(): Boolean = RingtonePlayer::class.java.getDeclaredField("mediaPlayer")
        .apply { isAccessible = true }.get(null).let { it is MediaPlayer && it.isPlaying }

    /** A weekday alarm for this very minute, as it is when it fires. */
    private fun saveNow(setup: AlarmEntity.() -> Unit = {}) =
        save(1, now[Calendar.DAY_OF_WEEK].toLong()) {
            // The caller's setup runs last, so it can override the hours and minutes set here.
            hours = now[Calendar.HOUR_OF_DAY]; minutes = now[Calendar.MINUTE]; setup()
        }

    /**
     * Fires the earliest START_ALARM alarm and starts the service with the intent that the
     * receiver asked for.
     */
    private fun ring(): ServiceController<AlarmStartService> =
        Robolectric.buildService(AlarmStartService::class.java, fire(scheduled().first())).create().startCommand(0, 1)

    /**
     * startId 2 sets each command apart from the first start; idling runs the work the command
     * posts.
     */
    private fun ServiceController<AlarmStartService>.command(intent: Intent) = apply {
        get().onStartCommand(intent, 0, 2)
        idle()
    }

    @Test
    fun firedAlarmRingsSchedulesTheNextWeekAndDismissFromTheNotificationCloses() {
        // ringtoneVolume 50 against the stream's 7 steps gives 3.5, which comes out as the 3
        // checked below.
        val id = saveNow { vibroMode = 1; gradualIncreasingVolume = 0; ringtoneVolume = 50 }
        val nextWeek = scheduled().single().triggerAtMs
        val service = ring()
        // Playback and the new schedule both arrive after the start, so the test waits for both.
        until { ringing() && scheduled().isNotEmpty() }

        val notice = notifications.getNotification(13337)
        assertEquals("work", notice.extras.getString(Notification.EXTRA_TEXT))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(AlarmReceiverActivity::class.java.name, screen.component!!.className)
        assertTrue(vibrator.isVibrating)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        // The fired alarm left the AlarmManager; its next time is set again, a week on.
        assertEquals(nextWeek, scheduled().single().triggerAtMs)
        // Status 1 holds while the alarm rings and goes back to 0 after dismiss.
        assertEquals(1, io { repo.findMainAlarm(id) }!!.status)

        val activity = Robolectric.buildActivity(AlarmReceiverActivity::class.java, screen).setup().get()
        assertEquals("work", activity.findViewById<TextView>(R.id.description).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.snooze).visibility)
        assertEquals(listOf("Dismiss", "Snooze"), notice.actions.map { it.title.toString() })
        // The first action is Dismiss; its saved intent is sent to the running service, not to a
        // new one.
        service.command(shadowOf(notice.actions[0].actionIntent).savedIntent)

        until { activity.isFinishing }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(ringing())
        assertFalse(vibrator.isVibrating)
        // The alarm stream is back at the 5 set before ringing.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertEquals(0, io { repo.findMainAlarm(id) }!!.status)
        assertEquals(nextWeek, scheduled().single().triggerAtMs)
    }

    @Test
    fun snoozeRingsAgainSnoozePeriodMinutesLaterAndLeavesNoSnoozeBehind() {
        val id = saveNow { snoozePeriod = 7 }
        val nextWeek = scheduled().single().triggerAtMs
        val service = ring()
        until { ringing() }
        val screen = Robolectric.buildActivity(AlarmReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pressed = System.currentTimeMillis()
        // The snooze button finishes the screen and asks for a service start; that start is passed
        // to the running instance.
        screen.findViewById<View>(R.id.snooze).performClick()
        assertTrue(screen.isFinishing)
        service.command(shadowOf(app).nextStartedService)

        assertFalse(ringing())
        // Status 2 marks the snoozed state.
        assertEquals(2, io { repo.findMainAlarm(id) }!!.status)
        val snooze = scheduled().first()
        // The snooze lands 7 minutes after the press, with up to 2 s allowed for the time the
        // command took.
        assertTrue(snooze.triggerAtMs - pressed in 7 * 60_000L..7 * 60_000L + 2_000)
        // The ringing notice turns into the time left, refreshed every five seconds.
        until(7) { notifications.getNotification(13337).extras.getString(Notification.EXTRA_TEXT)!!.contains(" 7 ") }

        // The snooze rings like the alarm itself; dismissing it leaves the weekday alarm alone.
        service.command(fire(snooze))
        // The snooze is fired into the same service and rings again with the alarm's description.
        until { ringing() }
        assertEquals("work", notifications.getNotification(13337).extras.getString(Notification.EXTRA_TEXT))
        service.command(Intent(app, AlarmStartService::class.java).setAction("com.renmero.alarm.DISMISS_CURRENT"))
        assertEquals(0, io { repo.findMainAlarm(id) }!!.status)
        // Only the weekly time remains, and the alarm keeps a single child of type 1, so no snooze
        // child is left.
        assertEquals(listOf(nextWeek), scheduled().map { it.triggerAtMs })
        assertEquals(listOf(1), io { db.getAlarmDao().getChildAlarms(id) }.map { it.alarmType })
    }

    @Test
    fun aWakeUpTestRingsInsteadOfTheScreenWithoutNotificationButtons() {
        // A wake-up test with complexity 2 opens AlarmMathTest with a difficulty extra of 2, not
        // the ringing screen.
        saveNow { wakeUpTest = 1; testComplexity = 2; snoozePeriod = 0 }
        ring()
        idle()
        val test = shadowOf(app).nextStartedActivity
        assertEquals(AlarmMathTest::class.java.name, test.component!!.className)
        assertEquals(2, test.getIntExtra("TEST_MATH_DIFFICULT", -1))
        // While a test is required, the notice offers no actions.
        assertTrue(notifications.getNotification(13337).actions.isNullOrEmpty())
        // No snooze period: the screen the test hands on to shows no snooze.
        val screen = Robolectric.buildActivity(AlarmReceiverActivity::class.java,
            test.setClass(app, AlarmReceiverActivity::class.java)).setup().get()
        // With snoozePeriod 0, the screen opened with the test's intent hides the snooze button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.snooze).visibility)
    }

    @Test
    fun aRingingAlarmStopsByItselfAfterTheSetMinutes() {
        // The silence period is stored as a string of minutes: "1" means one minute.
        settings.edit().putString("key_silence_alarm_after", "1").apply()
        val id = saveNow()
        val started = System.currentTimeMillis()
        val service = ring()
        val screen = Robolectric.buildActivity(AlarmReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { ringing() }
        // Up to 70 s of looper time is allowed, more than the one-minute silence period.
        until(70) { screen.isFinishing }
        // At least 60 s passed, so the alarm did not stop early.
        assertTrue(System.currentTimeMillis() - started >= 60_000)
        assertFalse(ringing())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertEquals(0, io { repo.findMainAlarm(id) }!!.status)
        // The ringing notice is replaced by one with the auto-dismiss title.
        assertEquals(app.getString(R.string.auto_dismiss_alarm_notification_title),
            notifications.getNotification(13337).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun startsForAChildThatIsGoneOrAnUnknownActionRingNothing() {
        // No child alarm with id 42 was saved, so the service has nothing to ring.
        val service = Robolectric.buildService(AlarmStartService::class.java,
            Intent(app, AlarmStartService::class.java).setAction("com.renmero.alarm.START_ALARM").putExtra("id_child_alarm", 42L))
            .create().startCommand(0, 1)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(AlarmStartService.currentAlarm)
        // A snooze command with no current alarm schedules nothing.
        service.command(Intent(app, AlarmStartService::class.java).setAction("com.renmero.alarm.SNOOZE_CURRENT"))
        assertTrue(scheduled().isEmpty())
        assertFalse(ringing())
    }
}
