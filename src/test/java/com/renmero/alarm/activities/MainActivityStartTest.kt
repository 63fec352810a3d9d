/*
 * Confirms that the package's launch intent resolves to MainActivity, and that bringing that
 * activity up under this package throws.
 */
package com.renmero.alarm.activities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun theLauncherActivityRefusesUnderThisPackage() {
        val app = RuntimeEnvironment.getApplication()
        // Resolved through the package manager, as a launcher would, rather than by naming the
        // class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // The licence check stays in force: com.renmero.alarm is not the package it accepts.
        val refusal = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        }
        // The refusal may arrive wrapped by the activity lifecycle. The message is read from the
        // root of the cause chain.
        assertEquals("Please download proper application!!!", generateSequence<Throwable>(refusal) { it.cause }.last().message)
    }
}
