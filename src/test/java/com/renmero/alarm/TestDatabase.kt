package com.renmero.alarm

import com.renmero.alarm.db.MainDatabase

/** Closes the app's database and forgets it, so that the next test opens its own. */
fun closeAppDatabase() {
    val instance = MainDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (instance.get(null) as MainDatabase?)?.close()
    instance.set(null, null)
}
