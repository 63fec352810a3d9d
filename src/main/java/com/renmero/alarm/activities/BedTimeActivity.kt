/*
 * Android screen for editing bed-time settings. A picker supplies bed and wake times, the sleep
 * length in minutes is derived from them and shown, and three switches set the reminder,
 * do-not-disturb and overlay options. Start values are read from the launching intent's extras,
 * and finish() writes the same keys back as a RESULT_OK result. Turning on DND or overlay first
 * checks the system permission and may open a dialog leading to a settings screen;
 * onActivityResult re-reads the permission when that screen returns and sets the switch to match.
 */
package com.renmero.alarm.activities

import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.TimePickerBinding
import com.renmero.alarm.util.is24HourFormat
import com.renmero.alarm.util.isSdkAtLeast
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.showLongToast
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class BedTimeActivity : ThemedActivity() {

    private lateinit var binding: TimePickerBinding

    /**
     * Sleep length in minutes; -1 means no value came in the intent, and onCreate then falls back
     * to 480. updateTimeViews overwrites it on every picker change, and finish() returns it.
     */
    private var duration = -1

    // Wake time moves to the next day when it is not after the bed time
    private val sleepInterval: Pair<LocalDateTime, LocalDateTime>
        get() {
            val bedTime = binding.bedtimePicker.bedTime
            val wakeTime = binding.bedtimePicker.wakeTime
            val bedTimeToday = bedTime.atDate(LocalDate.now())
            val wakeTimeToday = wakeTime.atDate(LocalDate.now())
            // Example: bed 23:00 and wake 07:00 gives 23:00 today to 07:00 tomorrow, eight hours.
            // Because the test is >=, equal times count as a full 24 hours rather than zero.
            val wakeTimeTomorrow = if (bedTimeToday.compareTo(wakeTimeToday) >= 0) wakeTimeToday.plusDays(1) else wakeTimeToday
            return Pair(bedTimeToday, wakeTimeTomorrow)
        }

    private fun updateTimeViews(bedHM: LocalTime, wakeHM: LocalTime) {
        val use24hFormat = is24HourFormat(application)
        // Locale.US keeps the AM/PM marker in English whatever the device locale is, so 7:05 in
        // the morning shows as "7:05 AM" in 12-hour mode.
        val formatter = DateTimeFormatter.ofPattern(if (use24hFormat) "HH:mm" else "h:mm a", Locale.US)

        binding.bedtime.text = bedHM.format(formatter)
        binding.wakeTime.text = wakeHM.format(formatter)
        // The interval is read again from the picker rather than from the parameters, which only
        // feed the two time labels.
        val (start, end) = sleepInterval
        val sleepAmount = Duration.between(start, end)
        val hours = sleepAmount.toHours()
        // Example: 7 h 30 min is 450 minutes, giving hours 7, mins 30 (450 % 60) and duration 450.
        val mins = sleepAmount.toMinutes() % 60
        duration = sleepAmount.toMinutes().toInt()

        binding.hours.text = hours.toString()
        binding.minutes.text = mins.toString()
        // With zero minutes the minute value and its label are hidden, so eight hours reads as
        // just "8" plus the hour label.
        if (mins > 0) {
            binding.minutes.visibility = View.VISIBLE
        } else {
            binding.minutes.visibility = View.GONE
        }
        binding.minuteLabel.visibility = binding.minutes.visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bed_time)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Flags travel as 0/1 ints rather than booleans; a missing extra leaves the switch off.
        binding.reminderSwitch.isChecked = intent.getIntExtra("ENABLED_BED_TIME", 0) == 1
        binding.dndSwitch.isChecked = intent.getIntExtra("ENABLED_BED_TIME_DND", 0) == 1
        binding.dndOverlaySwitch.isChecked = intent.getIntExtra("ENABLED_BED_TIME_OVERLAY", 0) == 1

        // With no wake time passed in, 07:00 is used.
        val wakeHour = intent.getIntExtra("SELECTED_WAKE_HOUR", 7)
        val wakeMin = intent.getIntExtra("SELECTED_WAKE_MINUTES", 0)
        duration = intent.getIntExtra("SELECTED_BED_TIME_DURATION", -1)

        val currentWake = LocalTime.of(wakeHour, wakeMin)
        // LocalTime wraps past midnight, so wake 07:00 with duration 450 gives bed 23:30 of the
        // previous evening.
        val currentBed = currentWake.minusMinutes(if (duration != -1) duration.toLong() else 480L)

        binding.bedtimePicker.setTime(currentBed, currentWake)
        binding.bedtimePicker.setListener { bedHM, wakeHM ->
            updateTimeViews(bedHM, wakeHM)
        }

        binding.reminderSwitch.setOnClickListener {
            performHaptic(it)
            // A confirmation toast appears only when the reminder is switched on; switching it off
            // is silent.
            if (binding.reminderSwitch.isChecked) showLongToast(this, getString(R.string.bed_time_reminder_toast))
        }

        binding.dndSwitch.setOnClickListener { view ->
            performHaptic(view)
            val checked = binding.dndSwitch.isChecked
            // The switch already shows as checked while permission is unknown; the dialog's cancel
            // and negative paths, or onActivityResult, set it back to off if access is not
            // granted.
            if (checked) requestDndPermission()
            Bundle().apply {
                putBoolean("checked", checked)
            }.let {
                Analytics.logEvent("dndSwitched", it)
            }
        }

        binding.dndOverlaySwitch.setOnClickListener {
            performHaptic(it)
            val checked = binding.dndOverlaySwitch.isChecked
            if (checked) {
                // Settings.canDrawOverlays exists only from API 23, so on older releases the
                // permission is treated as present and only the toast is shown.
                val needsOverlay = isSdkAtLeast(Build.VERSION_CODES.M) && !Settings.canDrawOverlays(this)
                if (needsOverlay) {
                    requestOverlayPermission()
                } else {
                    showLongToast(this, getString(R.string.overlay_enabled_toast))
                }
            }
            Bundle().apply {
                putBoolean("checked", checked)
            }.let {
                Analytics.logEvent("overlaySwitched", it)
            }
        }

        // The labels are filled once here from the picker's own times, so they show values before
        // the user touches the picker.
        val displayedBedTime = binding.bedtimePicker.bedTime
        val displayedWakeTime = binding.bedtimePicker.wakeTime
        updateTimeViews(displayedBedTime, displayedWakeTime)
    }

    override fun finish() {
        val data = Intent().apply {
            putExtra("SELECTED_BED_TIME_DURATION", duration)
            // Stored as 1/0 ints under the same keys onCreate reads, so a caller can pass this
            // result straight back as the next launch's extras.
            if (binding.reminderSwitch.isChecked)
                putExtra("ENABLED_BED_TIME", 1)
            else
                putExtra("ENABLED_BED_TIME", 0)

            if (binding.dndSwitch.isChecked)
                putExtra("ENABLED_BED_TIME_DND", 1)
            else
                putExtra("ENABLED_BED_TIME_DND", 0)

            if (binding.dndOverlaySwitch.isChecked)
                putExtra("ENABLED_BED_TIME_OVERLAY", 1)
            else
                putExtra("ENABLED_BED_TIME_OVERLAY", 0)
        }

        setResult(Activity.RESULT_OK, data)
        // Analytics gets booleans, while the result intent carries ints.
        val params = Bundle().apply {
            putInt("SELECTED_BED_TIME_DURATION", duration)
            putBoolean("ENABLED_BED_TIME", binding.reminderSwitch.isChecked)
            putBoolean("ENABLED_BED_TIME_DND", binding.dndSwitch.isChecked)
            putBoolean("ENABLED_BED_TIME_OVERLAY", binding.dndOverlaySwitch.isChecked)
        }
        Analytics.logEvent("bedTimeSaved", params)
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Although this logs a cancel, finish() below still sets RESULT_OK with the
                // current values and also logs bedTimeSaved.
                Analytics.logEvent("bedTimeCanceled")
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun requestDndPermission() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If access is already granted, or the release (before API 23) asks for none, no dialog is
        // shown. The user only gets a confirmation.
        if (isSdkAtLeast(Build.VERSION_CODES.M) && !manager.isNotificationPolicyAccessGranted)
            showDndPermissionDialog(intent)
        else
            showLongToast(this, getString(R.string.bed_time_dnd_toast))
    }

    private fun showDndPermissionDialog(dndRequestIntent: Intent) {
        // trimIndent strips the shared leading whitespace, leaving the two strings separated by
        // one blank line.
        val intro = """
                            ${getString(R.string.dnd_first_line)}
                            
                            ${getString(R.string.dnd_second_line)}
                        """.trimIndent()
        MaterialDialog(this).apply {
            title(text = getString(R.string.dnd_title))
            message(text = intro)
            cornerRadius(10f)
            positiveButton(text = getString(R.string.request_dialog_positive)) {
                // Request code 2 selects the DND branch in onActivityResult, where access is
                // checked again on return.
                startActivityForResult(dndRequestIntent, 2)
                dismiss()
                Analytics.logEvent("dndPermissions_requested")
            }
            // Runs when the dialog is dismissed by back or an outside tap; it resets the switch so
            // it does not stay on without access.
            onCancel {
                binding.dndSwitch.isChecked = false
                Analytics.logEvent("dndPermissions_dialogCanceled")
            }
            negativeButton(text = getString(R.string.request_dialog_negative)) {
                dismiss()
                Toast.makeText(this@BedTimeActivity, getString(R.string.dnd_follow_up), Toast.LENGTH_LONG).show()
                binding.dndSwitch.isChecked = false
                Analytics.logEvent("dndPermissions_dialogCanceled")
            }
        }.show()
    }

    /**
     * Only reached from the overlay listener after its API 23 check, which is why the M-only
     * settings action can be used here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission() {
        val requestIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        MaterialDialog(this).apply {
            title(text = getString(R.string.overlay_permissions_title))
            message(text = getString(R.string.overlay_permissions_body))
            cornerRadius(10f)
            positiveButton(text = getString(R.string.request_dialog_positive)) {
                // Request code 2222 selects the overlay branch in onActivityResult.
                startActivityForResult(requestIntent, 2222)
                dismiss()
                Analytics.logEvent("overlayPermissions_requested")
            }
            onCancel {
                binding.dndOverlaySwitch.isChecked = false
                Analytics.logEvent("overlayPermissions_dialogCanceled")
            }
            negativeButton(text = getString(R.string.request_dialog_negative)) {
                dismiss()
                Toast.makeText(this@BedTimeActivity, getString(R.string.overlay_follow_up), Toast.LENGTH_LONG).show()
                binding.dndOverlaySwitch.isChecked = false
                Analytics.logEvent("overlayPermissions_dialogCanceled")
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Empty only until a branch sets it; any other request code returns early, so logEvent
        // never receives the empty name.
        var eventName = ""
        when (requestCode) {
            2 -> {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // isNotificationPolicyAccessGranted needs API 23; this branch is reached only
                // through the dialog, which requestDndPermission opens only on M and above.
                if (manager.isNotificationPolicyAccessGranted) {
                    showLongToast(this, getString(R.string.bed_time_dnd_toast))
                    binding.dndSwitch.isChecked = true
                    eventName = "dndPermissions_granted"
                } else {
                    Toast.makeText(this, getString(R.string.dnd_follow_up), Toast.LENGTH_LONG).show()
                    binding.dndSwitch.isChecked = false
                    eventName = "dndPermissions_rejected"
                }
            }
            2222 -> {
                // Checked again because the user may leave the settings screen without changing
                // anything; the result code is ignored and only the live permission state decides.
                val overlayAllowed = if (isSdkAtLeast(Build.VERSION_CODES.M)) Settings.canDrawOverlays(this) else true
                if (overlayAllowed) {
                    binding.dndOverlaySwitch.isChecked = true
                    showLongToast(this, getString(R.string.overlay_enabled_toast))
                    eventName = "overlayPermissions_granted"
                } else {
                    Toast.makeText(this, getString(R.string.overlay_follow_up), Toast.LENGTH_LONG).show()
                    binding.dndOverlaySwitch.isChecked = false
                    eventName = "overlayPermissions_rejected"
                }
            }
            else -> return
        }

        // One event per returning settings screen, named granted or rejected for DND or overlay.
        Analytics.logEvent(eventName)
    }
}
