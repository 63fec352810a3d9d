/*
 * Checks the ringtone round trip. An activity of the app asks through showRingtonePicker, and the
 * request intent it starts is replayed into RingtoneActivity, which is then recreated. The test
 * checks that the progress indicator is hidden, that music volume is halved while the picker is
 * open and restored once it is destroyed, that the raw ringtones are listed with the current one
 * checked, and that the pick comes back through parseResult.
 */
package com.renmero.alarm.activities

import android.app.Activity
import android.content.ComponentName
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.renmero.alarm.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.aprildown.ultimateringtonepicker.UltimateRingtonePicker

/** An activity of the app that asks for a ringtone, as the alarm editor does. */
class RingtoneAskingActivity : BaseActivity() {
    /**
     * The picker is started for a result with request code 1 and the current ringtone passed
     * along, as the test asserts.
     */
    fun askForRingtone(current: Uri) = showRingtonePicker(this, current)
}

@RunWith(RobolectricTestRunner::class)
class RingtoneActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A resource URI built from the package name and the raw resource id.
     */
    private fun raw(id: Int) = Uri.parse("android.resource://com.renmero.alarm/$id")

    @Test
    fun theRawRingtonesAreOfferedAndThePickIsTheResult() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        // A known starting volume of 11 lets the test check later that the volume is restored
        // exactly.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0)
        val asking = Robolectric.buildActivity(RingtoneAskingActivity::class.java).setup().get()
        asking.askForRingtone(raw(R.raw.zenith))
        val request = shadowOf(asking).nextStartedActivityForResult
        assertEquals(1, request.requestCode)
        assertEquals(ComponentName(app, RingtoneActivity::class.java), request.intent.component)

        // Turned while picking: the new layout's progress indicator goes after its three seconds.
        val controller = Robolectric.buildActivity(RingtoneActivity::class.java, request.intent).setup().recreate()
        val picker = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, picker.findViewById<View>(R.id.progress_circular).visibility)
        assertEquals(app.getString(R.string.title_alarm_ringtone_select), picker.supportActionBar!!.title)
        // Half the music volume while picking, for the previews.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // The picker fragment is found by its tag, and its root view is the ListView of entries.
        val list = picker.supportFragmentManager.findFragmentByTag("ringtone_picker")!!.requireView() as ListView
        val offered = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // containsAll is used because the list may offer other entries besides these five.
        assertTrue(offered.toString(), offered.containsAll(listOf("Zenith", "Controversia", "n2po", "Neon Lights", "Red")))
        // The alarm's ringtone comes checked.
        assertEquals("Zenith", offered[list.checkedItemPosition])

        val red = offered.indexOf("Red")
        // The click passes the position and row id, as a user's tap would.
        list.performItemClick(list.getChildAt(red), red, list.adapter.getItemId(red))
        // The btnClearRingtones button ends the pick: after it, the activity is finishing with the
        // chosen entry as its result.
        picker.findViewById<View>(R.id.btnClearRingtones)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = RingtoneActivity.parseResult(shadowOf(picker).resultIntent)
        assertEquals(listOf(raw(R.raw.red)), picked.map(UltimateRingtonePicker.RingtoneEntry::getUri))
        assertEquals(listOf("Red"), picked.map(UltimateRingtonePicker.RingtoneEntry::getName))

        // Taking the recreated picker through to destroy brings the music volume back to the 11
        // set at the start.
        controller.pause().stop().destroy()
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
