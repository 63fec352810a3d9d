/*
 * Shows the app settings as a preference fragment stored in its own shared preferences file and
 * reacts to taps on specific keys. Those taps open a theme dialog, the store listing or a feedback
 * input dialog. They can also turn the next-alarm notification and the daily no-alarms check on or
 * off to match a switch. Every tap, keyed or not, then goes on to the default handling.
 */
package com.renmero.alarm.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.renmero.alarm.R
import com.renmero.alarm.services.NoEnabledAlarmsNotificationService
import com.renmero.alarm.util.sendFeedback
import com.renmero.alarm.util.showShortToast
import com.renmero.alarm.util.showThemeDialog
import com.renmero.alarm.util.startNextAlarmNotification
import com.renmero.alarm.util.stopNextAlarmNotification
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input

class SettingsActivity : ThemedActivity() {

    class SettingsFragment : PreferenceFragmentCompat() {

        /**
         * Shows a dialog with one text field. Confirming passes the entered text to sendFeedback
         * with this fragment's context.
         */
        private fun showFeedbackDialog() {
            val context = requireContext()
            val builder = MaterialDialog(context)
            builder.positiveButton(R.string.email_feedback_submit)
            // Text input whose content is sent as feedback
            builder.input { _, text ->
                sendFeedback(context, text)
            }
            builder.show()
        }

        private fun openPlayStoreListing() {
            val googleStore =
                "https://play.google.com/store/apps/details?id=com.renmero.alarm"

            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(googleStore))
            // NO_HISTORY keeps the listing's activity from staying in the history stack once the
            // user leaves it.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            )
            startActivity(intent)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            val preferences = preferenceManager
            // The file name must be set before the XML is inflated, so that the preferences read
            // and write that file instead of the default one.
            preferences.sharedPreferencesName = "com.renmero.alarm.settings"
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

        override fun onPreferenceTreeClick(preference: Preference?): Boolean {
            // A null preference or an unlisted key matches no branch. For the switch keys, the
            // click arrives after the switch has toggled, so isChecked is already the new state.
            when (preference?.key) {
                "key_change_theme" ->
                    showThemeDialog(requireActivity())
                "key_add_feedback" ->
                    openPlayStoreListing()
                "key_write_to_develop" ->
                    showFeedbackDialog()
                "key_show_next_alarm_notification" ->
                    if ((preference as SwitchPreference).isChecked) requireActivity().startNextAlarmNotification()
                    else requireActivity().stopNextAlarmNotification()
                "key_no_alarms_notification" ->
                    if ((preference as SwitchPreference).isChecked) {
                        // Turning the check on also confirms it with a short toast; turning it off
                        // cancels it with no message.
                        NoEnabledAlarmsNotificationService.scheduleDailyNoAlarmsCheck(
                            requireActivity()
                        )
                        showShortToast(requireActivity(), getString(R.string.no_alarm_settings_toast))
                    } else {
                        NoEnabledAlarmsNotificationService.cancelNoAlarmsCheck(
                            requireActivity()
                        )
                    }
            }
            return super.onPreferenceTreeClick(preference)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment is added on every creation, including recreation, and replaces whatever the
        // container holds.
        transaction.replace(R.id.settings, SettingsFragment())
        transaction.commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
