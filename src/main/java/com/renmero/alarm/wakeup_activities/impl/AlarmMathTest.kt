/*
 * Shows a generated math problem and closes once the typed answer matches the expected result.
 * onCreate builds a MathProblem from the difficulty extra and shows its expression. It then wires
 * the answer field to verifyAnswer twice: every text change checks silently, and pressing Enter
 * also shows an incorrect-answer toast. On a match outside test mode, the same intent is
 * redirected to AlarmReceiverActivity and the seconds since createdAt are logged before the screen
 * finishes.
 */
package com.renmero.alarm.wakeup_activities.impl

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.greeting
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.WakeUpActivity
import com.renmero.alarm.wakeup_activities.impl.math.MathProblem
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.util.concurrent.TimeUnit

/**
 * Wake-up test in which the user has to solve a math problem.
 */

class AlarmMathTest : WakeUpActivity() {

    /**
     * Kept so the previous ad can be destroyed when a new one arrives in the load callback, and
     * again in onDestroy.
     */
    private var nativeAd: UnifiedNativeAd? = null
    private lateinit var fullExpression: String
    private lateinit var answerField: EditText
    /**
     * Set only by setupMathProblem; verifyAnswer dereferences it with !!, so setupMathProblem must
     * run before any listener can fire.
     */
    private var expectedAnswer: Int? = null

    private lateinit var mathProblem: MathProblem

    /**
     * Compares text, not numbers, so an expected 7 matches "7" but not "07" or " 7". checkIfWrong
     * decides whether a mismatch shows a toast.
     */
    private fun verifyAnswer(checkIfWrong: Boolean) {
        val answer = answerField.text.toString()
        val expected = expectedAnswer!!.toString()

        when (answer) {
            expected -> {
                // With IS_TEST set, a correct answer only gives feedback and finishes, without
                // forwarding or logging.
                if (!intent.getBooleanExtra("IS_TEST", false)) {

                    //Before we make the intent for the next menu we need to set the new intent class.
                    intent.setClass(this, AlarmReceiverActivity::class.java)
                    this@AlarmMathTest.startActivity(intent)

                    createdAt?.let {
                        // toSeconds truncates, so 90 999 ms of elapsed time is logged as 90.
                        val diff = System.currentTimeMillis() - it
                        val eventBundle = Bundle()
                        eventBundle.putLong(
                            "Time",
                            TimeUnit.MILLISECONDS.toSeconds(diff)
                        )
                        Analytics.logEvent("Math_Test_Completed", eventBundle)
                    }
                }
                answerField.performHaptic()
                Toast.makeText(this, getString(R.string.correct_answer), Toast.LENGTH_LONG).show()
                this@AlarmMathTest.finish()
            }
            else -> {
                if (checkIfWrong) Toast.makeText(
                    this,
                    getString(R.string.incorrect_answer),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun setupMathProblem() {
        mathProblem =
            MathProblem(intent.getIntExtra("TEST_MATH_DIFFICULT", 0))
        expectedAnswer = mathProblem.getAnswer()
        fullExpression = mathProblem.getExpression()
        val expressionView: TextView = findViewById(R.id.expression)
        expressionView.text = fullExpression
    }

    /*
     * Setup the basic information for the initial activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_test_screen)

        // Runs before the listeners are attached so expectedAnswer is already non-null when
        // verifyAnswer first runs.
        setupMathProblem()
        setView(findViewById(R.id.main_layout))

        initNativeAd(
            this,
            findViewById(R.id.ad_container),
            R.string.native_math_test_activity,
            NativeAdType.MEDIUM
        ) {
            nativeAd?.destroy()
            nativeAd = it
        }

        findViewById<TextView>(R.id.greeting).apply {
            text = greeting(this@AlarmMathTest)
        }

        //Setup the answer field and setup an event listener.
        answerField = findViewById(R.id.answer)
        answerField.setOnKeyListener(
            object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    return when {
                        ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) -> {
                            verifyAnswer(true)
                            true
                        }
                        else -> false
                    }
                }
            }
        )

        answerField.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Checking on every edit lets a correct answer finish the test without Enter;
                // passing false avoids a wrong-answer toast for each partial keystroke.
                override fun afterTextChanged(s: Editable) = verifyAnswer(false)
            }
        )
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }
}
