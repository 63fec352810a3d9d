package com.renmero.alarm.activities

import android.view.View
import com.renmero.alarm.databinding.AbstractTestBinding
import com.renmero.alarm.util.performHaptic

internal class FlashToggleClickListener(
        private val binding: AbstractTestBinding,
        private val activity: AddAlarmActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        v.performHaptic()
        // Flip the flag first, then push it to the scanner, so the torch state and flag stay in
        // step.
        activity.isFlagged = !activity.isFlagged
        binding.scanner.setFlash(activity.isFlagged)
    }
}
