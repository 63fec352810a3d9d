/*
 * Drives timers end to end under Robolectric. The editor and list fragment create and control a
 * timer, and TimerController's start, pause, resume and add-a-minute calls are checked against the
 * stored row, its remainingMillis and the one AlarmManager alarm. A fired alarm is sent through
 * TimerReceiver into TimerService to check notifications, ringtone, vibration and the ringing
 * screen. Every check reads the Room table through one LiveData observed for the whole test. The
 * tests wait with settle because stored rows and the adapter's list change after the triggering
 * call returns. Started-service intents are taken from a queue one at a time, so each test clears
 * or reads them in the order the code starts them.
 */
package com.renmero.alarm.timer

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.settle
import com.renmero.alarm.io
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.renmero.alarm.R
import com.renmero.alarm.activities.EditTimerActivity
import com.renmero.alarm.controller.TimerController
import com.renmero.alarm.ringtone.RingtonePlayer
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.timer.listener.TimerAdapter
import com.renmero.alarm.timer.service.TimerReceiver
import com.renmero.alarm.timer.service.TimerService
import com.renmero.alarm.timer.ui.TimerListFragment
import com.renmero.alarm.timer.ui.TimerReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Hosts a fragment as MainActivity does, without MainActivity's licence check. */
class TimerHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow adds the fragment at once, so its RecyclerView exists as soon as setup()
        // returns.
        supportFragmentManager.beginTransaction().add(android.R.id.content, TimerListFragment()).commitNow()
    }
}

/**
 * Each test runs against the app's MainDatabase, and the database is closed after every test.
 */
@RunWith(RobolectricTestRunner::class)
class TimerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = MainDatabase.getDatabase(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val alarms = app.getSystemService(AlarmManager::class.java)

    @Before
    fun exemptFromBatteryOptimization() {
        // Runs before each test, so any code that checks the battery-optimization exemption finds
        // it granted.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /**
     * A LiveData keeps its value current only while it has an active observer, so an empty
     * observer is attached for the life of the test.
     */
    private val all = db.getTimerDao().getAllTimers().apply { observeForever { } }
    /**
     * Returns an empty list until the query has delivered its first value.
     */
    private fun stored(): List<TimerEntity> = all.value.orEmpty()

    /**
     * Finds the one scheduled alarm whose intent targets TimerReceiver, optionally only the one
     * whose timer_id extra matches. The timer_id extra defaults to -1 when absent. single() throws
     * if no alarm or more than one alarm matches, so every call also checks that exactly one alarm
     * is set.
     */
    private fun firedAlarm(id: Int? = null) = shadowOf(alarms).scheduledAlarms.single {
        val intent = shadowOf(it.operation).savedIntent
        intent.component?.className == TimerReceiver::class.java.name && (id == null || intent.getIntExtra("timer_id", -1) == id)
    }

    @Test
    fun editTimerCreatesAndListStartsPausesResumesAddsStopsDeletes() {
        val edit = Robolectric.buildActivity(EditTimerActivity::class.java).setup().get()
        // 1 min and 30 s in the pickers give a duration of 90_000 ms.
        edit.findViewById<NumberPicker>(R.id.timer_minutes)!!.value = 1
        edit.findViewById<NumberPicker>(R.id.timer_seconds)!!.value = 30
        edit.findViewById<EditText>(R.id.label)!!.setText("Tea")
        edit.findViewById<View>(R.id.button_save)!!.performClick()
        // Saving completes after the click returns, so the wait covers both the editor finishing
        // and the row being stored.
        settle { edit.isFinishing && stored().isNotEmpty() }
        val timer = stored().single()
        assertEquals("Tea", timer.label)
        assertEquals(90_000L, timer.duration)
        // Status 1 is the running state here; later steps show 2 after a pause and 0 after a stop.
        assertEquals(1, timer.status)
        assertEquals(timer.endTime, firedAlarm().triggerAtTime)
        // Saving also started TimerService with the START_TIMER action.
        assertEquals("com.renmero.alarm.START_TIMER", shadowOf(app).nextStartedService.action)

        val host = Robolectric.buildActivity(TimerHost::class.java).setup().get()
        val list = host.findViewById<RecyclerView>(R.id.timer_list)!!
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        fun click(id: Int) { row().findViewById<View>(id)!!.performClick() }
        // Waits until the fragment's list has bound the one stored timer.
        settle { list.childCount == 1 }
        assertEquals("Tea", row().findViewById<TextView>(R.id.timer_label)!!.text.toString())

        // Each click waits until the adapter's list, which the next click reads, holds the change too.
        val adapter = list.adapter as TimerAdapter
        // Reads the adapter's private list by reflection, because clicks act on the entity the
        // adapter holds and not on the stored row.
        val timers = TimerAdapter::class.java.getDeclaredField("timers").apply { isAccessible = true }
        fun shown() = (timers.get(adapter) as List<*>).single() as TimerEntity
        fun clickUntil(id: Int, done: (TimerEntity) -> Boolean) {
            val before = shown()
            click(id)
            // The !== check requires a new list object in the adapter, not only a matching value.
            // Otherwise the next click could act on the old entity and undo or repeat this change.
            settle { done(stored().single()) && shown() !== before && done(shown()) }
        }
        // On a running timer, start_pause pauses it (status 2), and pausing cancels its alarm.
        clickUntil(R.id.start_pause) { it.status == 2 }
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        clickUntil(R.id.start_pause) { it.status == 1 }
        val resumed = stored().single()
        assertEquals(resumed.endTime, firedAlarm().triggerAtTime)
        // Running at 90_000 ms, one added minute gives 150_000 ms and moves the end 60 s later.
        clickUntil(R.id.add_one_minute) { it.duration == 150_000L }
        assertEquals(resumed.endTime + 60_000, stored().single().endTime)
        // Stopping sets status 0, clears endTime to 0 and cancels the alarm.
        clickUntil(R.id.stop) { it.status == 0 }
        assertEquals(0L, stored().single().endTime)
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        // A stopped timer starts again at its full length.
        clickUntil(R.id.start_pause) { it.status == 1 }
        // The added minute is gone: the length is back to 90_000 ms, not 150_000 ms.
        assertEquals(90_000L, stored().single().duration)
        assertEquals(stored().single().endTime, firedAlarm().triggerAtTime)

        // Long press selects the row; the action mode's delete asks, and confirming deletes.
        row().performLongClick()
        // The long press opened the adapter's selection action mode, and its delete item is
        // clicked through the selection manager.
        val selector = adapter.selectionManager
        selector.onActionItemClicked(selector.actionMode!!, RoboMenuItem(R.id.delete))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Deleting also cancels the timer's alarm, and the empty-list text is shown once the
        // adapter has no items.
        settle { stored().isEmpty() }
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        settle { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.emptyText)!!.visibility)
    }

    /**
     * get(null) reads RingtonePlayer's static mediaPlayer field, which is null when no tone is
     * held.
     */
    private fun player() = RingtonePlayer::class.java.getDeclaredField("mediaPlayer")
        .apply { isAccessible = true }.get(null) as MediaPlayer?

    /** Sends the scheduled alarm as AlarmManager does (a copy of its intent) and returns the service intent. */
    private fun fire(id: Int? = null): Intent {
        // The empty fill-in intent makes the PendingIntent deliver its own saved intent unchanged.
        // Idling the main looper runs TimerReceiver.
        firedAlarm(id).operation!!.send(app, 0, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedService removes the intent from the queue, so each started service intent can
        // be read only once.
        return shadowOf(app).nextStartedService
    }

    /** The fired timer's screen, opened by its notification's full-screen intent, showing its label. */
    private fun screen(fired: Notification, label: String) = Robolectric.buildActivity(TimerReceiverActivity::class.java,
        shadowOf(fired.fullScreenIntent).savedIntent).setup().get().also {
        settle { (it.findViewById<TextView>(R.id.title)!!.text.toString()) == label }
    }

    /**
     * Registers the default ringtone URI of a new TimerEntity with ShadowMediaPlayer, with a
     * length of 1_000 ms, so the player can prepare and start it.
     */
    private fun addTone() = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(app, Uri.parse(TimerEntity().ringtoneUri)), ShadowMediaPlayer.MediaInfo(1_000, 0))

    @Test
    fun firedTimerRingsShowsItsScreenRestartsAndStops() {
        addTone()
        val controller = TimerController(db.getTimerDao())
        io { controller.startTimer(app, TimerEntity().apply { seconds = 5; label = "Eggs" }) }
        settle { stored().isNotEmpty() }
        val timer = stored().single()
        // Drops the START_TIMER intent from startTimer, so that fire() returns the intent
        // TimerReceiver starts.
        shadowOf(app).clearStartedServices()

        // The alarm TimerController scheduled reaches TimerReceiver, which starts TimerService.
        val service = Robolectric.buildService(TimerService::class.java, fire()).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The ringing notification's id is 1000 plus the timer id; the running countdown
        // notification used below has id 100 plus the timer id.
        val fired = shadowOf(notifications).getNotification(1000 + timer.id)
        assertEquals("Eggs", fired.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).state)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)

        // The full-screen intent shows the timer's screen; restart rings it again after its length.
        screen(fired, "Eggs").apply { findViewById<View>(R.id.restart)!!.performClick(); assertTrue(isFinishing) }
        val before = System.currentTimeMillis()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // Restarting happens after startCommand returns, so the test waits until the end lies at
        // least the timer's 5 s length after the click.
        settle { stored().single().endTime >= before + 5_000 }
        assertEquals(stored().single().endTime, firedAlarm().triggerAtTime)
        assertEquals(stored().single().endTime, shadowOf(notifications).getNotification(100 + timer.id).`when`)
        // After the restart, the ringing notification is gone and the ringtone player has been
        // released.
        assertNull(shadowOf(notifications).getNotification(1000 + timer.id))
        assertNull(player())

        // The restarted timer fires again, and this time its screen's stop button ends it.
        service.withIntent(fire()).startCommand(0, 3)
        screen(fired, "Eggs").apply { findViewById<View>(R.id.stop)!!.performClick(); assertTrue(isFinishing) }
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 4)
        settle { stored().single().status == 0 }
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        // With the timer stopped and no notifications left, the service has stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun aRestartedTimerKeepsRunningWhenAnotherFires() {
        addTone()
        val controller = TimerController(db.getTimerDao())
        // Eggs, at 4 s, fires first. Tea, at 12 s, is still running when Eggs restarts.
        io { controller.startTimer(app, TimerEntity().apply { seconds = 4; label = "Eggs" }) }
        io { controller.startTimer(app, TimerEntity().apply { seconds = 12; label = "Tea" }) }
        settle { stored().size == 2 }
        // Looks up each timer's id by its label, because the ids are not known in advance.
        val (eggs, tea) = listOf("Eggs", "Tea").map { label -> stored().single { it.label == label }.id }
        shadowOf(app).clearStartedServices()

        val service = Robolectric.buildService(TimerService::class.java, fire(eggs)).create().startCommand(0, 1)
        screen(shadowOf(notifications).getNotification(1000 + eggs), "Eggs").findViewById<View>(R.id.restart)!!.performClick()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // Tea fires after Eggs has been restarted.
        service.withIntent(fire(tea)).startCommand(0, 3)

        // Eggs stays running, with its alarm and countdown notification at the restarted end,
        // while Tea shows its own ringing notification.
        val restarted = io { controller.getTimer(eggs) }!!
        assertEquals(1, restarted.status)
        assertEquals(restarted.endTime, firedAlarm(eggs).triggerAtTime)
        assertEquals(restarted.endTime, shadowOf(notifications).getNotification(100 + eggs).`when`)
        assertEquals("Tea", shadowOf(notifications).getNotification(1000 + tea).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun remainingTimeInactiveRunningPausedAndOverrun() {
        val idle = TimerEntity().apply { hours = 1; minutes = 2; seconds = 3 }
        // Before a duration is set, the length comes from the fields: 1 h 2 min 3 s is 3_723 s, or
        // 3_723_000 ms.
        assertEquals(3_723_000L, idle.remainingMillis)
        idle.duration = 90_000
        // Once a duration is set, it takes the place of the hours, minutes and seconds fields.
        assertEquals(90_000L, idle.remainingMillis)
        val now = System.currentTimeMillis()
        val running = TimerEntity().apply { endTime = now + 30_000 }
        // A running timer's time left is endTime minus the current time, so up to a few seconds
        // may have passed since now was read.
        assertTrue(running.remainingMillis in 25_000L..30_000L)
        // Paused 10 s ago with 40 s left: the clock no longer counts.
        val paused = TimerEntity().apply { endTime = now + 30_000; pauseTime = now - 10_000 }
        // When paused, the time left is endTime minus pauseTime: (now + 30_000) - (now - 10_000) =
        // 40_000 ms.
        assertEquals(40_000L, paused.remainingMillis)
        val overrun = TimerEntity().apply { endTime = now - 5_000 }
        assertTrue(overrun.remainingMillis < 0)
        // A negative time left is shown as 00:00.
        assertEquals("00:00", overrun.formatRemaining())
    }

    @Test
    fun pauseFreezesResumeShiftsTheEndAndAMinuteIsAddedRunningPausedOrExpired() {
        val controller = TimerController(db.getTimerDao())
        // One minute gives a duration of 60_000 ms.
        io { controller.startTimer(app, TimerEntity().apply { minutes = 1 }) }
        settle { stored().isNotEmpty() }
        val timer = stored().single()
        fun alarmAt() = shadowOf(alarms).scheduledAlarms.singleOrNull()?.triggerAtTime
        assertEquals(timer.endTime, alarmAt())

        io { controller.pauseTimer(app, timer) }
        // The controller updates the entity passed in, so the assertions read the same timer
        // object.
        assertEquals(2, timer.status)
        assertNull(alarmAt())
        val left = timer.endTime - timer.pauseTime
        // A minute added while paused: a minute more left, still paused, no alarm.
        io { controller.addMinuteTimer(app, timer) }
        assertEquals(left + 60_000, timer.remainingMillis)
        // Paused at 60_000 ms, one added minute gives 120_000 ms.
        assertEquals(120_000L, timer.duration)
        assertNull(alarmAt())
        // Resumed 20 s after the pause: the end moves on by the 20 s and the time left is kept.
        timer.pauseTime -= 20_000
        timer.endTime -= 20_000
        val end = timer.endTime
        io { controller.resumeTimer(app, timer) }
        assertEquals(1, timer.status)
        assertEquals(0L, timer.pauseTime)
        // Resuming sets the end to the current time plus the time left, so the end moves on by the
        // 20 s and by whatever time the test has taken.
        assertTrue(timer.endTime - end in 20_000L..25_000L)
        assertTrue(left + 60_000 - timer.remainingMillis in 0L..5_000L)
        assertEquals(timer.endTime, alarmAt())
        assertEquals(timer.endTime, io { controller.getTimer(timer.id) }!!.endTime)

        // Running: end and length one minute later.
        val resumedEnd = timer.endTime
        io { controller.addMinuteTimer(app, timer) }
        assertEquals(resumedEnd + 60_000, timer.endTime)
        // Adding a minute while running gives 120_000 + 60_000 = 180_000 ms and moves the alarm
        // with the end.
        assertEquals(180_000L, timer.duration)
        assertEquals(timer.endTime, alarmAt())
        // Expired (ringing): a minute from now, the length raised to at least a minute.
        timer.endTime = System.currentTimeMillis() - 1_000
        timer.duration = 30_000
        io { controller.addMinuteTimer(app, timer) }
        assertTrue(timer.remainingMillis in 55_000L..60_000L)
        // With the end already past and a length of 30_000 ms, the end becomes one minute from now
        // and the length is raised to 60_000 ms.
        assertEquals(60_000L, timer.duration)
        assertEquals(timer.endTime, alarmAt())
        // Paused with 10 s left, and that end passed on the clock since: 70 s left, no alarm.
        val now = System.currentTimeMillis()
        // Time left while paused is endTime - pauseTime = 10_000 ms, and one added minute makes it
        // 70_000 ms. The timer stays paused, so no alarm is set.
        timer.status = 2; timer.pauseTime = now - 20_000; timer.endTime = now - 10_000
        io { controller.addMinuteTimer(app, timer) }
        assertEquals(70_000L, timer.remainingMillis)
        assertNull(alarmAt())
    }

    @Test
    fun runningNotificationButtonsPauseResumeAndAddAMinute() {
        val controller = TimerController(db.getTimerDao())
        io { controller.startTimer(app, TimerEntity().apply { minutes = 5 }) }
        settle { stored().isNotEmpty() }
        val id = stored().single().id
        // The START_TIMER intent is left in the queue, so the service is built with it.
        val service = Robolectric.buildService(TimerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        fun shown() = shadowOf(notifications).getNotification(100 + id)
        fun press(title: String) {
            // Finds the notification action whose title matches the given text, then sends the
            // intent saved in its PendingIntent to the service.
            val button = shown().actions.single { it.title == title }
            service.withIntent(shadowOf(button.actionIntent).savedIntent).startCommand(0, 2)
        }
        val started = io { controller.getTimer(id) }!!
        assertEquals(started.endTime, shown().`when`)
        // Each press is stored before the notification shows the next button.
        press(app.getString(R.string.timer_pause_action))
        assertEquals(2, io { controller.getTimer(id) }!!.status)
        press(app.getString(R.string.timer_resume_action))
        val resumed = io { controller.getTimer(id) }!!
        assertEquals(1, resumed.status)
        assertEquals(resumed.endTime, shown().`when`)
        press(app.getString(R.string.timer_plus_minute_action))
        // The plus-minute button moves both the notification's time and the stored end 60 s later.
        assertEquals(resumed.endTime + 60_000, shown().`when`)
        assertEquals(resumed.endTime + 60_000, io { controller.getTimer(id) }!!.endTime)
    }
}
