/*
 * Mute toggle that works through the volume slider rather than the alarm: a stored volume above 0
 * sets the slider to 0, otherwise to 50.
 */
package com.renmero.alarm.activities

import android.view.View
import com.renmero.alarm.databinding.SoundSettingsBinding

internal class VolumeToggleClickListener(
    private val binding: SoundSettingsBinding, private val activity: AddAlarmActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.volumeLevel.value = (if (activity.mainAlarm.ringtoneVolume > 0) 0f else 50f)
    }
}
