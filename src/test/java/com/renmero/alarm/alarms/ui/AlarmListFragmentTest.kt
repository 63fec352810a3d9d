/*
 * Drives AlarmListFragment inside a bare AppCompatActivity, using the real database and the shadow
 * AlarmManager. It covers the listing with countdowns, the status switch, the sort dialog,
 * multi-select delete, and the battery-optimisation request made before switching an alarm on.
 * Alarms are inserted through AlarmRepository with one-time children, and then the tab is opened.
 * Each user action is a click followed by idling the main looper, and settle waits until the list
 * shows the expected order. Checks then read rows by description, the stored status, and the set
 * of child ids that still have a pending alarm.
 */
package com.renmero.alarm.alarms.ui

import com.renmero.alarm.closeAppDatabase
import com.renmero.alarm.settle
import com.renmero.alarm.io
import android.app.Activity
import android.app.AlarmManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionBarContextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.renmero.alarm.R
import com.renmero.alarm.activities.AddAlarmActivity
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.formatAbbrev
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.afollestad.materialdialogs.R as DialogR

@RunWith(RobolectricTestRunner::class)
class AlarmListFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = MainDatabase.getDatabase(app).getAlarmDao()
    private val repository = AlarmRepository(dao)
    /**
     * Shadow of the alarm service, used to read which child alarms are currently pending.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The view model factory is kept once a process; here each test has its own application. */
    @Before
    fun forgetTheLastTestsApplication() {
        // Sets the static sInstance field to null through reflection. getDeclaredField throws if
        // the library's field is ever renamed.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    private fun RecyclerView.rows(): Map<String, View> {
        // Measuring with unspecified specs and laying out in a 1000x4000 box makes the
        // RecyclerView create and bind its rows. Without this, childCount stays 0. Rows are keyed
        // by description, so descriptions in one test must be unique.
        measure(0, 0)
        layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.description)!!.text.toString() }
    }

    private fun RecyclerView.names() = rows().keys.toList()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun click(view: View?) {
        view!!.performClick()
        // Idling runs the handlers the click posted, such as list updates and dialogs, before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The tab in an empty host: it takes the activity's MainViewModel, as in the main screen. */
    private fun openTab(count: Int): Pair<AppCompatActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AlarmListFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.alarm_list)!!
        // The adapter fills asynchronously from the database, so the tab counts as ready only once
        // it holds count items.
        settle { list.adapter!!.itemCount == count }
        return host to list
    }

    @Suppress("DEPRECATION")
    private fun scheduledChildIds() = alarmManager.scheduledAlarms
        .map { shadowOf(it.operation).savedIntent.getLongExtra("id_child_alarm", -1) }.toSet()

    @Test
    fun alarmsAreListedWithCountdownsSwitchedOffAndOnSortedAndTwoDeleted() {
        // Forces 24-hour display, so a row reads "6:30" rather than an AM/PM form.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        val times = mapOf("gym" to 6, "work" to 7, "nap" to 14)
        // Each alarm gets exactly one one-time child at hour:30, which is why child(name) can use
        // single().
        val ids = times.mapValues { (name, hour) ->
            io {
                val id = repository.insertAlarm(AlarmEntity().apply { hours = hour; minutes = 30; description = name })
                repository.createOneTimeAlarm(id, hour, 30, app)
                id
            }
        }
        fun child(name: String) = io { dao.getChildAlarms(ids.getValue(name)) }.single()

        val (host, list) = openTab(3)
        // On first, earliest first; each with the time left to its alarm.
        assertEquals(listOf("gym", "work", "nap"), list.names())
        for ((name, row) in list.rows()) {
            assertEquals("${times[name]}:30", row.text(R.id.alarm_time))
            // Counted when the row was bound, a moment ago.
            val left = child(name).date - System.currentTimeMillis()
            // The countdown was formatted at bind time, and left is measured later and so is
            // slightly smaller. The check therefore accepts left plus 0 to 5 whole seconds.
            assertTrue(row.text(R.id.countdown) in (0..5).map { formatAbbrev(left + it * 1000, app) })
        }

        // Off: its alarm is cancelled, the row goes last with no countdown.
        click(list.rows().getValue("work").findViewById(R.id.alarm_status_switch))
        settle { list.names() == listOf("gym", "nap", "work") }
        val off = list.rows().getValue("work")
        assertEquals(false, off.findViewById<CompoundButton>(R.id.alarm_status_switch)!!.isChecked)
        assertEquals(View.GONE, off.findViewById<View>(R.id.countdown)!!.visibility)
        // Switching off writes status 3 to the parent alarm.
        assertEquals(3, io { dao.getAlarmById(ids.getValue("work")) }!!.status)
        // Only gym's and nap's children remain pending after work is switched off.
        assertEquals(setOf(child("gym").childAlarmId, child("nap").childAlarmId), scheduledChildIds())

        // On (the platform has let the app ignore battery optimisation): a new alarm is scheduled.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        click(off.findViewById(R.id.alarm_status_switch))
        settle { list.names() == listOf("gym", "work", "nap") }
        assertEquals(View.VISIBLE, list.rows().getValue("work").findViewById<View>(R.id.countdown)!!.visibility)
        // Switching on schedules work's child again, so all three are pending.
        assertEquals(setOf(child("gym"), child("work"), child("nap")).map { it.childAlarmId }.toSet(), scheduledChildIds())

        // Sort: "Latest time first".
        shadowOf(host).clickMenuItem(R.id.sort)
        val sortDialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val options = sortDialog.findViewById<RecyclerView>(DialogR.id.md_recyclerview_content)!!
        options.measure(0, 0)
        options.layout(0, 0, 1000, 2000)
        // The fourth option is stored as sort option 3. It orders nap (14:30), work (7:30) and gym
        // (6:30), latest first.
        click(options.getChildAt(3))
        assertEquals(3, AppPreferences.instance.alarmSortOption)
        settle { list.names() == listOf("nap", "work", "gym") }

        // Selection mode: long press one, tap another, delete and confirm.
        assertTrue(list.rows().getValue("nap").performLongClick())
        click(list.rows().getValue("gym"))
        assertEquals(app.getString(R.string.action_mode_title, 2), host.findViewById<ActionBarContextView>(androidx.appcompat.R.id.action_context_bar)!!.title)
        click(host.findViewById(R.id.delete))
        // The delete asks for confirmation; the dialog's positive button confirms it.
        click((ShadowDialog.getLatestDialog() as MaterialDialog).findViewById(DialogR.id.md_button_positive))
        settle { list.names() == listOf("work") }
        // Only work is left enabled, and the deleted alarms' children are no longer pending.
        assertEquals(listOf(ids.getValue("work")), io { dao.getEnabledAlarms() }.map { it.alarm.alarmId })
        assertEquals(setOf(child("work").childAlarmId), scheduledChildIds())
    }

    @Test
    fun aRungAlarmStaysAsItIsAndSwitchingOnWaitsForTheBatteryExemption() {
        // Status 1 marks an alarm that has rung. Neither its switch nor a tap may change it.
        val rung = io { repository.insertAlarm(AlarmEntity().apply { status = 1; description = "rung" }) }
        val off = io { repository.insertAlarm(AlarmEntity().apply { status = 3; description = "off" }) }
        val (host, list) = openTab(2)
        click(list.rows().getValue("rung").findViewById(R.id.alarm_status_switch))
        click(list.rows().getValue("rung"))
        assertEquals(app.getString(R.string.could_not_change_snooze), ShadowToast.getTextOfLatestToast())
        // No activity was started, so the tap on the rung alarm did not open the editor.
        assertEquals(null, shadowOf(host).nextStartedActivity)
        assertEquals(1, io { dao.getAlarmById(rung) }!!.status)
        // A tap on another alarm opens it in the editor.
        click(list.rows().getValue("off"))
        val editor = shadowOf(host).nextStartedActivity
        // Pairs are compared so that a failure shows both the started class and the update_alarm
        // extra.
        assertEquals(AddAlarmActivity::class.java.name to true, editor.component!!.className to editor.getBooleanExtra("update_alarm", false))

        // Switching on asks the platform first; refused, the alarm stays off; granted, it goes on.
        for (granted in listOf(false, true)) {
            click(list.rows().getValue("off").findViewById(R.id.alarm_status_switch))
            val request = shadowOf(host).nextStartedActivityForResult
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, granted)
            // The result is RESULT_OK both times, so the outcome depends on the PowerManager state
            // set just above.
            shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            if (granted) break
            assertEquals(app.getString(R.string.alarm_battery_optimization_follow_up), ShadowToast.getTextOfLatestToast())
            assertEquals(3, io { dao.getAlarmById(off) }!!.status)
        }
        // Status 0 is on. The change is written asynchronously, so the test waits for it.
        settle { io { dao.getAlarmById(off) }!!.status == 0 }
        // The off alarm's children are all pending now. The rung alarm never had children, so
        // nothing else is pending.
        assertEquals(io { dao.getChildAlarms(off) }.map { it.childAlarmId }.toSet(), scheduledChildIds())
    }
}
