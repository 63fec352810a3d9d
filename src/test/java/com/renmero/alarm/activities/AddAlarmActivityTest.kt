/*
 * Drives the alarm editor through its UI and checks what reaches the database and the shadow
 * AlarmManager. open builds the editor, optionally with a stored alarm passed as extras, and waits
 * for its late cards. stored and scheduled read back the rows and the exact alarms. settle bridges
 * the database's background threads. @Before sets the 24-hour format and the battery exemption for
 * every test. @After closes the database, so each test starts from an empty store. Within the
 * first test, the edit and delete steps reuse the alarm saved by the earlier step.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.settle
import com.renmero.alarm.io
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import com.afollestad.materialdialogs.MaterialDialog
import com.dpro.widgets.WeekdaysPicker
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.renmero.alarm.R
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.receiver.AlarmReceiver
import it.sephiroth.android.library.numberpicker.NumberPicker
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import ru.ifr0z.timepickercompact.TimePickerCompact
import com.afollestad.materialdialogs.R as DialogR

@RunWith(RobolectricTestRunner::class)
class AddAlarmActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = MainDatabase.getDatabase(app).getAlarmDao()
    /**
     * The repository is used only to work out the trigger times the test expects, from the same
     * database as dao.
     */
    private val repository = AlarmRepository(dao)
    /**
     * The shadow exposes every alarm set through AlarmManager, which scheduled() reads back.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun exemptFromBatteryOptimisation() {
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        // As the platform answers once the user has let the app ignore battery optimisation.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /**
     * The !! makes a missing id fail at the lookup itself rather than at a later, less clear
     * point.
     */
    private fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    private fun click(view: View?) {
        view!!.performClick()
        // Idling runs the work posted by the click before the next assertion looks at the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The editor for a new alarm, or for a stored one as the alarm list opens it. */
    private fun open(alarm: AlarmWithChildren? = null): AddAlarmActivity {
        val intent = Intent(app, AddAlarmActivity::class.java)
        // Both extras are set only for a stored alarm. A new alarm gets a bare intent.
        if (alarm != null) intent.putExtra("update_alarm", true).putExtra("alarmWithChildren", alarm)
        val editor = Robolectric.buildActivity(AddAlarmActivity::class.java, intent).setup().get()
        // Its three cards are inflated off the main thread.
        settle { listOf(R.id.weekDaysPicker, R.id.math_chip, R.id.volumeLevel).all { editor.findViewById<View>(it) != null } }
        return editor
    }

    private fun stored() = io { dao.getEnabledAlarms() }

    /** Child alarm id to trigger time of each exact wake-up alarm sent to AlarmReceiver. */
    @Suppress("DEPRECATION")
    private fun scheduled() = alarmManager.scheduledAlarms.associate {
        // Every alarm must be an exact RTC_WAKEUP alarm, allowed while idle, with a zero window.
        // Any other kind fails here instead of being counted.
        assertTrue(it.getType() == AlarmManager.RTC_WAKEUP && it.isAllowWhileIdle && it.windowLengthMs == 0L)
        val intent = shadowOf(it.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        // The key is -1 if the extra is missing. associate keeps the last pair for a repeated key,
        // so two alarms for one child would count as one entry.
        intent.getLongExtra("id_child_alarm", -1) to it.triggerAtMs
    }

    @Test
    fun anAlarmIsAddedWithItsDaysAndTestThenEditedAndDeleted() {
        // Vibration is turned off in the preferences first, so the later vibrateMode click turns
        // it on and shows the vibration_enabled toast.
        app.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE).edit()
            .putBoolean("key_alarm_vibrate", false).commit()
        val add = open()
        add.view<TimePickerCompact>(R.id.timePicker).apply { setHour(6); setMinute(45) }
        add.view<EditText>(R.id.alarmName).setText("work")
        val days = add.view<WeekdaysPicker>(R.id.weekDaysPicker)
        // Children 1 and 3 pick two days. Which days they are is read back from selectedDays
        // rather than assumed.
        click(days.getChildAt(1))
        click(days.getChildAt(3))
        click(add.findViewById(R.id.odd_week))
        add.view<NumberPicker>(R.id.snoozePeriodPicker).setProgress(15)
        add.view<Slider>(R.id.volumeLevel).value = 40f
        click(add.findViewById(R.id.vibrateMode))
        assertEquals(app.getString(R.string.vibration_enabled), ShadowToast.getTextOfLatestToast())
        click(add.findViewById(R.id.math_chip))
        add.view<SeekBar>(R.id.math_seek_bar).progress = 1
        click(add.findViewById(R.id.button_save))
        // The editor finishes at once while the save continues in the background, which is why the
        // next line waits with settle.
        assertTrue(add.isFinishing)

        settle { stored().singleOrNull()?.childrenAlarms?.size == 2 && scheduled().size == 2 }
        val saved = stored().single()
        with(saved.alarm) {
            // Field by field: 06:45, "work", type 1 (the weekday kind), odd week, 15-minute
            // snooze, volume 40, vibration on, and the math test at complexity 1.
            assertEquals(listOf(6, 45, "work", 1, 1, 15, 40, 1, 1, 1),
                listOf(hours, minutes, description, type, weekNumber, snoozePeriod, ringtoneVolume, vibroMode, wakeUpTest, testComplexity))
        }
        assertEquals(days.selectedDays.toSet(), saved.childrenAlarms.map { it.day }.toSet())
        // Each day rings at 06:45 of its next odd week, and its exact alarm is set for that time.
        for (child in saved.childrenAlarms) assertEquals(repository.calculateNextTime(6, 45, 1, child.day).timeInMillis, child.date)
        // Map equality demands exactly one exact alarm per child, at its stored date, and no
        // others.
        assertEquals(saved.childrenAlarms.associate { it.childAlarmId to it.date }, scheduled())

        // Edit: what was chosen shows again; a third day is saved, the old alarms are replaced.
        val edit = open(saved)
        assertEquals(R.id.math_chip, edit.view<ChipGroup>(R.id.test_chip_group).checkedChipId)
        assertEquals(1, edit.view<SeekBar>(R.id.math_seek_bar).progress)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.math_seek_bar, R.id.try_test).map { edit.view<View>(it).visibility })
        assertEquals("work", edit.view<EditText>(R.id.alarmName).text.toString())
        assertTrue(edit.view<CompoundButton>(R.id.odd_week).isChecked)
        val editDays = edit.view<WeekdaysPicker>(R.id.weekDaysPicker)
        assertEquals(days.selectedDays, editDays.selectedDays)
        // Child 5 adds a third day to the two already chosen.
        click(editDays.getChildAt(5))
        click(edit.findViewById(R.id.button_save))
        settle { stored().singleOrNull()?.childrenAlarms?.size == 3 && scheduled().size == 3 }
        val edited = stored().single()
        // The alarm keeps its id, so it is updated in place and not inserted as a new row.
        assertEquals(saved.alarm.alarmId, edited.alarm.alarmId)
        // The map equals only the three new children, so every alarm of the old children was
        // cancelled.
        assertEquals(edited.childrenAlarms.associate { it.childAlarmId to it.date }, scheduled())

        // Delete from its menu: the rows go and its alarms are cancelled.
        val delete = open(edited)
        shadowOf(delete).clickMenuItem(R.id.delete)
        click((ShadowDialog.getLatestDialog() as MaterialDialog).findViewById(DialogR.id.md_button_positive))
        assertTrue(delete.isFinishing)
        // Deletion runs in the background, so the test polls until the parent row is gone.
        settle { io { dao.getAlarmById(edited.alarm.alarmId) } == null }
        assertTrue(io { dao.getChildAlarms(edited.alarm.alarmId) }.isEmpty())
        assertTrue(scheduled().isEmpty())
    }

    @Test
    fun savingIsRefusedForAQrTestWithNoCodeForWeekdaysWithNoDayAndUntilExemptFromBatteryOptimisation() {
        val qr = open()
        click(qr.findViewById(R.id.qr_chip))
        click(qr.findViewById(R.id.button_save))
        assertEquals(app.getString(R.string.please_scan_qr_code), ShadowToast.getTextOfLatestToast())
        assertFalse(qr.isFinishing)

        // A weekday alarm whose days are all gone.
        val id = io { repository.insertAlarm(AlarmEntity().apply { type = 1 }) }
        val noDays = open(AlarmWithChildren(io { dao.getAlarmById(id) }!!, emptyList()))
        click(noDays.findViewById(R.id.button_save))
        assertEquals(app.getString(R.string.please_select_the_day), ShadowToast.getTextOfLatestToast())
        assertFalse(noDays.isFinishing)
        // The pause gives any wrongly started background save a chance to land, so the checks
        // below would catch it.
        Thread.sleep(200)
        assertEquals(listOf(id), stored().map { it.alarm.alarmId })
        assertTrue(io { dao.getChildAlarms(id) }.isEmpty() && scheduled().isEmpty())
        // The alarm is removed so that the single() calls further down see only the alarms this
        // test saves next.
        io { dao.deleteAlarm(dao.getAlarmById(id)!!) }

        // Not yet exempt from battery optimisation: saving asks first; refused, nothing is saved;
        // granted, the one-time alarm is saved.
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        power.setIgnoringBatteryOptimizations(app.packageName, false)
        val oneTime = open()
        // Both rounds return RESULT_OK. What decides the outcome is the exemption state set just
        // before the result comes back: first refused, so the editor stays open, then granted, so
        // it finishes.
        for (granted in listOf(false, true)) {
            click(oneTime.view(R.id.button_save))
            val request = shadowOf(oneTime).nextStartedActivityForResult
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
            power.setIgnoringBatteryOptimizations(app.packageName, granted)
            shadowOf(oneTime).receiveResult(request.intent, Activity.RESULT_OK, null)
            assertEquals(granted, oneTime.isFinishing)
            if (!granted) assertEquals(app.getString(R.string.alarm_battery_optimization_follow_up), ShadowToast.getTextOfLatestToast())
        }
        settle { stored().singleOrNull()?.childrenAlarms?.size == 1 }
        // A new alarm saved with nothing changed has type 3, the one-time kind, and one child.
        assertEquals(3, stored().single().alarm.type)

        // Without the request screen, the general list opens, which takes no package data;
        // without either, the alarm is saved at once.
        power.setIgnoringBatteryOptimizations(app.packageName, false)
        // With checked activities, an intent that no activity resolves cannot be started. This is
        // how the test removes the request screen while keeping the general list.
        shadowOf(app).checkActivities(true)
        val general = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        shadowOf(app.packageManager).addResolveInfoForIntent(general, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "BatterySettings" }
        })
        val fallback = open()
        click(fallback.view(R.id.button_save))
        val request = shadowOf(fallback).nextStartedActivityForResult.intent
        assertEquals(general.action to null, request.action to request.data)
        // Once this is removed, no settings screen resolves, and saving goes straight through.
        shadowOf(app.packageManager).removeResolveInfosForIntent(general, "com.android.settings")
        val neither = open()
        click(neither.view(R.id.button_save))
        assertTrue(neither.isFinishing)
        // Two rows: the one-time alarm from before and this one.
        settle { stored().size == 2 }
    }
}
