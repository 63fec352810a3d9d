/*
 * Starts a trial run of the wake-up test picked in the chip group. Each branch builds an Intent to
 * the matching test activity, with IS_TEST true plus that test's own setting, and the single
 * startActivity at the end launches it.
 */
package com.renmero.alarm.activities

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.renmero.alarm.R
import com.renmero.alarm.databinding.AbstractTestBinding
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.wakeup_activities.impl.AlarmMathTest
import com.renmero.alarm.wakeup_activities.impl.ColorTest
import com.renmero.alarm.wakeup_activities.impl.QRCodeTest
import com.renmero.alarm.wakeup_activities.impl.ShakeTest

internal class TestButtonClickListener(
        private val binding: AbstractTestBinding,
        private val activity: AddAlarmActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        v.performHaptic()
        // A val assigned once in each branch that reaches the final startActivity; Kotlin requires
        // every such path to set it.
        val intent: Intent

        // If no chip is checked, or the id is not one of the four below, the else branch returns
        // and nothing starts.
        when (binding.testChipGroup.checkedChipId) {
            R.id.math_chip -> {
                val difficulty = activity.mathComplexity
                intent = Intent(activity, AlarmMathTest::class.java)
                intent.putExtra("IS_TEST", true)
                intent.putExtra("TEST_MATH_DIFFICULT", difficulty)
            }
            // Color has no setting to pass, so this branch starts its activity and returns early,
            // skipping the shared startActivity below.
            R.id.color_chip -> {
                intent = Intent(activity, ColorTest::class.java)
                intent.putExtra("IS_TEST", true)
                activity.startActivity(intent)
                return
            }
            R.id.qr_chip -> {
                // Without scanned text there is nothing for the QR test to match, so a toast asks
                // for a scan and no activity starts.
                if (activity.qrCodeText.isEmpty()) {
                    Toast.makeText(activity.application, activity.getString(R.string.please_scan_qr_code), Toast.LENGTH_LONG).show()
                    return
                }
                // The editor's scanner camera is stopped before the QR test is launched with the
                // scanned text.
                binding.scanner.stopCamera()
                intent = Intent(activity, QRCodeTest::class.java)
                intent.putExtra("IS_TEST", true)
                intent.putExtra("TEST_QR_DATA", activity.qrCodeText)
            }
            R.id.shake_chip -> {
                val complexity = activity.shakeComplexity
                intent = Intent(activity, ShakeTest::class.java)
                intent.putExtra("IS_TEST", true)
                intent.putExtra("TEST_SHAKE_DIFFICULT", complexity)
            }
            else -> return
        }
        activity.startActivity(intent)
    }
}
