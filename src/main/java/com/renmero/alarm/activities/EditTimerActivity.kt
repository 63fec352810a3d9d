package com.renmero.alarm.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.MenuItem
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.renmero.alarm.R
import com.renmero.alarm.analytics.AlarmNotifications
import com.renmero.alarm.controller.TimerController
import com.renmero.alarm.databinding.AbstractEditorBinding
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.showLongToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Creates a timer, or edits the one passed with UPDATE_TIMER and TIMER_OBJECT. Saving starts the
 * timer through TimerController with the length, label, ringtone and vibration chosen here.
 */
class EditTimerActivity : ThemedActivity() {

    private lateinit var binding: AbstractEditorBinding
    private lateinit var timerController: TimerController
    private lateinit var timer: TimerEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_timer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        timerController = TimerController(MainDatabase.getDatabase(application).getTimerDao())
        // Without the update flag, or without a timer in the extras, a new timer with the defaults
        // is created.
        timer = (if (intent.getBooleanExtra(UPDATE_TIMER, false)) {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(TIMER_OBJECT) as? TimerEntity
        } else null) ?: TimerEntity()

        setupPickers()
        binding.label.setText(timer.label)
        binding.ringtoneText.text = timer.ringtoneTitle
        updateVibrationLabel()

        binding.ringtone.setOnClickListener {
            it.performHaptic()
            showRingtonePicker(this, Uri.parse(timer.ringtoneUri))
        }
        binding.vibrate.setOnClickListener {
            it.performHaptic()
            timer.shouldVibrate = !timer.shouldVibrate
            updateVibrationLabel()
        }
        binding.bottomControls.findViewById<MaterialButton>(R.id.button_save)!!.setOnClickListener {
            it.performHaptic()
            AlarmNotifications.INSTANCE.withDokiNotification(this) {
                requestBatteryOptimizationExemption { saveTimer() }
            }
        }
    }

    private fun setupPickers() {
        // The timer keeps its length as hours, minutes and seconds, read back from these on save.
        picker(R.id.timer_hours).apply { maxValue = 23; value = timer.hours }
        picker(R.id.timer_minutes).apply { maxValue = 59; value = timer.minutes }
        picker(R.id.timer_seconds).apply { maxValue = 59; value = timer.seconds }
    }

    private fun picker(id: Int): NumberPicker = binding.timerPicker.findViewById<NumberPicker>(id)!!

    private fun updateVibrationLabel() {
        binding.vibrationModeLabel.text = getString(
            if (timer.shouldVibrate) R.string.vibration_enabled else R.string.vibration_disabled
        )
    }

    /**
     * The length comes from the pickers, so a stored duration and pause from an earlier run are
     * cleared. The screen closes once the timer is stored and scheduled.
     */
    private fun saveTimer() {
        timer.hours = picker(R.id.timer_hours).value
        timer.minutes = picker(R.id.timer_minutes).value
        timer.seconds = picker(R.id.timer_seconds).value
        timer.label = binding.label.text.toString()
        timer.duration = 0
        timer.pauseTime = 0
        scope.launch {
            withContext(Dispatchers.IO) { timerController.startTimer(applicationContext, timer) }
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Request code 1 is the ringtone picker and 3 the battery-optimization check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            RingtoneActivity.parseResult(data).firstOrNull()?.let {
                timer.ringtoneUri = it.uri.toString()
                timer.ringtoneTitle = it.name
                binding.ringtoneText.text = timer.ringtoneTitle
            }
        } else if (requestCode == 3) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                saveTimer()
            } else {
                showLongToast(this, getString(R.string.alarm_battery_optimization_follow_up))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes without saving.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The intent extra that switches the screen to editing the timer in TIMER_OBJECT. */
        const val UPDATE_TIMER = "update_timer"
        /** The TimerEntity extra (Serializable) to edit. */
        const val TIMER_OBJECT = "timer_obj"
    }
}
