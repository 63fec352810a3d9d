/*
 * Helpers shared by the Robolectric tests. closeAppDatabase resets the database singleton through
 * reflection after a test. settle polls a check while pumping the main looper. io runs suspend
 * work on the IO dispatcher and uses settle to wait for it, so assertions see results that arrive
 * from background threads.
 */
package com.renmero.alarm

import android.os.Looper
import com.renmero.alarm.db.MainDatabase
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Closes the app's database and forgets it, so that the next test opens its own. */
fun closeAppDatabase() {
    val instance = MainDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (instance.get(null) as MainDatabase?)?.close()
    instance.set(null, null)
}

/**
 * Turns the main looper until the check holds (the database answers on its own threads); a step
 * moves its clock on that much each turn, so frames are drawn too.
 */
fun settle(what: String = "timed out", step: Duration = Duration.ZERO, seconds: Int = 5, check: () -> Boolean) {
    val until = System.currentTimeMillis() + seconds * 1000L
    while (!check()) {
        // Once the deadline passes, the assertion fails with the given message. With the default
        // zero step the clock never advances, so only tasks that are already due run.
        assertTrue(what, System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // The short sleep gives the background threads time to make progress between polls.
        Thread.sleep(5)
    }
}

/** Runs a block on the IO dispatcher, as the jobs do, while the main looper turns. */
fun <T> io(block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    settle { result.isCompleted }
    // settle has already waited for completion, so runBlocking does not wait here. It only takes
    // the value, or rethrows what the block threw.
    return runBlocking { result.await() }
}
