/*
 * Tests the bedtime and push-message services. For bedtime, a one-time alarm saved with bedtime
 * options also gets an alarm 30 minutes earlier. That alarm's broadcast reaches BedTimeReceiver,
 * which starts BedTimeService. The service posts a reminder and adds an overlay window. After a
 * delay, it stores the volumes and ringer mode on the child alarm and silences the device when
 * policy access allows. For messaging, intents shaped like Firebase messages go to
 * MessagingService, and the notice's content intent shows which screen it opens. bedtime() sets
 * the child id that afterDnd reads, so it must run first.
 */
package com.renmero.alarm.services

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.io
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.WindowManager
import com.renmero.alarm.R
import com.renmero.alarm.color.OverlayView
import com.renmero.alarm.activities.MainActivity
import com.renmero.alarm.activities.PaymentScreenActivity
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.receiver.BedTimeReceiver
import com.renmero.alarm.util.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BedTimeAndMessagingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = MainDatabase.getDatabase(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /**
     * This is -1 until bedtime() reads the id from the service intent.
     */
    private var childId = -1L

    /**
     * Saves a one-time 07:00 alarm with the given bedtime options, lets AlarmRepository schedule
     * it, sends the bedtime alarm 30 min before it to BedTimeReceiver, and starts the service
     * intent the receiver sent.
     */
    private fun bedtime(setup: AlarmEntity.() -> Unit): ServiceController<BedTimeService> {
        val repo = AlarmRepository(db.getAlarmDao())
        // The 30-minute silence period matches the offset checked below: an alarm at 07:00 gives a
        // bedtime trigger 30 minutes earlier.
        val alarm = AlarmEntity().apply { hours = 7; minutes = 0; type = 3; silencePeriod = 30; setup() }
        val alarmId = io { db.getAlarmDao().insertAlarm(alarm) }
        io { repo.createOneTimeAlarm(alarmId, 7, 0, app) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The bedtime alarm is the one whose intent targets BedTimeReceiver; single() fails if
        // there is none or more than one.
        val bedtime = alarms.single { shadowOf(it.operation).savedIntent.component?.className == BedTimeReceiver::class.java.name }
        assertEquals(alarms.single { it != bedtime }.triggerAtTime - 30 * 60_000, bedtime.triggerAtTime)
        // The PendingIntent is sent by hand with an empty fill-in intent instead of firing the
        // alarm.
        bedtime.operation!!.send(app, 0, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(BedTimeService::class.java.name, started.component!!.className)
        // The child id is kept so afterDnd can load the row the service updates.
        childId = started.getLongExtra("id_child_alarm", -1)
        return Robolectric.buildService(BedTimeService::class.java, started).create().startCommand(0, 1)
    }

    /** Do-not-disturb waits 15 s, stores the volumes on the child alarm, then silences ([done]). */
    private fun afterDnd(done: () -> Boolean): ChildAlarmEntity {
        // Advancing the looper 15 s lets the delayed do-not-disturb step run. The test then polls
        // every 5 ms inside io until the step's effect shows, and reads the stored row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        io { while (!done()) Thread.sleep(5) }
        return io { db.getAlarmDao().getChildAlarmById(childId) }!!
    }

    @Test
    fun bedtimeBroadcastRemindsDimsAndSilences() {
        // Policy access is granted so the service may change the ringer mode and the interruption
        // filter.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        val audio = app.getSystemService(AudioManager::class.java)
        // Music volume 5 is the value expected on the stored child alarm.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val controller = bedtime { bedTimeNotification = 1; bedTimeDnd = 1; bedTimeOverlay = 1 }
        assertEquals(app.getString(R.string.bedtime_receiver_activity_title),
            shadowOf(notifications).getNotification(3333).extras.getString(Notification.EXTRA_TITLE))
        val windows = shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl
        // The overlay option adds exactly one OverlayView window.
        assertTrue(windows.views.single() is OverlayView)

        // The ringer turning silent signals that the do-not-disturb step is done.
        val stored = afterDnd { audio.ringerMode == AudioManager.RINGER_MODE_SILENT }
        assertEquals(5, stored.streamMusicVolume)
        assertEquals(AudioManager.RINGER_MODE_NORMAL, stored.ringerMode)
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)

        // The overlay notification's button stops the overlay and the service.
        val stop = shadowOf(notifications).getNotification(3332).actions.single().actionIntent
        // The stop action's intent goes to the same service with startId 2.
        controller.withIntent(shadowOf(stop).savedIntent).startCommand(0, 2)
        assertTrue(windows.views.isEmpty())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun doNotDisturbWithoutPolicyAccessStoresTheVolumesAsksForAccessAndFinishes() {
        shadowOf(notifications).setNotificationPolicyAccessGranted(false)
        val controller = bedtime { bedTimeDnd = 1 }
        // Without the reminder option, the service posts no reminder notice.
        assertNull(shadowOf(notifications).getNotification(3333))
        // Here the toast signals the end. The stored mode and the device's mode both stay normal,
        // because nothing was silenced.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, afterDnd { ShadowToast.getTextOfLatestToast() != null }.ringerMode)
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager::class.java).ringerMode)
        assertEquals(app.getString(R.string.dnd_follow_up), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /**
     * Firebase puts the title and body in gcm.notification extras; NOTIFICATION_TYPE is this app's
     * own extra. A null body leaves the body out.
     */
    private fun receive(type: String?, body: String? = "Body") = Robolectric.buildService(MessagingService::class.java,
        Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MessagingService::class.java)
            .putExtra("gcm.notification.title", "Title").putExtra("gcm.notification.body", body)
            .putExtra("NOTIFICATION_TYPE", type)).create().startCommand(0, 1)

    /**
     * Returns the class of the activity that the notice's content intent opens, or null when no
     * notice was posted.
     */
    private fun shownOpens() = shadowOf(notifications).getNotification(98765)
        ?.let { shadowOf(it.contentIntent).savedIntent.component!!.className }

    @Test
    fun promoShownUnlessAdsRemovedAnnouncementOpensMain() {
        receive("PROMO")
        assertEquals(PaymentScreenActivity::class.java.name, shownOpens())
        // Clearing first means a null below shows that the second promo posted nothing.
        notifications.cancelAll()
        AppPreferences.instance.setAdsRemoved()
        receive("PROMO")
        assertNull(shownOpens())
        // The ads-removed flag does not stop announcements.
        receive("FEATURE_ANNOUNCE")
        assertEquals(MainActivity::class.java.name, shownOpens())
    }

    @Test
    fun messageWithoutBodyOnlyLoggedAndOneWithoutTypeOpensMain() {
        receive("FEATURE_ANNOUNCE", body = null)
        // A message without a body posts no notice.
        assertNull(shownOpens())
        receive(null)
        assertEquals(MainActivity::class.java.name, shownOpens())
        // A type this app does not know is shown as any other message.
        notifications.cancelAll()
        // After clearing, a type the service does not know is expected to open MainActivity, the
        // same as a message with no type.
        receive("NEWER_TYPE")
        assertEquals(MainActivity::class.java.name, shownOpens())
    }
}
