/*
 * Holds Context and Activity helpers: a package-name hash check that throws on a mismatch, a
 * single-choice dialog that saves the alarm sort order, the network country code, and MD5 hex
 * formatting. The start and stop requests to NextAlarmNotificationService both go through
 * startService and differ only in the intent action.
 */
package com.renmero.alarm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.services.NextAlarmNotificationService
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/** Rejects repackaged builds by comparing the MD5 of the package name. */
fun Context.appChecks() {
    val packageName = this.packageName
    // The comparison is against the lowercase 32-character hex string produced by md5 below.
    if (packageName.md5() != "ca440832cc63a91813c3bcbfd810657d") {
        throw RuntimeException("Please download proper application!!!")
    }
}

fun Activity.chooseAlarmSortDialog(callback: () -> Unit) {
    val dialog =
            MaterialDialog(this).apply {
                cancelable(true)
                cancelOnTouchOutside(true)
                title(R.string.alarm_sort_dialog_title)
                positiveButton(R.string.ok_text, click = { dialog -> dialog.dismiss() })
            }
    // Set before show, so the dialog appears without dimming the screen behind it.
    dialog.window?.attributes?.dimAmount = 0f

    dialog.listItemsSingleChoice(
            R.array.alarm_sort_options,
            initialSelection = AppPreferences.instance.alarmSortOption,
            waitForPositiveButton = false
    ) { _, index, _ ->
        AppPreferences.instance.alarmSortOption = index
        callback()
        // The index goes into the event name, so picking option 2 logs AlarmSortChanged_2.
        Analytics.logEvent("AlarmSortChanged_$index")
    }
    dialog.show()
}

/** Detect country code of user via the telephony network. */
fun Context.getCountryCode(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return telephonyManager.networkCountryIso.lowercase(Locale.ROOT)
}

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(this.toByteArray())
    // BigInteger(1, ...) reads the digest as positive, and toString(16) drops leading zeros, so a
    // digest starting with 0x0f would give only 31 digits without padStart.
    return BigInteger(1, digest).toString(16).padStart(32, '0')
}

fun Context.startNextAlarmNotification() {
    val intent = Intent(this, NextAlarmNotificationService::class.java)
    intent.action = "START_NEXT_ALARM_NOTIFICATION"
    startService(intent)
}

fun Context.stopNextAlarmNotification() {
    val intent = Intent(this, NextAlarmNotificationService::class.java)
    intent.action = "STOP_NEXT_ALARM_NOTIFICATION"
    startService(intent)
}
