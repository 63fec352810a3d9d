/*
 * Copies each volume slider change into mainAlarm.ringtoneVolume as a truncated Int and switches
 * the icon between muted and up.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.R
import com.renmero.alarm.databinding.SoundSettingsBinding
import com.renmero.alarm.util.showShortToast
import com.google.android.material.slider.Slider

internal class VolumeSliderListener(
        private val slider: Slider,
        private val binding: SoundSettingsBinding,
        private val activity: AddAlarmActivity) : Slider.OnChangeListener {

    override fun onValueChange(changedSlider: Slider, value: Float, fromUser: Boolean) {
        // Any value below 1 truncates to 0. For example, 0.6 gives the muted icon and toast and
        // stores 0. fromUser is ignored, so changes made in code also trigger this.
        if (value < 1) {
            activity.showShortToast(activity.getString(R.string.alarm_sound_muted))
            binding.volumeIcon.setImageResource(R.drawable.ic_baseline_volume_mute_24)
        } else {
            binding.volumeIcon.setImageResource(R.drawable.ic_volume_up_black_24dp)
        }
        activity.mainAlarm.ringtoneVolume = value.toInt()
    }
}
