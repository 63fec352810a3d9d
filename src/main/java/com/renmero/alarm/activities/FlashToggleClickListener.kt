package com.renmero.alarm.activities

import android.view.View
import com.renmero.alarm.databinding.AbstractTestBinding
import com.renmero.alarm.util.performHaptic

internal class FlashToggleClickListener(
        private val binding: AbstractTestBinding,
        private val activity: AddAlarmActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        v.performHaptic()
        // Flip isFlashOn first, then push it to the scanner, so the torch and isFlashOn stay in
        // step.
        activity.isFlashOn = !activity.isFlashOn
        binding.scanner.setFlash(activity.isFlashOn)
    }
}
