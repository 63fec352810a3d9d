/*
 * Exercises the bedtime screen end to end: extras in, times and switches shown, wheels turned,
 * result extras out. Durations are in minutes, and the bedtime is the wake time minus the
 * duration, wrapping past midnight. turn sets a wheel's value and calls its listener by hand,
 * because setting the value does not notify the listener. result finishes the activity and returns
 * the result Intent it set.
 */
package com.renmero.alarm.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renmero.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BedTimeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its shadow grants or refuses Do Not Disturb policy access, which decides whether the DND
     * switch shows a dialog.
     */
    private val notificationManager = app.getSystemService(NotificationManager::class.java)

    @Before
    fun use24HourClock() {
        // The 24-hour format makes the displayed times read as "23:00" rather than in AM/PM form.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.switch(id: Int) = findViewById<SwitchMaterial>(id)!!

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Turns a wheel of the picker as the user does: row 0 is the bedtime, row 1 the wake-up. */
    private fun Activity.turn(row: Int, hour: Int) {
        val picker = findViewById<ViewGroup>(R.id.bedtime_picker)!!
        // The hour wheel is the second child of the row's layout.
        val wheel = (picker.getChildAt(row) as ViewGroup).getChildAt(1) as NumberPicker
        val old = wheel.value
        wheel.value = hour
        // The old and new values are passed as a real wheel would pass them, so the screen
        // recomputes the time and duration.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, hour)
    }

    private fun Activity.result(): Intent {
        // finish() comes first so that the result code and result Intent have been set when they
        // are read.
        finish()
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent
    }

    @Test
    fun extrasInSwitchesAndTimesChangedTheSameKeysReturned() {
        // With policy access and overlay permission both granted, switching on the two DND
        // switches shows toasts instead of permission dialogs.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        ShadowSettings.setCanDrawOverlays(true)
        // Worked case: 450 minutes is 7 h 30. Waking at 06:30 means a bedtime of 23:00 the day
        // before, shown below as "7" and "30".
        val intent = Intent(app, BedTimeActivity::class.java)
            .putExtra("SELECTED_WAKE_HOUR", 6)
            .putExtra("SELECTED_WAKE_MINUTES", 30)
            .putExtra("SELECTED_BED_TIME_DURATION", 450)
            .putExtra("ENABLED_BED_TIME", 1)
            .putExtra("ENABLED_BED_TIME_DND", 0)
            .putExtra("ENABLED_BED_TIME_OVERLAY", 0)
        val activity = Robolectric.buildActivity(BedTimeActivity::class.java, intent).setup().get()
        assertEquals("23:00", activity.text(R.id.bedtime))
        assertEquals("06:30", activity.text(R.id.wake_time))
        assertEquals("7", activity.text(R.id.hours))
        assertEquals("30", activity.text(R.id.minutes))
        assertTrue(activity.switch(R.id.reminder_switch).isChecked)
        assertFalse(activity.switch(R.id.dnd_switch).isChecked)
        assertFalse(activity.switch(R.id.dnd_overlay_switch).isChecked)

        // Waking at 07:30 with the bedtime still 23:00 gives 8 h 30, which is the 510 minutes
        // returned below.
        activity.turn(1, 7)
        assertEquals("07:30", activity.text(R.id.wake_time))
        assertEquals("8", activity.text(R.id.hours))
        // The reminder goes from on to off, so 0 is returned. DND and overlay go from off to on,
        // so 1 is returned.
        activity.click(R.id.reminder_switch)
        activity.click(R.id.dnd_switch)
        assertEquals(app.getString(R.string.bed_time_dnd_toast), ShadowToast.getTextOfLatestToast())
        activity.click(R.id.dnd_overlay_switch)
        assertEquals(app.getString(R.string.overlay_enabled_toast), ShadowToast.getTextOfLatestToast())

        val data = activity.result()
        assertEquals(510, data.getIntExtra("SELECTED_BED_TIME_DURATION", -1))
        assertEquals(0, data.getIntExtra("ENABLED_BED_TIME", -1))
        assertEquals(1, data.getIntExtra("ENABLED_BED_TIME_DND", -1))
        assertEquals(1, data.getIntExtra("ENABLED_BED_TIME_OVERLAY", -1))
    }

    @Test
    fun withoutExtrasEightHoursBeforeSevenAndDoNotDisturbRefusedWithoutAccess() {
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false)
        // With no extras, the defaults are a 07:00 wake time and 480 minutes, so the bedtime is
        // still 23:00.
        val activity = Robolectric.buildActivity(BedTimeActivity::class.java,
            Intent(app, BedTimeActivity::class.java)).setup().get()
        assertEquals("23:00", activity.text(R.id.bedtime))
        assertEquals("07:00", activity.text(R.id.wake_time))
        assertEquals("8", activity.text(R.id.hours))
        // A whole number of hours shows no minutes.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.minutes)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.minute_label)!!.visibility)

        // Without policy access the switch asks for it; refusing turns the switch back off.
        activity.click(R.id.dnd_switch)
        // Without access, the switch opens a dialog. The negative button stands for the user
        // refusing.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.switch(R.id.dnd_switch).isChecked)
        assertEquals(app.getString(R.string.dnd_follow_up), ShadowToast.getTextOfLatestToast())

        // Waking at the bedtime is a whole day's sleep, not none.
        activity.turn(1, 23)
        // Hour 23 equals the bedtime, so the duration is 24 h, which is 1440 minutes.
        assertEquals("24", activity.text(R.id.hours))

        val data = activity.result()
        assertEquals(1440, data.getIntExtra("SELECTED_BED_TIME_DURATION", -1))
        // The reminder was never turned on, the refused DND switch went back off, and the overlay
        // was never touched, so all three return 0.
        assertEquals(0, data.getIntExtra("ENABLED_BED_TIME", -1))
        assertEquals(0, data.getIntExtra("ENABLED_BED_TIME_DND", -1))
        assertEquals(0, data.getIntExtra("ENABLED_BED_TIME_OVERLAY", -1))
    }
}
