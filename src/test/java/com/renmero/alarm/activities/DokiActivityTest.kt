/*
 * Checks the screen that offers one chip for each device-specific settings intent that resolves.
 * With only the autostart component registered, there is exactly one chip. Opening the screen
 * cancels notification 9999 while leaving others alone, and it records in AppPreferences that the
 * screen was shown. Tapping the chip starts the registered component.
 */
package com.renmero.alarm.activities

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences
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

@RunWith(RobolectricTestRunner::class)
class DokiActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun oneChipPerResolvingIntentAndItsNotificationCancelled() {
        // This device has the maker's autostart screen, and none of the others.
        val autostart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        // Registering the component makes only this intent resolve, so any other intent the screen
        // checks gets no chip.
        shadowOf(app.packageManager).addActivityIfNotPresent(autostart)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // The channel is named "doki". Id 1 serves as a control that must survive.
        notifications.notify(9999, NotificationCompat.Builder(app, "doki").setSmallIcon(R.mipmap.ic_launcher).build())
        notifications.notify(1, NotificationCompat.Builder(app, "doki").setSmallIcon(R.mipmap.ic_launcher).build())

        val doki = Robolectric.buildActivity(DokiActivity::class.java, Intent(app, DokiActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val chips = doki.findViewById<ChipGroup>(R.id.fix_groups)!!
        assertEquals(1, chips.childCount)
        val chip = chips.getChildAt(0) as Chip
        // The chip is numbered from one among the intents that resolve.
        assertEquals("Fix #1", chip.text.toString())
        // Only the Doki notification is taken away.
        assertNull(shadowOf(notifications).getNotification(9999))
        assertNotNull(shadowOf(notifications).getNotification(1))
        assertTrue(AppPreferences.instance.isDokiShowed)

        chip.performClick()
        // The chip starts exactly the registered component, not a chooser or a different screen.
        assertEquals(autostart, shadowOf(doki).nextStartedActivity.component)
    }
}
