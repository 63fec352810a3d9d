/*
 * Completes the wake-up test when the camera scans a code whose text equals the expected value
 * from the TEST_QR_DATA extra. onCreate binds the layout, shows the greeting and hint through
 * setupHint, then starts the scanner with ScanResultHandler as its callback. onResume starts the
 * camera again and onPause stops it. A matching scan stops the camera and finishes, forwarding the
 * intent through completeTest unless IS_TEST is set. A mismatch resumes the preview so scanning
 * goes on.
 */
package com.renmero.alarm.wakeup_activities.impl

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.ScannerBindingBase
import com.renmero.alarm.util.greeting
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.WakeUpActivity
import com.google.zxing.Result
import java.util.concurrent.TimeUnit
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRCodeTest : WakeUpActivity() {

    private inner class ScanResultHandler() : ZXingScannerView.ResultHandler {
        override fun handleResult(rawResult: Result) {
            // Exact, case-sensitive comparison of the decoded text with qrAnswer.
            if (rawResult.text == qrAnswer) {
                binding.scanner.performHaptic()
                Toast.makeText(
                    this@QRCodeTest,
                    getString(R.string.qr_code_correct),
                    Toast.LENGTH_LONG
                )
                    .show()
                // Releases the camera before finishing so it is not held while the screen closes.
                binding.scanner.stopCamera()

                if (!intent.getBooleanExtra("IS_TEST", false)) {
                    completeTest()
                }
                this@QRCodeTest.finish()
            } else {
                // Lets the scanner deliver further results after a wrong code.
                binding.scanner.resumeCameraPreview(this)
                Toast.makeText(this@QRCodeTest, getString(R.string.qr_code_wrong), Toast.LENGTH_LONG)
                    .show()
            }

        }
    }

    /**
     * Reuses the incoming intent with all its extras, only changing its target class, then logs
     * whole seconds since createdAt when that is set.
     */
    private fun completeTest() {
        //Before we make the intent for the next menu we need to set the new intent class.
        intent.setClass(this, AlarmReceiverActivity::class.java)
        this@QRCodeTest.startActivity(intent)
        createdAt?.let {
            val diff = System.currentTimeMillis() - it
            val eventBundle = Bundle()
            eventBundle.putLong(
                "Time",
                TimeUnit.MILLISECONDS.toSeconds(diff)
            )
            Analytics.logEvent(
                "QR_Test_Completed",
                eventBundle
            )
        }
    }

    /**
     * Must be assigned by setupHint before the scanner can report a result, or reading it throws.
     */
    lateinit var qrAnswer: String

    private val scanListener = ScanResultHandler()
    private lateinit var binding: ScannerBindingBase

    /**
     * The handler is set before the camera starts so the first decoded result has a receiver.
     */
    private fun startScanner() {
        binding.scanner.setResultHandler(scanListener)
        binding.scanner.startCamera()
        binding.scanner.setAutoFocus(true)
    }

    private fun setupHint() {
        // A missing extra becomes empty, which completes the test at once and closes this screen.
        // This path runs regardless of IS_TEST.
        qrAnswer = intent.getStringExtra("TEST_QR_DATA") ?: ""
        // The expected text is also shown in the hint.
        binding.qrCodeData.text = getString(R.string.qr_code_hint_text, qrAnswer)
        if (qrAnswer.isEmpty()) {
            completeTest()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_qr_solve_test_screen
        )

        setView(findViewById(R.id.main_layout))

        val overlay = binding.dateTime
        val greetingTV = overlay.findViewById<AppCompatTextView>(R.id.greeting)
        greetingTV.text = greeting(this)

        Toast.makeText(this, resources.getString(R.string.proceed_the_test), Toast.LENGTH_LONG)
            .show()

        // Runs before startScanner so qrAnswer is initialized before any scan result arrives.
        setupHint()
        startScanner()
    }


    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onPause() {
        super.onPause()
        // Frees the camera for other apps while this screen is away; onResume starts it again.
        binding.scanner.stopCamera()
    }

}
