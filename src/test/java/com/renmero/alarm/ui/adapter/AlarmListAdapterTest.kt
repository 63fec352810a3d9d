/*
 * Binds two alarms, one waiting and one fired, into an AlarmListAdapter inside a real RecyclerView
 * and reads each bound row's views. The rows show the time, the days ordered by the
 * first-day-of-week setting, the week parity, option icons, a description, and either a countdown
 * or a status label. The clock format comes from the system's 12/24 setting and the week start
 * from the app's settings preferences, so both are written before the rows are bound.
 */
package com.renmero.alarm.ui.adapter

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmListAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The listener does nothing, because only binding is checked.
     */
    private val listener = object : AlarmListener {
        override fun onAlarmEditRequested(alarm: AlarmWithChildren, position: Int) {}
        override fun onAlarmStatusToggled(alarm: AlarmWithChildren) {}
        override fun onSelectionAction(selectedItems: List<AlarmWithChildren>, mode: ActionMode) {}
    }

    /**
     * Builds a child for parent id 1 with the given day and next-fire time, with all other fields
     * left empty.
     */
    private fun child(day: Int, date: Long) = ChildAlarmEntity(0, 1, day, date, 0, null, null, null, null, null, null, null)

    /**
     * Measuring and laying out the list makes RecyclerView create and bind a view for each alarm.
     * Idling runs any work posted during binding.
     */
    private fun rows(vararg alarms: AlarmWithChildren): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = AlarmListAdapter(activity, listener).apply { setAlarms(alarms.toList()) }
        activity.setContentView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun RecyclerView.row(index: Int) = getChildAt(index)
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility

    @Test
    fun rowsShowTimeDaysInWeekOrderAndTheAlarmsOptions() {
        // The 24-hour setting gives "7:05" with the AM/PM view hidden but still taking its space
        // (INVISIBLE).
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
        // The week starts on Sunday.
        activity.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE).edit()
            .putString("key_first_day_of_week", "0").commit()
        // One hour ahead, so both children lie in the future and a countdown can be shown.
        val soon = System.currentTimeMillis() + 3_600_000
        val weekdays = AlarmEntity().apply {
            // The options set here drive the row: week number 2 shows the even-weeks text, a
            // wake-up test shows its icon, vibration mode 0 hides the vibration icon, and
            // bedTimeDnd 1 shows the bedtime icon.
            hours = 7; minutes = 5; type = 1; weekNumber = 2; wakeUpTest = 4; vibroMode = 0; ringtoneUri = ""
            silencePeriod = 30; bedTimeDnd = 1
        }
        // Status 1 gives this alarm the fired label, and its single child with day -1 leaves the
        // days hidden.
        val fired = AlarmEntity().apply { status = 1; hours = 0; minutes = 30; type = 3; description = "Pills" }
        val list = rows(
            AlarmWithChildren(weekdays, listOf(child(Calendar.MONDAY, soon + 86_400_000), child(Calendar.SUNDAY, soon))),
            AlarmWithChildren(fired, listOf(child(-1, soon)))
        )

        val first = list.row(0)
        assertEquals("7:05", first.text(R.id.alarm_time))
        assertEquals(View.INVISIBLE, first.shown(R.id.ampm))
        // The Monday child is listed first, but with the week starting on Sunday the row shows
        // "Sun, Mon".
        assertEquals("Sun, Mon", first.text(R.id.alar_days))
        assertEquals(activity.getString(R.string.on_even), first.text(R.id.week_type))
        assertEquals(View.VISIBLE, first.shown(R.id.test_image))
        assertEquals(View.GONE, first.shown(R.id.vibrateImage))
        assertEquals(View.GONE, first.shown(R.id.melodyImage))
        assertEquals(View.VISIBLE, first.shown(R.id.bedTimeImage))
        // Waiting: a countdown to the earliest of its children.
        assertEquals(View.VISIBLE, first.shown(R.id.countdown))
        assertEquals(View.GONE, first.shown(R.id.status))

        val second = list.row(1)
        assertEquals("0:30", second.text(R.id.alarm_time))
        assertEquals(View.GONE, second.shown(R.id.alar_days))
        assertEquals("Pills", second.text(R.id.description))
        assertEquals(View.GONE, second.shown(R.id.test_image))
        assertEquals(View.VISIBLE, second.shown(R.id.vibrateImage))
        assertEquals(View.VISIBLE, second.shown(R.id.melodyImage))
        assertEquals(View.GONE, second.shown(R.id.bedTimeImage))
        // Fired: the label, and no countdown.
        assertEquals(activity.getString(R.string.status_fired), second.text(R.id.status))
        assertEquals(View.GONE, second.shown(R.id.countdown))
    }
}
