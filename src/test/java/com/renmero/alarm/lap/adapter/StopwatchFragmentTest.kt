/*
 * Runs StopwatchFragment inside a bare activity. It checks the chronometer state kept in
 * AppPreferences (OFF, RUNNING, PAUSE) and the laps saved to the database, and shows that both
 * survive closing the tab and the database. Tab wraps the activity controller and finds every view
 * through the fragment tagged "stopwatch". Each of its clicks idles the main looper. The sequence
 * is: start, three laps 400 ms apart, pause and check the saved laps; reopen and check the
 * restored display; resume, add lap 4, stop; then reopen empty.
 */
package com.renmero.alarm.lap.adapter

import com.renmero.alarm.settle
import com.renmero.alarm.closeAppDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.R
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.stopwatch.data.Lap
import com.renmero.alarm.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class StopwatchFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.instance

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /** The stopwatch tab opened in an empty host, as the main screen's pager adds it. */
    private class Tab(val host: ActivityController<AppCompatActivity>) {
        /**
         * The view is looked up on every access, so it always belongs to the fragment currently
         * attached.
         */
        val view: View get() = host.get().supportFragmentManager.findFragmentByTag("stopwatch")!!.requireView()
        val laps: RecyclerView get() = view.findViewById<RecyclerView>(R.id.lap_list)!!
        val time: String get() = view.findViewById<TextView>(R.id.chronometer)!!.text.toString()
        fun click(id: Int) {
            view.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun visibility(id: Int) = view.findViewById<View>(id)!!.visibility
        /**
         * Takes the host through pause, stop and destroy, so the fragment ends its lifecycle
         * before the next tab opens.
         */
        fun close() = host.pause().stop().destroy()
    }

    private fun openTab(): Tab {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, StopwatchFragment(), "stopwatch").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return Tab(host)
    }

    /**
     * Room does not allow queries on the main thread by default, so the read runs on
     * Dispatchers.IO and blocks until it is done. The results are sorted by number because the
     * query's order is not relied on.
     */
    private fun savedLaps(): List<Lap> = runBlocking(Dispatchers.IO) {
        MainDatabase.getDatabase(app).getLapDao().getAll().sortedBy { it.number }
    }

    private fun awaitSavedLaps(count: Int): List<Lap> {
        // Laps are saved asynchronously, so the test waits until count of them are stored.
        settle { savedLaps().size == count }
        return savedLaps()
    }

    @Test
    fun lapsAndStateAreKeptAndShownAgainWhenTheTabIsOpenedAnew() {
        val first = openTab()
        assertEquals("OFF", prefs.chronometerState)
        assertEquals(View.INVISIBLE, first.visibility(R.id.lap_button))

        first.click(R.id.start_pause)
        assertEquals("RUNNING", prefs.chronometerState)
        assertEquals(View.VISIBLE, first.visibility(R.id.lap_button))
        repeat(3) {
            // Sleeping in real time between laps keeps each lap at 400 ms or more.
            Thread.sleep(400)
            first.click(R.id.lap_button)
        }
        assertEquals(3, first.laps.adapter!!.itemCount)
        first.click(R.id.start_pause)
        assertEquals("PAUSE", prefs.chronometerState)
        assertEquals(View.GONE, first.visibility(R.id.lap_button))
        assertEquals(View.VISIBLE, first.visibility(R.id.stop_button))

        // Each lap is the time since the one before; its accumulated time the time since the start.
        val laps = awaitSavedLaps(3)
        assertEquals(listOf(1, 2, 3), laps.map { it.number })
        // Each accumulated time minus its own lap equals the previous accumulated time. For
        // example, laps 410, 402 and 405 accumulate to 410, 812 and 1217, and 812 - 402 = 410.
        assertEquals(laps.take(2).map { it.accumulatedTime }, laps.drop(1).map { it.accumulatedTime - it.lapTime })
        assertEquals(laps[0].lapTime, laps[0].accumulatedTime)
        assertTrue(laps.all { it.lapTime >= 400 })
        first.close()
        // Closing the database makes the next tab open it again from the file.
        closeDatabase()

        // Opened anew, the database too: the saved laps, newest on top, and the paused time (1.2 s
        // and a little).
        val second = openTab()
        // The reopened tab loads the three saved laps.
        assertEquals(3, second.laps.adapter!!.itemCount)
        // Layout creates the rows. With newest first, child 0 is lap 3.
        second.laps.measure(0, 0)
        second.laps.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        val top = second.laps.getChildAt(0)
        assertTrue(top.findViewById<TextView>(R.id.lap_index)!!.text.contains("3"))
        // Three laps of at least 400 ms, plus the time up to the pause, give a display of 1.2 s
        // and a little more.
        assertTrue(second.time, second.time.startsWith("00:01."))
        assertEquals(View.GONE, second.visibility(R.id.lap_button))
        assertEquals(View.VISIBLE, second.visibility(R.id.stop_button))

        // Numbering goes on from the saved laps; reset clears them everywhere.
        second.click(R.id.start_pause)
        second.click(R.id.lap_button)
        // The new lap is numbered 4, following the saved laps.
        assertEquals(4, awaitSavedLaps(4).last().number)
        second.click(R.id.stop_button)
        assertEquals("OFF", prefs.chronometerState)
        assertEquals(0, second.laps.adapter!!.itemCount)
        assertEquals(0, awaitSavedLaps(0).size)
        // Reset also sets the stored start time to 0.
        assertEquals(0L, prefs.chronometerStartTime)
        second.close()

        val third = openTab()
        assertEquals(0, third.laps.adapter!!.itemCount)
        // After the reset, a fresh tab shows a zero time and no laps.
        assertEquals("00:00.00", third.time)
        third.close()
    }
}
