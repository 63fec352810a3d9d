/*
 * Turns the alarm's vibration on or off from the vibrateMode toggle. It shows a toast, gives a
 * sample buzz when enabling, and logs the new mode.
 */
package com.renmero.alarm.activities

import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.SoundSettingsBinding
import com.renmero.alarm.util.showShortToast
import com.renmero.alarm.util.vibrateOneShot

internal class VibrateClickListener(private val binding: SoundSettingsBinding, private val activity: AddAlarmActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks are ignored until the activity's bindings latch has counted down to zero, so a
        // click during setup changes nothing.
        if (activity.bindingsReadyLatch.count != 0L) {
            return
        }

        if (!binding.vibrateMode.isChecked) {
            activity.showShortToast(activity.getString(R.string.vibration_disabled))
            // vibroMode 0 means off and 1 means on.
            activity.mainAlarm.vibroMode = 0
        } else {
            activity.showShortToast(activity.getString(R.string.vibration_enabled))
            activity.mainAlarm.vibroMode = 1
            // The safe call skips the sample buzz if no Vibrator service is returned.
            ContextCompat.getSystemService(activity.application, Vibrator::class.java)?.vibrateOneShot()
        }

        val bundle = Bundle()
        bundle.putInt("vibroMode", activity.mainAlarm.vibroMode)
        Analytics.logEvent("vibroChanged", bundle)
    }
}
