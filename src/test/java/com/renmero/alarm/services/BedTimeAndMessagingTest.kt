package com.renmero.alarm.services

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.WindowManager
import com.renmero.alarm.R
import com.renmero.alarm.color.OverlayView
import com.renmero.alarm.activities.MainActivity
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.receiver.BedTimeReceiver
import com.renmero.alarm.util.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class BedTimeAndMessagingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = MainDatabase.getDatabase(app)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @After
    fun closeDatabase() {
        db.close()
        MainDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun <T> io(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun bedtimeBroadcastRemindsDimsAndSilences() {
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val repo = AlarmRepository(db.getAlarmDao())
        val alarm = AlarmEntity().apply {
            hours = 7; minutes = 0; type = 3; silencePeriod = 30
            bedTimeNotification = 1; bedTimeDnd = 1; bedTimeOverlay = 1
        }
        val alarmId = io { db.getAlarmDao().insertAlarm(alarm) }
        io { repo.createOneTimeAlarm(alarmId, 7, 0, app) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val bedtime = alarms.single { shadowOf(it.operation).savedIntent.component?.className == BedTimeReceiver::class.java.name }
        val child = alarms.single { it != bedtime }
        assertEquals(child.triggerAtTime - 30 * 60_000, bedtime.triggerAtTime)

        bedtime.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(BedTimeService::class.java.name, started.component!!.className)
        val controller = Robolectric.buildService(BedTimeService::class.java, started).create().startCommand(0, 1)
        assertEquals(app.getString(R.string.bedtime_receiver_activity_title),
            shadowOf(notifications).getNotification(3333).extras.getString(Notification.EXTRA_TITLE))
        val windows = shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl
        assertTrue(windows.views.single() is OverlayView)

        // Do-not-disturb waits 15 s, then stores the volumes on the child alarm and silences.
        Thread.sleep(15_500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
        val stored = io { repo.findChildAlarm(started.getLongExtra("id_child_alarm", -1)) }!!
        assertEquals(5, stored.streamMusicVolume)
        assertEquals(AudioManager.RINGER_MODE_NORMAL, stored.ringerMode)

        // The overlay notification's button stops the overlay and the service.
        val stop = shadowOf(notifications).getNotification(3332).actions.single().actionIntent
        controller.withIntent(shadowOf(stop).savedIntent).startCommand(0, 2)
        assertTrue(windows.views.isEmpty())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    private fun message(type: String) = Intent("com.google.firebase.MESSAGING_EVENT")
        .setClass(app, MessagingService::class.java)
        .putExtra("gcm.notification.title", "Title").putExtra("gcm.notification.body", "Body")
        .putExtra("NOTIFICATION_TYPE", type)

    @Test
    fun promoShownUnlessAdsRemovedAnnouncementOpensMain() {
        Robolectric.buildService(MessagingService::class.java, message("PROMO")).create().startCommand(0, 1)
        assertNotNull(shadowOf(notifications).getNotification(98765))
        notifications.cancelAll()
        AppPreferences.instance.setAdsRemoved()
        Robolectric.buildService(MessagingService::class.java, message("PROMO")).create().startCommand(0, 1)
        assertNull(shadowOf(notifications).getNotification(98765))
        Robolectric.buildService(MessagingService::class.java, message("FEATURE_ANNOUNCE")).create().startCommand(0, 1)
        val n = shadowOf(notifications).getNotification(98765)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }
}
