/*
 * Reacts when the user picks a different wake-up test chip. First the activity hides all
 * test-specific views, then this shows only the chosen test's controls. The test code is stored in
 * mainAlarm.wakeUpTest, the tests card is scrolled into view when needed, and the choice is
 * logged.
 */
package com.renmero.alarm.activities

import android.os.Bundle
import android.view.View
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.AbstractTestBinding
import com.renmero.alarm.util.performHaptic
import com.google.android.material.chip.ChipGroup

internal class TestChipCheckListener(private val binding: AbstractTestBinding,
                                     private val activity: AddAlarmActivity) : ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        group.performHaptic()
        activity.hideWakeTestViews()

        // Any id not matched below, such as no chip checked, keeps these defaults: test 0, Try
        // button hidden and no scroll.
        var tryTestVisibility = View.GONE
        var testRequested = false
        // Wake-up test type: 0 none, 1 math, 2 QR code, 3 color, 4 shake
        var wakeUpTest = 0

        when (checkedId) {
            R.id.qr_chip -> {
                binding.scanButton.visibility = View.VISIBLE
                val noQrCode = activity.qrCodeText.isEmpty()
                // A QR test can only be tried once text has been scanned. For example, an empty
                // qrCodeText hides the Try button and the label and data rows, while the scan
                // button stays visible.
                tryTestVisibility = if (noQrCode) View.GONE else View.VISIBLE
                binding.qrCodeLabel.visibility = tryTestVisibility
                binding.qrCodeData.visibility = tryTestVisibility
                wakeUpTest = 2
                testRequested = true
            }
            R.id.color_chip -> {
                tryTestVisibility = View.VISIBLE
                wakeUpTest = 3
                testRequested = true
            }
            R.id.shake_chip -> {
                binding.shakeComplexityLabel.visibility = View.VISIBLE
                binding.shakeSeekBar.visibility = View.VISIBLE
                tryTestVisibility = View.VISIBLE
                wakeUpTest = 4
                testRequested = true
            }
            R.id.math_chip -> {
                binding.mathComplexityLabel.visibility = View.VISIBLE
                binding.mathSeekBar.visibility = View.VISIBLE
                tryTestVisibility = View.VISIBLE
                wakeUpTest = 1
                testRequested = true
            }
        }

        // This is written on every change, so clearing the selection resets the alarm to 0.
        activity.mainAlarm.wakeUpTest = wakeUpTest

        binding.tryTest.visibility = tryTestVisibility

        // Scroll only when a test was picked and the snooze section is not fully on screen. The
        // scroll goes to the tests card's top offset.
        if (testRequested && !activity.isViewFullyVisible(activity.binding.includedSnooze)) {
            activity.binding.scrollView.smoothScrollTo(0, activity.binding.wakeTestsCard.top)
        }

        val bundle = Bundle()
        // Logs the raw chip view id, not the 0–4 test code.
        bundle.putInt("testType", checkedId)
        Analytics.logEvent("testChecked", bundle)
    }
}
