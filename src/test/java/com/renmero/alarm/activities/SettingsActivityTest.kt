/*
 * Drives the settings fragment by preference key and checks each row's side effect: service start
 * and stop intents, the daily no-alarms check in AlarmManager, the theme stored in AppPreferences,
 * and the feedback mail chooser. @After closes the database so the next test opens its own.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.closeAppDatabase
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.preference.Preference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.checkItem
import com.renmero.alarm.R
import com.renmero.alarm.receiver.NoAlarmsReceiver
import com.renmero.alarm.services.NextAlarmNotificationService
import com.renmero.alarm.util.AppPreferences
import java.util.Calendar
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built when JUnit creates the test instance, so each test method gets a fresh activity.
     */
    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /** A tap on the setting's row. */
    private fun click(key: String) {
        // The preference fragment sits in the R.id.settings container.
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
        fragment.findPreference<Preference>(key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNotificationSwitchesStartAndStopTheirWork() {
        click("key_show_next_alarm_notification")
        assertTrue(AppPreferences.instance.isShowNextAlarmNotification)
        val start = shadowOf(app).nextStartedService
        assertEquals("START_NEXT_ALARM_NOTIFICATION", start.action)
        // The started intent is only recorded, so the service is created and given the intent by
        // hand, with start id 1.
        val service = Robolectric.buildService(NextAlarmNotificationService::class.java, start).create().startCommand(0, 1)
        // The service runs in the foreground, under notification id 13336.
        assertEquals(13336, shadowOf(service.get()).lastForegroundNotificationId)
        click("key_show_next_alarm_notification")
        val stop = shadowOf(app).nextStartedService
        assertEquals("STOP_NEXT_ALARM_NOTIFICATION", stop.action)
        // The same service instance receives the stop intent, with start id 2.
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(shadowOf(service.get()).isForegroundStopped)

        // The daily check is on by default: off cancels it, on schedules it for 20:00, every day.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The check is on by default, so the first tap turns it off and cancels it.
        click("key_no_alarms_notification")
        assertNull(alarms.nextScheduledAlarm)
        click("key_no_alarms_notification")
        val check = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, check.intervalMs)
        // The hour is read in the default time zone, the same one the trigger time was set in.
        assertEquals(20, Calendar.getInstance().apply { timeInMillis = check.triggerAtMs }.get(Calendar.HOUR_OF_DAY))
        // A trigger time in the future means the next 20:00, either today or tomorrow.
        assertTrue(check.triggerAtMs > System.currentTimeMillis())
        assertEquals(NoAlarmsReceiver::class.java.name, shadowOf(check.operation).savedIntent.component!!.className)
        assertEquals(app.getString(R.string.no_alarm_settings_toast), ShadowToast.getTextOfLatestToast())
        // A third tap turns the check off again and cancels it.
        click("key_no_alarms_notification")
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun theThemeDialogStoresTheThemeAndFeedbackOpensAMailChooser() {
        click("key_change_theme")
        val themes = ShadowDialog.getLatestDialog() as MaterialDialog
        // Index 2 chooses the third item, and 2 is what gets stored.
        themes.checkItem(2)
        themes.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(2, AppPreferences.instance.theme)
        assertTrue(AppPreferences.instance.isThemeChosen)

        click("key_write_to_develop")
        val feedback = ShadowDialog.getLatestDialog() as MaterialDialog
        // The typed text becomes the body of the mail.
        feedback.getInputField().setText("Snooze is great")
        feedback.getActionButton(WhichButton.POSITIVE).performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // message/rfc822 is the MIME type of a mail message.
        assertEquals("message/rfc822", mail.type)
        assertEquals("Snooze is great", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
    }
}
