/*
 * Drives WorldTimeFragment under Robolectric in one AppCompatActivity that is built with the test
 * instance. One test adds a zone through the FAB's picker and naming dialog, then renames and
 * deletes it through the edit dialog. The other cuts three zones to one with a selection and a
 * confirmed delete. Dialogs are reached through ShadowDialog.getLatestDialog, so each step must
 * open its dialog before the next one is read. Results are checked both in worldtime_table and in
 * the list's rows, with polling, because Room and the search filter finish off the main thread.
 */
package com.renmero.alarm.worldtime.ui

import com.renmero.alarm.settle
import com.renmero.alarm.closeAppDatabase
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.renmero.alarm.R
import com.renmero.alarm.billing.MainViewModel
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.worldtime.adapter.WorldTimeAdapter
import com.renmero.alarm.worldtime.data.WorldTime
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WorldTimeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // The host is built with the test instance, at the field below, and its lifecycle ends
        // here.
        host.pause().stop().destroy()
        closeAppDatabase()
    }

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private lateinit var view: View
    /**
     * Looked up on each use from the view that openTab sets; before openTab runs, lateinit throws.
     */
    private val list get() = view.findViewById<RecyclerView>(R.id.timeZone_list)!!

    /** Idles the main looper a frame on, so the rows' bindings have run. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Idles the main looper until the condition holds (Room and the filter work on other threads). */
    private fun await(what: String, condition: () -> Boolean) = settle(what, Duration.ofMillis(20), check = condition)

    /** The saved zones' names, read from the table. */
    private fun saved(): List<String> = MainDatabase.getDatabase(app).openHelper.readableDatabase
        .query("SELECT userZoneName FROM worldtime_table ORDER BY id").use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }

    /** The list's rows as its window last laid them out. */
    private fun shown(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The list's rows, laid out and bound. */
    private fun rows(list: RecyclerView = this.list): List<View> {
        // Zero measure specs are UNSPECIFIED; the list is then laid into a fixed box of 1000 by
        // 3000 pixels.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        idle()
        return shown(list)
    }

    private fun openTab() {
        val fragment = WorldTimeFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        view = fragment.requireView()
    }

    /** The FAB's picker, searched for the query, and its row chosen; the add dialog named. */
    private fun addZone(query: String, zoneId: String, name: String): View {
        view.findViewById<View>(R.id.fab)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val zones = picker.findViewById<RecyclerView>(R.id.select_time_zones_list)!!
        // More than 100 entries is taken as the full zone list having loaded; until then the
        // search has nothing to narrow.
        await("picker filled") { zones.visibility == View.VISIBLE && zones.adapter!!.itemCount > 100 }
        picker.findViewById<SearchView>(R.id.searchField)!!.setQuery(query, false)
        await("search narrows") { zones.adapter!!.itemCount in 1..3 }
        // The dialog's window lays the list out: its rows have room to show.
        var row: View? = null
        await("$zoneId listed") {
            row = shown(zones).firstOrNull { it.findViewById<TextView>(R.id.zone_user_name).text == zoneId }
            // The row is clicked only once it has a height and lies wholly inside the list, so the
            // click reaches a shown row.
            row != null && row!!.height > 0 && zones.height >= row!!.bottom
        }
        row!!.performClick()
        idle()
        // Choosing a row closes the picker; the latest dialog is then the naming dialog, prefilled
        // with the zone id.
        assertTrue(!picker.isShowing)
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        val field = edit.findViewById<EditText>(R.id.zone_user_name)!!
        assertEquals(zoneId, field.text.toString())
        field.setText(name)
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("$name saved") { name in saved() }
        return row!!
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun zonesAreAddedFromThePickerRenamedAndDeleted() {
        openTab()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyText).visibility)
        // On a 12-hour clock the picker shows a zone at noon or midnight as 12.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        // Picks a whole-hour offset at which it is now noon or midnight, inside Etc/GMT's -12..14
        // and not within one hour of UTC. At 09 UTC the candidates are 3, -9 and 15, so 3 is used.
        // At 12 UTC, 0 is excluded and -12 is used.
        val offset = listOf(12 - utcHour, -utcHour, 24 - utcHour).first { it in -12..14 && it !in -1..1 }
        // Etc/GMT names invert the sign, so an offset of +3 becomes Etc/GMT-3.
        val zone = "Etc/GMT" + (if (offset > 0) "-" else "+") + abs(offset)
        val picked = addZone(zone.lowercase(), zone, "Office")
        // Noon or midnight shows as 12 on the 12-hour clock set above.
        assertTrue(picked.findViewById<TextView>(R.id.zoneTime).text.startsWith("12:"))
        await("row shown") { rows().size == 1 }
        assertEquals("Office", rows()[0].findViewById<TextView>(R.id.zone_user_name).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.emptyText).visibility)

        // A tap opens the edit dialog: renamed, then deleted.
        rows()[0].performClick()
        idle()
        var edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.zone_user_name)!!.setText("Home")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("renamed") { saved() == listOf("Home") }
        await("row renamed") { rows()[0].findViewById<TextView>(R.id.zone_user_name).text.toString() == "Home" }
        rows()[0].performClick()
        idle()
        edit = ShadowDialog.getLatestDialog() as AlertDialog
        // The edit dialog's neutral button deletes the zone.
        edit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        await("deleted") { saved().isEmpty() }
        await("empty shown") { view.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }
    }

    @Test
    fun twoZonesSelectedByLongPressAndTapAreDeletedAfterTheConfirm() {
        openTab()
        // These zones go in through the activity's MainViewModel, not the picker, and each insert
        // is awaited before the next.
        val model = ViewModelProviders.of(host.get()).get(MainViewModel::class.java)
        listOf("Europe/Paris", "Asia/Tokyo", "America/Lima").forEachIndexed { i, zone ->
            model.insert(WorldTime(zone, zone, zone))
            await("$zone shown") { rows().size == i + 1 }
        }

        // A long press starts selection and a tap then toggles a row, leaving rows 0 and 2
        // checked.
        rows()[0].performLongClick()
        rows()[2].performClick()
        idle()
        val checks = rows().map { it.findViewById<CheckBox>(R.id.removal_selection) }
        assertEquals(listOf(true, false, true), checks.map { it.isChecked })
        assertTrue(checks.all { it.isShown })
        val selector = (list.adapter as WorldTimeAdapter).selectionTracker
        val mode = selector.actionMode!!
        // Calls the action mode's handler with its delete item; the confirmation is then the
        // latest dialog.
        selector.onActionItemClicked(mode, mode.menu.findItem(R.id.delete))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        await("two deleted") { saved() == listOf("Asia/Tokyo") }
        await("one row left") { rows().size == 1 }
        // After the delete, selection mode ends and the remaining row hides its check box.
        assertTrue(!selector.isInSelectionMode())
        assertTrue(!rows()[0].findViewById<View>(R.id.removal_selection).isShown)
    }
}
