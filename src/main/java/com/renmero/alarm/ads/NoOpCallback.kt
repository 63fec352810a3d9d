package com.renmero.alarm.ads

/**
 * A callback with no effect, used only to create adLogger.
 */
internal object NoOpCallback : Function0<Unit> {
    override fun invoke() = doNothing()
    private fun doNothing() {}
}
