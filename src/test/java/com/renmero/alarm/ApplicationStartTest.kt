/*
 * Checks under Robolectric that the manifest's application class starts, and that AppPreferences
 * reads and writes the settings file that the test opens by name.
 */
package com.renmero.alarm

import android.content.Context
import com.renmero.alarm.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun applicationFromManifestOpensTheSettingsFile() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        val file = app.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE)
        // commit writes synchronously, so the singleton sees the value at once.
        file.edit().putString("key_snooze_duration", "5").commit()
        assertEquals("5", AppPreferences.instance.snoozeDuration)

        AppPreferences.instance.setTheme(1)
        // The theme is stored as an int under PREF_THEME, so the file returns 1 and not the -1
        // default.
        assertEquals(1, file.getInt("PREF_THEME", -1))
        // Only the themes 0 to 2 are stored.
        AppPreferences.instance.setTheme(3)
        assertEquals(1, AppPreferences.instance.theme)
    }
}
