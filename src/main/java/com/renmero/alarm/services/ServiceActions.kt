/*
 * Holds one read-only set of four system broadcast actions, built once when the object is first
 * used and returned as the same instance on every call.
 */
package com.renmero.alarm.services

import android.content.Intent

/**
 * The broadcasts after which the scheduled alarms are restored: boot, the app replaced by an
 * update, and a change of the clock or the time zone. AlarmRestoreReceiver's manifest filter names
 * the same actions.
 */
object ServiceActions {
    /**
     * Only non-null actions are added, so a null intent action is never a member.
     */
    private val actions: Set<String?> = setOf(
        Intent.ACTION_BOOT_COMPLETED,
        Intent.ACTION_MY_PACKAGE_REPLACED,
        Intent.ACTION_TIME_CHANGED,
        Intent.ACTION_TIMEZONE_CHANGED
    )

    /** Compared with an intent's action, which may be null. */
    fun getActions(): Set<String?> = actions
}
