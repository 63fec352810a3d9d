package com.renmero.alarm.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.DataBindingUtil
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.materialdialogs.MaterialDialog
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primecalendar.common.CalendarFactory
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.PickType
import com.aminography.primedatepicker.fragment.PrimeDatePickerBottomSheet
import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeMediumAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.alarms.AlarmRepository
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.analytics.AlarmNotifications
import com.renmero.alarm.databinding.AbstractTestBinding
import com.renmero.alarm.databinding.AbstractWeekdaysAlarmBinding
import com.renmero.alarm.databinding.AlarmEditorBinding
import com.renmero.alarm.databinding.SoundSettingsBinding
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.ringtone.RingtoneKt
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.Parity
import com.renmero.alarm.util.boolToInt
import com.renmero.alarm.util.formatAbbrev
import com.renmero.alarm.util.getWeekParity
import com.renmero.alarm.util.inflateBinding
import com.renmero.alarm.util.is24HourFormat
import com.renmero.alarm.util.isWeekStartingSunday
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.showLongToastRes
import com.renmero.alarm.util.showShortToast
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import it.sephiroth.android.library.numberpicker.NumberPicker
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import ru.ifr0z.timepickercompact.TimePickerCompact

class AddAlarmActivity : ThemedActivity() {

    internal lateinit var binding: AlarmEditorBinding
    private lateinit var soundPickerBinding: SoundSettingsBinding
    private lateinit var wakeTestsBinding: AbstractTestBinding
    private lateinit var weekDateBinding: AbstractWeekdaysAlarmBinding
    private var nativeAd: UnifiedNativeAd? = null
    internal lateinit var mainAlarm: AlarmEntity
    private var childAlarms: List<ChildAlarmEntity> = emptyList()
    private var selectedDates: MutableList<Long> = mutableListOf()
    /**
     * Keys 1 to 7 are the values handed to the weekdays picker. loadAlarmTypeData marks the stored
     * days true.
     */
    private val daySelections = mutableMapOf(
        1 to false,
        2 to false,
        3 to false,
        4 to false,
        5 to false,
        6 to false,
        7 to false
    )
    /**
     * Both complexities range from 0 to 2, matching the seek bars' max.
     */
    internal var mathComplexity: Int = 0
    internal var shakeComplexity: Int = 0
    /**
     * Empty means no code has been scanned. Saving a QR test is refused while it is empty.
     */
    internal var qrCodeText: String = ""
    internal var isFlashOn: Boolean = false
    private var isScanning: Boolean = false
    private lateinit var alarmRepository: AlarmRepository
    /**
     * Counts down once for each inflated sub-layout (week/date, wake tests, sound) and once at the
     * end of onCreate, so zero means all four are done. Nothing waits on it. Listeners only read
     * the count, so that widget state set during setup skips haptics, saving and dialogs.
     */
    internal val bindingsReadyLatch = CountDownLatch(4)
    private lateinit var resultHandler: ZXingScannerView.ResultHandler

    private fun setupAlarmTypeControls() {
        weekDateBinding.weekDaysPicker.apply {
            // Get the selected days as a map
            val selectedDaysMap = daySelections
                .filter { (_, isSelected) -> isSelected }

            // Convert selected days to List<Int> for the picker
            val selectedDaysList = selectedDaysMap.keys.toMutableList()

            // Set selected days of the week
            setSelectedDays(selectedDaysList)

            // Set the first day of the week
            setSundayFirstDay(isWeekStartingSunday())

            // add listener
            setOnWeekdaysChangeListener { view, _, selected ->
                if (bindingsReadyLatch.count == 0L) {
                    // Programmatic selection during setup also reaches this listener. The latch
                    // check keeps it from vibrating.
                    view.performHaptic()
                }

                mainAlarm.type = if (selected.isNotEmpty()) 1 else 3

                // mainAlarm.type was just set from the selection: no days means one-time (3), any
                // day means weekdays (1).
                applyAlarmType(mainAlarm.type)
                updateTimeUntilNextAlarm()
            }
            redrawLayout()
        }

        // Setup current week text
        weekDateBinding.currentWeek.text = when (getWeekParity()) {
            Parity.EVEN -> getString(R.string.current_week, getString(R.string.current_week_even))
            Parity.ODD -> getString(R.string.current_week, getString(R.string.current_week_odd))
        }

        // show last given alarm control
        findViewById<ChipGroup>(R.id.week_type_chip_group).check(
            when (mainAlarm.weekNumber) {
                // weekNumber 1 checks the odd-week chip and 2 the even-week chip. Any other value
                // checks no chip, which means every week.
                1 -> R.id.odd_week
                2 -> R.id.even_week
                else -> 0
            }
        )

        // change listener for week type
        findViewById<ChipGroup>(R.id.week_type_chip_group).setOnCheckedChangeListener { group, checkedId ->
            // Provide tactile feedback
            if (bindingsReadyLatch.count == 0L) {
                group.performHaptic()
            }

            // change main alarm value
            mainAlarm.weekNumber = when (checkedId) {
                // The reverse of the mapping above. clearCheck in applyAlarmType lands here as
                // else, giving 0.
                R.id.even_week -> 2
                R.id.odd_week -> 1
                else -> 0
            }

            // Log analytics
            Bundle().apply { putInt("weekType", mainAlarm.weekNumber) }
                .also { Analytics.logEvent("weekTypeChecked", it) }

            // update next alarm time
            updateTimeUntilNextAlarm()
        }

        // The picker opens only once setup has finished. Before that the tap does nothing.
        weekDateBinding.alarmDate.setOnClickListener {
            // Provide tactile feedback

            if (bindingsReadyLatch.count == 0L) {
                it.performHaptic()

                // apply modifications to Text
                weekDateBinding.alarmDate.text = formatSelectedDates()

                // open the dialog
                showDatePicker()
            }
        }

        // select on a radio button according to loaded alarm
        when (mainAlarm.type) {
            // Type 0 is date, 1 weekdays, 3 one-time. Type 3 shows the weekdays radio with no days
            // selected.
            0 -> {
                findViewById<MaterialRadioButton>(R.id.dateAlarmType).isChecked = true
                findViewById<MaterialRadioButton>(R.id.weekDaysAlarmType).isChecked = false
                // The date text is filled here, because the click handlers that also set it run
                // only on a tap.
                weekDateBinding.alarmDate.text = formatSelectedDates()
            }
            1 -> {
                findViewById<MaterialRadioButton>(R.id.weekDaysAlarmType).isChecked = true
                findViewById<MaterialRadioButton>(R.id.dateAlarmType).isChecked = false
            }
            3 -> {
                // select weekdays radio button &enable it for one time configuration
                findViewById<MaterialRadioButton>(R.id.weekDaysAlarmType).isChecked = true
                findViewById<MaterialRadioButton>(R.id.dateAlarmType).isChecked = false
            }
        }

        // Respond when user select [Weekdays]
        findViewById<MaterialRadioButton>(R.id.weekDaysAlarmType).setOnCheckedChangeListener { view, isChecked ->
            if (bindingsReadyLatch.count == 0L) {
                view.performHaptic()
            }

            if (isChecked) {

                // toggle off the date type
                findViewById<MaterialRadioButton>(R.id.dateAlarmType).isChecked = false

                // weekdays type when days are selected, one time type otherwise
                val alarmType = with(weekDateBinding.weekDaysPicker) {
                    // The radio alone does not fix the type; the picker's current days do. Empty
                    // gives one-time, otherwise weekdays.
                    if (selectedDays.isEmpty()) 3 else 1
                }

                applyAlarmType(alarmType)
            }

        }

        findViewById<MaterialRadioButton>(R.id.dateAlarmType).setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.performHaptic()
            if (isChecked) {
                // toggle off the week days type
                findViewById<MaterialRadioButton>(R.id.weekDaysAlarmType).isChecked = false

                // apply date alarm type.
                applyAlarmType(0)
            }
        }

        // Respond when user select [Date]
        findViewById<MaterialRadioButton>(R.id.dateAlarmType).setOnClickListener {
            it.performHaptic()

            // A click toggles the button before this listener runs, so isChecked is already the
            // new state. The checked-change listener above has already applied type 0.
            if (findViewById<MaterialRadioButton>(R.id.dateAlarmType).isChecked) {
                // apply modifications to Text
                weekDateBinding.alarmDate.text = formatSelectedDates()

                // open the dialog
                showDatePicker()
            }
        }

        updateTimeUntilNextAlarm()
        // Runs last so the visibility matches the loaded type. For type 3 it also resets
        // weekNumber to 0 and clears the week chips, which fires the chip listener.
        applyAlarmType(mainAlarm.type)

    }

    /**
     * The widgets are filled before any listener is attached. That way the programmatic time and
     * snooze values do not fire the listeners and write back into mainAlarm.
     */
    private fun setupClickListeners() {
        // Fill widgets with data
        populateFields()

        // Set focus change listener for the alarm name
        binding.includedName.findViewById<AppCompatEditText>(R.id.alarmName)
            .setOnFocusChangeListener(NameFocusChangeListener(binding, this))

        // Set click listener for the save button
        binding.includedBottomControls.findViewById<MaterialButton>(R.id.button_save)
            .setOnClickListener {
                // Saving reads weekDateBinding and the sound picker's volume slider, which exist
                // only after their inflation callbacks. Taps before the latch reaches zero are
                // ignored.
                if (bindingsReadyLatch.count == 0L) {
                    it.performHaptic()
                    AlarmNotifications.INSTANCE.withDokiNotification(this) { trySaveAlarm() }
                }
            }

        // Set listener for the time picker to update the time
        binding.includedTime.findViewById<TimePickerCompact>(R.id.timePicker)
            .setOnTimeChangedListener { _, hourOfDay, minute ->
                // Update alarm time when time picker value changes
                mainAlarm.hours = hourOfDay
                mainAlarm.minutes = minute
                updateTimeUntilNextAlarm()
            }

        // Set listener for number picker to update snooze period
        binding.includedSnooze.findViewById<NumberPicker>(R.id.snoozePeriodPicker)
            .setNumberPickerChangeListener(object : NumberPicker.OnNumberPickerChangeListener {
                override fun onStartTrackingTouch(numberPicker: NumberPicker) {}

                override fun onStopTrackingTouch(numberPicker: NumberPicker) {}

                override fun onProgressChanged(numberPicker: NumberPicker, i: Int, b: Boolean) {
                    // Provide tactile feedback
                    numberPicker.performHaptic()

                    // Update snooze period
                    mainAlarm.snoozePeriod = i
                }
            })

        // click listener on [Bed Time] widget
        binding.includedBedtime.setOnClickListener { view ->
            if (bindingsReadyLatch.count == 0L) {
                view.performHaptic()
                // bind data between intent & activity
                val bedTimeActivityIntent = Intent(this.application, BedTimeActivity::class.java)
                // These keys must match the ones read back under request code 4 in
                // onActivityResult. The wake hour and minutes are sent but never read back.
                bedTimeActivityIntent.putExtra(
                    "SELECTED_BED_TIME_DURATION",
                    mainAlarm.silencePeriod
                )
                bedTimeActivityIntent.putExtra("SELECTED_WAKE_HOUR", mainAlarm.hours)
                bedTimeActivityIntent.putExtra("SELECTED_WAKE_MINUTES", mainAlarm.minutes)
                bedTimeActivityIntent.putExtra("ENABLED_BED_TIME", mainAlarm.bedTimeNotification)
                bedTimeActivityIntent.putExtra("ENABLED_BED_TIME_DND", mainAlarm.bedTimeDnd)
                bedTimeActivityIntent.putExtra(
                    "ENABLED_BED_TIME_OVERLAY",
                    mainAlarm.bedTimeOverlay
                )

                // start an activity [BedTimeActivity]
                startActivityForResult(bedTimeActivityIntent, 4)

                Analytics.logEvent("bedTimeOpened", Bundle().apply { })
            }
        }
    }

    private fun loadAlarmTypeData(alarmType: Int) {
        // Load data
        if (childAlarms.isNotEmpty()) {
            when (alarmType) {
                // find preselected days and select corresponding elements
                1 -> {
                    for (ca in childAlarms) {
                        daySelections[ca.day] = true
                    }
                }
                // find corresponding dates and restore variable with selected dates
                0 -> {
                    // Kept in the children's order. Only showDatePicker sorts selectedDates, and
                    // computeMillisUntilNextAlarm takes first() as the date to count to.
                    selectedDates = childAlarms.map { it.date }.toMutableList()
                }
            }
        }

        // guarantee that correct value in set complexity
        when (mainAlarm.wakeUpTest) {
            // wakeUpTest 1 (math) and 4 (shake) use testComplexity, and 2 (QR) uses testData. Test 3
            // (color) has no setting to load.
            1 -> mathComplexity = mainAlarm.testComplexity
            2 -> qrCodeText = mainAlarm.testData
            4 -> shakeComplexity = mainAlarm.testComplexity
        }
    }

    /**
     * Dates are joined with ", " in list order. An empty list returns the "please select" prompt
     * instead of an empty string.
     */
    private fun formatSelectedDates(): String {
        val builder = StringBuilder()
        if (selectedDates.isNotEmpty()) {
            var first = true
            for (day in selectedDates) {
                builder
                    .append(if (first) "" else ", ")
                    .append(DateUtils.formatDateTime(this, day, DateUtils.FORMAT_ABBREV_MONTH))
                first = false
            }
        } else {
            // Inform a user to pick up next date manually
            return getString(R.string.please_select_the_date)
        }

        return builder.toString()
    }

    /**
     * The comparisons are strict, so a view whose edge touches the visible edge counts as not
     * fully visible.
     */
    internal fun isViewFullyVisible(view: View): Boolean {
        // Get the visible rectangle of the ScrollView
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)

        // Get the view's position
        val viewTop = view.y
        val viewBottom = viewTop + view.height

        // Check if the view is fully within the visible area of the ScrollView
        return scrollBounds.top < viewTop && scrollBounds.bottom > viewBottom
    }

    private fun showQrScanner() {
        with(wakeTestsBinding) {
            scanButton.text = getString(R.string.qr_code_stop_scan)
            scanner.visibility = View.VISIBLE
            scanner.alpha = 1.0f
            scanner.startCamera()
            scanner.setAutoFocus(true)
            scanner.setResultHandler(resultHandler)
            isScanning = true
            flashButton.visibility = View.VISIBLE
            qrCodeLabel.visibility = View.GONE
            qrCodeData.visibility = View.GONE
            tryTest.visibility = View.GONE

            // Check if the view is fully visible, and if not, scroll to it
            if (!isViewFullyVisible(binding.wakeTestsCard)) {
                binding.scrollView.smoothScrollTo(0, binding.wakeTestsCard.top)
            }
        }
    }

    private fun stopQrScanner() {
        with(wakeTestsBinding) {
            scanButton.text = getString(R.string.qr_code_start_scan)
            scanner.stopCamera()
            isScanning = false
            flashButton.visibility = View.GONE
            scanner.alpha = 0.0f
            scanner.visibility = View.GONE

            if (qrCodeText.isNotEmpty()) {
                qrCodeData.text = qrCodeText
            }

            // Setup visibility for quick info
            val visibility = if (qrCodeText.isEmpty()) View.GONE else View.VISIBLE

            wakeTestsBinding.qrCodeLabel.visibility = visibility
            wakeTestsBinding.qrCodeData.visibility = visibility
            wakeTestsBinding.tryTest.visibility = visibility
        }
    }

    // Hide the options of all wake tests
    internal fun hideWakeTestViews() {
        // stopQrScanner can make the QR label and data visible again, so it runs first and the
        // lines below hide them afterwards. tryTest keeps whatever stopQrScanner set.
        stopQrScanner()
        with(wakeTestsBinding) {
            mathComplexityLabel.visibility = View.GONE
            mathSeekBar.visibility = View.GONE
            shakeComplexityLabel.visibility = View.GONE
            shakeSeekBar.visibility = View.GONE
            scanButton.visibility = View.GONE
            qrCodeLabel.visibility = View.GONE
            qrCodeData.visibility = View.GONE
        }
    }

    // Setup card view behavior for the qr scanner
    private fun setupQrTest() {
        wakeTestsBinding.qrCodeData.text = qrCodeText
        // One result ends the scan: the text is stored and stopQrScanner hides the camera. The
        // label, data and try button appear only when the stored text is non-empty.
        resultHandler = ZXingScannerView.ResultHandler { rawResult ->
            // Set the scanned code to results view
            qrCodeText = rawResult.text

            // Update view visibilities
            stopQrScanner()
        }
        wakeTestsBinding.scanner.setResultHandler(resultHandler)

        // Setup listener for flash
        wakeTestsBinding.flashButton.setOnClickListener(
            FlashToggleClickListener(
                wakeTestsBinding,
                this@AddAlarmActivity
            )
        )

        // Setup scan button listener
        wakeTestsBinding.scanButton.setOnClickListener {
            it.performHaptic()
            // The camera check runs inside the permission callback. Without any camera only a
            // toast is shown and isScanning is unchanged.
            askForPermissions(Permission.CAMERA) {
                val context = this@AddAlarmActivity.application
                if (hasCamera(context)) {
                    if (!isScanning) {
                        showQrScanner()
                    } else {
                        stopQrScanner()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.no_camera), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    // Setup card view behavior for the shake card view
    private fun setupShakeTest() {
        val complexity = shakeComplexity

        with(wakeTestsBinding) {
            shakeComplexityLabel.text = getShakeComplexityText(complexity)
            with(shakeSeekBar) {
                progress = complexity
                // Three levels, 0 to 2, matching getShakeComplexityText.
                max = 2
                setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                    override fun onProgressChanged(
                        seekBar: DiscreteSeekBar,
                        value: Int,
                        fromUser: Boolean
                    ) {
                        seekBar.performHaptic()

                        shakeComplexity = value

                        wakeTestsBinding.shakeComplexityLabel.text =
                            getShakeComplexityText(value)
                    }

                    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
                    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
                })
            }
        }
    }

    /**
     * Maps slider positions to shake counts. For example, 0 gives 10 and 1 gives 30; every other
     * value, including the top position 2, gives 40.
     */
    private fun getShakeComplexityText(complexity: Int): String {
        val shakeCount = when (complexity) {
            0 -> 10
            1 -> 30
            else -> 40
        }

        return getString(R.string.shake_test_complexity, shakeCount)
    }

    private fun setupTryTestButton() {
        wakeTestsBinding.tryTest.setOnClickListener(
            TestButtonClickListener(
                wakeTestsBinding,
                this@AddAlarmActivity
            )
        )
    }

    /**
     * The expressions are only sample tasks shown for each level. Any value above 1 shows the
     * hardest sample.
     */
    private fun getMathComplexityText(complexity: Int): String {
        val complexityInfo = when (complexity) {
            0 -> "(51+153=?)"
            1 -> "(197-141-303=?)"
            else -> "((11+47)*21+23=?)"
        }

        return getString(R.string.math_test_complexity, complexityInfo)
    }

    /**
     * Compute delay to the next alarm from the current time
     *
     * @return duration between a current time and next alarm
     */
    private fun computeMillisUntilNextAlarm(): Long {
        val calcTime = GregorianCalendar()
        val curTime = Calendar.getInstance().timeInMillis
        // Starting at Long.MAX_VALUE makes the first weekday examined always become the candidate.
        var smallestDelay = Long.MAX_VALUE
        when (mainAlarm.type) {
            0 -> {
                // first() is the earliest date only when selectedDates is sorted. With no dates,
                // calcTime stays at its creation time and the result is about 0. A first date
                // already past is clamped to 0 on return.
                if (selectedDates.isNotEmpty()) {
                    // get first element
                    calcTime.timeInMillis = selectedDates.first()

                    // set a starting day of the week
                    calcTime.firstDayOfWeek = Calendar.MONDAY

                    // setup hours
                    calcTime.set(Calendar.HOUR_OF_DAY, mainAlarm.hours)

                    // setup minutes
                    calcTime.set(Calendar.MINUTE, mainAlarm.minutes)

                    // setup seconds and milliseconds to the zero values
                    calcTime.set(Calendar.SECOND, 0)
                    calcTime.set(Calendar.MILLISECOND, 0)
                }
            }

            1 -> {
                // With no selected days the loop does not run and the delay is about 0. Each day's
                // next trigger comes from calculateNextTime, which also receives weekNumber.
                for (selectedDay in weekDateBinding.weekDaysPicker.selectedDays) {
                    // calculate next alarm trigger for the selected day
                    val alarmCal = alarmRepository.calculateNextTime(
                        mainAlarm.hours,
                        mainAlarm.minutes,
                        mainAlarm.weekNumber,
                        selectedDay
                    )

                    // calculate the time until the next alarm and store new values for calculated time & smallest delay
                    alarmCal.timeInMillis.minus(curTime).also {
                        if (it < smallestDelay) {
                            // set minimum delay value
                            calcTime.timeInMillis = alarmCal.timeInMillis

                            // select the smallest one
                            smallestDelay = it
                        }
                    }
                }

            }

            3 -> {

                // set a starting day of the week
                calcTime.firstDayOfWeek = Calendar.MONDAY

                // setup hours
                calcTime.set(Calendar.HOUR_OF_DAY, mainAlarm.hours)

                // setup minutes
                calcTime.set(Calendar.MINUTE, mainAlarm.minutes)

                // setup seconds and milliseconds to the zero values
                calcTime.set(Calendar.SECOND, 0)
                calcTime.set(Calendar.MILLISECOND, 0)

                // move to the next day when the time has already passed
                if (calcTime.timeInMillis <= System.currentTimeMillis()) {
                    // Example: at 22:00 with a 07:30 alarm, today's 07:30 has passed, so it moves
                    // to tomorrow and the delay is 9 h 30 min (34,200,000 ms). A time equal to now
                    // also moves a day.
                    calcTime.add(
                        Calendar.DAY_OF_YEAR,
                        1
                    )
                }
            }
        }

        // guarantee positive value
        return calcTime.timeInMillis.minus(curTime).let { if (it < 0) 0 else it }
    }

    /**
     * Save alarm with appropriate setup
     */
    suspend fun saveAlarm(selectedAlarmType: Int): Long {
        // Reads the name field and the volume slider, so every binding must exist. The callers run
        // it inside Dispatchers.IO coroutines. status is reset to 0 on each save. Only the test
        // field that matches wakeUpTest is overwritten; the others keep their loaded values.
        with(mainAlarm) {
            status = 0

            description = binding.includedName.findViewById<AppCompatEditText>(R.id.alarmName).text.toString()
            ringtoneVolume = findViewById<Slider>(R.id.volumeLevel).value.toInt()
            type = selectedAlarmType

            when (wakeUpTest) {
                1 -> testComplexity = mathComplexity
                2 -> testData = qrCodeText
                4 -> testComplexity = shakeComplexity
            }

            // Save this alarm to a main database
            val newId = alarmRepository
                .insertAlarm(this)

            // Clear the saved alarm's child alarms
            alarmRepository.clearChildAlarms(newId, this@AddAlarmActivity)

            // The returned id is the parent id for the child alarms the callers create next.
            return newId
        }
    }

    /**
     * A QR test without a scanned code is refused and the screen stays open. A type other than 0,
     * 1 or 3 saves nothing but is still logged.
     */
    private fun onSaveClicked() {
        // check if QR test is configured properly before saving
        if (mainAlarm.wakeUpTest == 2 &&
            qrCodeText.isEmpty()
        ) {
            Toast.makeText(
                this,
                getString(R.string.please_scan_qr_code),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        when (mainAlarm.type) {
            0 -> saveDateAlarm()
            1 -> saveWeekDaysAlarm()
            3 -> saveOneTimeAlarm()
        }

        Bundle().apply {
            putInt("alarmType", mainAlarm.type)
        }.also { Analytics.logEvent("savedAlarm", it) }

    }

    /**
     * At least one weekday is required. finish() runs right after the launch and does not wait for
     * the save.
     */
    private fun saveWeekDaysAlarm() {
        // at least one day has to be selected
        if (weekDateBinding.weekDaysPicker.selectedDays.size <= 0) {
            Toast.makeText(
                this,
                resources.getString(R.string.please_select_the_day),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // save alarm with additional info
        scope.launch {
            withContext(Dispatchers.IO) {

                val alarmId = saveAlarm(1)

                weekDateBinding.weekDaysPicker.selectedDays.forEach { day ->
                    alarmRepository.createWeekDayAlarm(
                        alarmId,
                        mainAlarm.hours,
                        mainAlarm.minutes,
                        mainAlarm.weekNumber,
                        day,
                        this@AddAlarmActivity
                    )
                }
            }
        }

        // close activity
        finish()
    }

    /**
     * A date counts as future when that day at the alarm's hour and minute is after now; seconds
     * and milliseconds stay as stored. One future date is enough, and past dates are saved too. An
     * empty list counts as no future date, since none() is true for it.
     */
    private fun saveDateAlarm() {

        // validate that at least one selected date is in the future
        val calNow = Calendar.getInstance()
        val noFutureDate = selectedDates.none {
            val calSet = Calendar.getInstance()
            calSet.timeInMillis = it
            calSet.set(Calendar.HOUR_OF_DAY, mainAlarm.hours)
            calSet.set(Calendar.MINUTE, mainAlarm.minutes)
            calSet.timeInMillis > calNow.timeInMillis
        }
        if (noFutureDate) {
            Toast.makeText(
                this,
                getString(R.string.selected_date_less_than),
                Toast.LENGTH_LONG
            ).show()
            return
        } else {
            // save alarm with additional info
            scope.launch {
                withContext(Dispatchers.IO) {
                    // save all alarms
                    val alarmId = saveAlarm(0)
                    // One date alarm is created for each selected date, all under the same parent
                    // id.
                    for (d in selectedDates) {
                        // create the date alarm in the database
                        run {
                            // create root alarms related to this child
                            alarmRepository.createDateAlarm(
                                alarmId,
                                mainAlarm.hours,
                                mainAlarm.minutes,
                                d,
                                this@AddAlarmActivity
                            )
                        }
                    }
                }
            }

            // close activity
            finish()
        }
    }

    /**
     * No validation here. The one-time trigger is derived from the hour and minute alone.
     */
    private fun saveOneTimeAlarm() {
        scope.launch {
            withContext(Dispatchers.IO) {
                val alarmId = saveAlarm(3)
                alarmRepository.createOneTimeAlarm(
                    alarmId,
                    mainAlarm.hours,
                    mainAlarm.minutes,
                    this@AddAlarmActivity
                )
            }
        }

        // close activity
        finish()
    }


    /**
     * Only exceptions thrown before a save coroutine is launched reach this catch.
     */
    private fun trySaveAlarm() {
        try {
            requestBatteryOptimizationExemption { onSaveClicked() }
        } catch (ex: Exception) {
            this.showLongToastRes(R.string.something_goes_wrong_save_alarm)
        }
    }

    private fun showDeleteDialog() {
        // display dialog
        MaterialDialog(this)
            .show {
                cancelable(true)
                cancelOnTouchOutside(true)
                title(R.string.delete_alarm_dialog_title)
                message(R.string.delete_alarm_dialog_content)

                //setup negative button
                negativeButton(R.string.cancel_text, click = DialogDismissListener.instance)

                //setup positive button
                positiveButton(R.string.delete_alarm_dialog_confirm_button) {

                    // Only an alarm opened for update has a stored row to delete. For a new alarm
                    // the dialog just closes the screen. finish() does not wait for the delete.
                    if (isEditingAlarm) {
                        scope.launch {
                            withContext(Dispatchers.IO) {

                                alarmRepository.deleteAlarm(mainAlarm, this@AddAlarmActivity)

                            }
                        }
                    }
                    this.dismiss()
                    finish()
                }
            }
    }

    /**
     * Locale.US keeps the AM/PM marker in English whatever the device locale. Example: 21:30 shows
     * "21:30" in 24-hour mode and "9:30 PM" otherwise.
     */
    private fun updateBedTimeUi() {
        if (mainAlarm.isBedTimeModeActive) {
            // Initialize a Calendar instance to ensure that it is always current
            Calendar.getInstance().apply {
                // Update time in millis
                timeInMillis = mainAlarm.bedTimeMillis

                // create a simple date formatter
                val simpleDateFormat = if (application.is24HourFormat()) {
                    SimpleDateFormat(
                        "HH:mm",
                        Locale.US
                    )
                } else {
                    SimpleDateFormat(
                        "h:mm a",
                        Locale.US
                    )
                }

                // format the date and display it in text view
                binding.includedBedtime.findViewById<AppCompatTextView>(R.id.dnd_mode_info).text =
                    simpleDateFormat.format(
                        time
                    )
            }

            // check if notification enabled here
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.remindIcon).visibility =
                if (mainAlarm.isBedTimeNotification) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // check if building interruption filters enabled
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.dndIcon).visibility =
                if (mainAlarm.isBedTimeDnd) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // check if screen filter enabled
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.screenFilter).visibility =
                if (mainAlarm.isBedTimeOverlay) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            // There is no active modes
            binding.includedBedtime.findViewById<AppCompatTextView>(R.id.dnd_mode_info).text =
                getString(R.string.status_disabled)
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.remindIcon).visibility =
                View.GONE
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.dndIcon).visibility =
                View.GONE
            binding.includedBedtime.findViewById<AppCompatImageView>(R.id.screenFilter).visibility =
                View.GONE
        }
    }

    /**
     * Update alarm header that displays ringtone trigger time
     */
    private fun updateTimeUntilNextAlarm() {
        // The delay is computed on Dispatchers.Default and the title is set on Main. Overlapping
        // calls each post a title, and the last one posted stays.
        scope.launch(Dispatchers.Default) {
            // calculate time until next alarm
            computeMillisUntilNextAlarm().also {
                // update the title on the main thread
                launch(Dispatchers.Main) {
                    supportActionBar?.title =
                        getString(
                            R.string.next_alarm_ring_at,
                            it.formatAbbrev(this@AddAlarmActivity)
                        )
                }
            }
        }
    }

    /**
     * Fills all fields of a given alarm
     */
    private fun populateFields() {
        // fill description
        binding.includedName.findViewById<AppCompatEditText>(R.id.alarmName).setText(mainAlarm.description)

        // Setup snooze period picker
        binding.includedSnooze.findViewById<NumberPicker>(R.id.snoozePeriodPicker)
            .setProgress(mainAlarm.snoozePeriod)

        // Setup time picker
        binding.includedTime.findViewById<TimePickerCompact>(R.id.timePicker).apply {
            // fill model view with the data
            setIs24HourView(application.is24HourFormat())

            // apply loaded minutes to picker
            setMinute(mainAlarm.minutes)

            // apply loaded hours to picker
            setHour(mainAlarm.hours)
        }

        updateBedTimeUi()
    }

    /**
     * Configuration of all alarm types: date, weekdays and one time
     */
    private fun applyAlarmType(selectedAlarmType: Int) {

        // Types other than 0, 1 and 3 change no view and leave mainAlarm.type as it is, but still
        // refresh the title and log. Type 0 leaves weekNumber untouched.
        with(weekDateBinding) {
            when (selectedAlarmType) {
                0 -> {
                    // update selected alarm type
                    mainAlarm.type = 0

                    // hide weekdays picker
                    weekDaysPicker.visibility = View.GONE

                    // hide current week indicator
                    currentWeek.visibility = View.GONE

                    // hide week type choice chips
                    findViewById<ChipGroup>(R.id.week_type_chip_group).visibility = View.GONE

                    // show date
                    alarmDate.visibility = View.VISIBLE
                }

                // Clearing the chips fires the week-type listener, which also writes weekNumber 0
                // and logs.
                3 -> {
                    // update selected alarm type
                    mainAlarm.type = 3

                    // a one-time alarm has no week type
                    mainAlarm.weekNumber = 0

                    // display weekdays picker
                    weekDaysPicker.visibility = View.VISIBLE

                    // disable current week indicator
                    currentWeek.visibility = View.GONE

                    // clear any values presented in the group
                    findViewById<ChipGroup>(R.id.week_type_chip_group).clearCheck()
                    findViewById<ChipGroup>(R.id.week_type_chip_group).visibility = View.GONE

                    // hide date
                    alarmDate.visibility = View.GONE

                }

                1 -> {
                    // update selected alarm type
                    mainAlarm.type = 1

                    // display weekdays picker
                    weekDaysPicker.visibility = View.VISIBLE

                    // enable current week indicator
                    currentWeek.visibility = View.VISIBLE

                    // show week type choice chips
                    findViewById<ChipGroup>(R.id.week_type_chip_group).visibility = View.VISIBLE

                    // hide date
                    alarmDate.visibility = View.GONE
                }
            }
        }

        // update next alarm time
        updateTimeUntilNextAlarm()

        // log analytics
        Bundle().apply {
            putInt("alarmType", selectedAlarmType)
        }.also { Analytics.logEvent("toggleAlarmType", it) }

    }

    /**
     * PickType.MULTIPLE means only onMultipleDaysPicked delivers dates. Today is both the initial
     * and the earliest pickable day.
     */
    private fun showDatePicker() {
        // create a list of calendar days from the selected dates
        val pickedDays: MutableList<PrimeCalendar> = ArrayList()
        for (date in selectedDates) {
            pickedDays.add(
                CalendarFactory
                    .newInstance(CalendarType.CIVIL)
                    .also {
                        it.timeInMillis = date
                    })
        }

        // today is both the current and the minimum date
        val today = CalendarFactory.newInstance(CalendarType.CIVIL) as CivilCalendar

        // Set week day start
        today.firstDayOfWeek = Calendar.getInstance().firstDayOfWeek

        // maximum date that can be picked
        val maxDate = today.clone()
        maxDate.add(Calendar.YEAR, 1)

        // Create a date picker view
        PrimeDatePickerBottomSheet.newInstance(
            today,
            today,
            maxDate,
            PickType.MULTIPLE,
            null,
            null,
            null,
            pickedDays
        ).apply {
            setOnDateSetListener(object : PrimeDatePickerBottomSheet.OnDayPickedListener {
                override fun onRangeDaysPicked(startDay: PrimeCalendar, endDay: PrimeCalendar) {
                    // do nothing
                }

                override fun onSingleDayPicked(singleDay: PrimeCalendar) {
                    // do nothing
                }

                // Replaces the whole list, so unpicked dates are dropped.
                override fun onMultipleDaysPicked(multipleDays: List<PrimeCalendar>) {
                    // remove old dates
                    selectedDates.clear()
                    selectedDates.addAll(
                        multipleDays.map {
                            it.timeInMillis
                        })
                    // Sorted ascending so that first() is the earliest date in
                    // computeMillisUntilNextAlarm.
                    selectedDates.sort()

                    // Update the visible date
                    weekDateBinding.alarmDate.text = formatSelectedDates()

                    // Update time until next alarm
                    updateTimeUntilNextAlarm()
                }
            })
        }.also {
            // start a date picker fragment
            it.show(supportFragmentManager, "DatePickerTag")
        }
    }

    /**
     * Listeners are attached before the stored values are written below, so those writes fire
     * them. The latch cannot reach zero before this callback counts down, so the fade listener
     * neither toasts nor logs during setup. The stored volume must fit the slider's range and
     * step, or Slider throws.
     */
    private fun setupSoundPicker() {

        // Set listener for a ringtone selection layout
        soundPickerBinding.selectedRingtonesLayout.setOnClickListener { view ->
            if (bindingsReadyLatch.count == 0L) {
                // Provide tactile feedback
                view.performHaptic()

                // get uri from string
                val ringtoneUri = try {
                    // Any exception while parsing the stored string falls back to the default
                    // ringtone's uri.
                    Uri.parse(mainAlarm.ringtoneUri)
                } catch (ex: Exception) {
                    // load default ringtone if the saved ringtone can't be used
                    RingtoneKt.defaultRingtone(this).uri
                }

                // show ringtone picker
                this
                    .showRingtonePicker(
                        this, ringtoneUri
                    )

                // Log analytics
                Analytics.logEvent("Alarm_openedSelectRingtone")
            }
        }

        // Setup click listener
        soundPickerBinding.vibrateMode.setOnClickListener(
            VibrateClickListener(
                soundPickerBinding,
                this@AddAlarmActivity
            )
        )

        // Set up a click listener for the fade volume switch
        soundPickerBinding.fadeVolume.setOnCheckedChangeListener { fadeSwitch, b ->
            if (bindingsReadyLatch.count == 0L) {
                // Provide tactile feedback on the fade switch
                fadeSwitch.performHaptic()


                // Writes 1 or 0 only after setup. During setup the flag keeps its loaded value.
                if (b) {
                    // Show a short toast
                    this@AddAlarmActivity.showShortToast(
                        getString(R.string.alarm_sound_fade)
                    )

                    // Enable the flag to fade the alarm sound
                    mainAlarm.gradualIncreasingVolume = 1
                } else {
                    // Disable the flag to fade the alarm sound
                    mainAlarm.gradualIncreasingVolume = 0
                }

                // Log analytics for the state
                Bundle().apply {
                    putInt("fadeMode", mainAlarm.gradualIncreasingVolume)
                }.also { Analytics.logEvent("faveVolumeChanged", it) }
            }
        }

        // Setup volume bar changed listener
        with(soundPickerBinding.volumeLevel) {
            // Add volume slider change listener
            addOnChangeListener(
                VolumeSliderListener(
                    slider = soundPickerBinding.volumeLevel,
                    binding = soundPickerBinding,
                    activity = this@AddAlarmActivity
                )
            )

            // set volume label controls
            setLabelFormatter(VolumeLabelFormatter)
        }

        // Setup volume button listener
        soundPickerBinding.volumeIcon.setOnClickListener(
            VolumeToggleClickListener(
                soundPickerBinding,
                this@AddAlarmActivity
            )
        )

        // Set vibrate toggle button state based on alarm vibration setting
        soundPickerBinding.vibrateMode.isChecked = mainAlarm.vibroMode == 1

        // Set fade volume toggle button state based on alarm fade volume setting
        soundPickerBinding.fadeVolume.isChecked = mainAlarm.gradualIncreasingVolume == 1

        // Set volume slider progress based on alarm volume setting
        soundPickerBinding.volumeLevel.value =
            mainAlarm.ringtoneVolume.toFloat()

        // Set text views in selected ringtones layout
        with(soundPickerBinding.selectedRingtonesValue) {
            text = mainAlarm.ringtoneTitle
            isSelected = true
        }
    }

    /**
     * The test setups run before updateWakeTestVisibility, so the labels and seek bars already
     * hold their values when shown.
     */
    private fun setupWakeTests() {
        setupMathTest()
        setupShakeTest()
        setupQrTest()
        setupTryTestButton()
        updateWakeTestVisibility()
        // Attached after updateWakeTestVisibility, so its programmatic chip check does not fire
        // this listener.
        wakeTestsBinding.testChipGroup.setOnCheckedChangeListener(
            TestChipCheckListener(
                wakeTestsBinding,
                this@AddAlarmActivity
            )
        )
    }

    /**
     * These flags let the editor show over the lock screen and turn the display on.
     */
    private fun applyWindowFlags() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.delete_menu, menu)
        return true
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home closes without saving. super still runs afterwards.
        if (item.itemId == android.R.id.home) {
            finish()

            // log analytics
            Bundle().apply {
                putInt("alarmType", mainAlarm.type)
            }.also { Analytics.logEvent("cancelAddAlarm", it) }
        } else if (item.itemId == R.id.delete) {
            showDeleteDialog()

            // log analytics
            Bundle().apply {
                putInt("alarmType", mainAlarm.type)
            }.also { Analytics.logEvent("deleteAlarm", it) }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Called when returning to the activity
     */
    override fun onResume() {
        // The dummy view takes focus so the name field is not focused when the screen returns.
        super.onResume()
        // Clear focus for label edit text
        binding.includedName.findViewById<AppCompatEditText>(R.id.alarmName).clearFocus()

        // To prevent unwanted focus
        binding.dummyFocus.requestFocus()
    }


    private fun hasCamera(context: Context): Boolean {
        return with(context.packageManager) {
            // FEATURE_CAMERA_ANY is true for a camera facing either way or an external one.
            hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }
    }

    /**
     * Only these four fields come from AppPreferences. Everything else keeps the AlarmEntity
     * defaults.
     */
    private fun createDefaultAlarm(): AlarmEntity {
        // create primitive alarm instance
        return AlarmEntity().apply {
            with(AppPreferences.instance) {

                // Set the snooze period based on the default value
                snoozePeriod = snoozeDuration.toInt()

                // Set the vibration mode based on the default value
                vibroMode = boolToInt(isAlarmVibrate)

                // Set the gradual increasing volume flag based on the default value
                gradualIncreasingVolume = boolToInt(isAlarmFadeVolume)

                // Set the ringtone volume based on the default value
                ringtoneVolume = alarmVolume
            }
        }
    }


    /**
     * Does something only when editing. For a new alarm the test views keep their layout state. A
     * QR test without a code hides the try button. Test 3 has no options but can still be tried.
     */
    private fun updateWakeTestVisibility() {
        if (isEditingAlarm) {
            with(wakeTestsBinding) {
                val visibility = when (mainAlarm.wakeUpTest) {
                    1 -> {
                        mathComplexityLabel.visibility = View.VISIBLE
                        mathSeekBar.visibility = View.VISIBLE
                        View.VISIBLE
                    }

                    2 -> {
                        scanButton.visibility = View.VISIBLE
                        if (qrCodeText.isNotEmpty()) {
                            qrCodeLabel.visibility = View.VISIBLE
                            qrCodeData.visibility = View.VISIBLE
                            View.VISIBLE
                        } else {
                            // it means that user didn't scan a code already
                            qrCodeLabel.visibility = View.GONE
                            qrCodeData.visibility = View.GONE
                            View.GONE
                        }
                    }

                    3 -> View.VISIBLE

                    4 -> {
                        shakeComplexityLabel.visibility = View.VISIBLE
                        shakeSeekBar.visibility = View.VISIBLE
                        View.VISIBLE
                    }

                    else -> View.GONE
                }
                tryTest.visibility =
                    visibility

                // check test type
                testChipGroup.check(
                    when (mainAlarm.wakeUpTest) {
                        1 -> R.id.math_chip
                        2 -> R.id.qr_chip
                        3 -> R.id.color_chip
                        4 -> R.id.shake_chip
                        else -> 0
                    }
                )

            }
        }
    }

    private fun setupMathTest() {
        val complexity = mathComplexity

        with(wakeTestsBinding) {
            with(mathComplexityLabel) {

                // Setup information about test type
                text = getMathComplexityText(complexity)
            }

            with(mathSeekBar) {
                progress = complexity
                max = 2
                setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                        seekBar.performHaptic()

                        // set alarm difficulty
                        mathComplexity = value

                        // set info about current selection
                        wakeTestsBinding.mathComplexityLabel.text = getMathComplexityText(
                            value
                        )
                    }

                    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
                    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
                })
            }
        }
    }

    /**
     * Request code 1 is the ringtone picker, 3 the battery-optimization check, and 4
     * BedTimeActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            1 -> {
                if (data != null) {
                    // try to grab name information about tone
                    RingtoneActivity.parseResult(data).let { ringtones ->
                        if (ringtones.isNotEmpty()) {
                            //set the ringtone for this alarm
                            mainAlarm.ringtoneUri = ringtones.first().uri.toString()
                            // Only the first returned ringtone is used.
                            mainAlarm.ringtoneTitle = ringtones.first().name

                            // Update Ringtone title
                            soundPickerBinding.selectedRingtonesValue.text =
                                mainAlarm.ringtoneTitle
                            soundPickerBinding.selectedRingtonesValue.isSelected = true

                            // Log data to analytics
                            Analytics.logEvent("Timer_selected_ringtone_${ringtones.first().name}")
                        }
                    }
                }
            }
            // The save is retried only if the app is now exempt from battery optimizations.
            // Otherwise nothing is saved and a follow-up toast is shown.
            3 -> {
                // Check if battery optimization is ignored or not
                val powerManager: PowerManager =
                    getSystemService(POWER_SERVICE) as PowerManager

                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    onSaveClicked()

                    // log to analytics
                    Analytics.logEvent("alarm_ignoring_battery_optimization_accepted")
                } else {
                    Toast.makeText(
                        this@AddAlarmActivity,
                        getString(R.string.alarm_battery_optimization_follow_up),
                        Toast.LENGTH_LONG
                    ).show()

                    // log to analytics that app setup is not finished
                    Analytics.logEvent("alarm_ignoring_battery_optimization_rejected")
                }
            }
            4 -> {
                // resultCode is not checked, so any returned data replaces all four bed-time
                // values. A missing duration becomes -1 and a missing flag becomes 0.
                data?.let {
                    // get updated silence period
                    mainAlarm.silencePeriod = it
                        .getIntExtra("SELECTED_BED_TIME_DURATION", -1)

                    // get updated notification mode
                    mainAlarm.bedTimeNotification = it
                        .getIntExtra(
                            "ENABLED_BED_TIME",
                            0
                        )

                    // get updated dnd mode
                    mainAlarm.bedTimeDnd = it
                        .getIntExtra(
                            "ENABLED_BED_TIME_DND",
                            0
                        )

                    // get updated overlay mode
                    mainAlarm.bedTimeOverlay = it
                        .getIntExtra(
                            "ENABLED_BED_TIME_OVERLAY",
                            0
                        )

                    // Update the silence period UI
                    updateBedTimeUi()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create an view bindings
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_alarm)

        // add ad card view
        initNativeAd(
            activity = this,
            nativeAdView = binding.adCard,
            adId = R.string.native_add_alarm_activity,
            adType = NativeMediumAdType.instance
        ) {
            // release the previously loaded ad
            this.nativeAd?.destroy()
            // The earlier ad is destroyed before the new one is stored. onDestroy releases the
            // last one.
            this.nativeAd = it
        }

        // The inflation callbacks below read mainAlarm, daySelections and selectedDates. None of
        // them may run before the intent handling further down has assigned these fields.
        val asyncInflater = AsyncLayoutInflater(this)

        // setup calendar week picker that is embedded into the activity
        asyncInflater.inflateBinding(R.layout.week_date_picker, binding.weekDatePickerCard) { weekDate: AbstractWeekdaysAlarmBinding ->
            // apply data to the main binding
            weekDateBinding = weekDate

            // add a listener to a layout
            setupAlarmTypeControls()

            // inform about finishing inflation
            bindingsReadyLatch.countDown()
        }

        // setup wake up test picker
        asyncInflater.inflateBinding(R.layout.wake_tests, binding.wakeTestsCard) { wakeTests: AbstractTestBinding ->
            // apply data to the main binding
            wakeTestsBinding = wakeTests

            // add a listener to public elements
            setupWakeTests()

            // inform about binding preparation
            bindingsReadyLatch.countDown()
        }


        // setup sound customization view that is embedded into this activity
        asyncInflater.inflateBinding(R.layout.sound_picker, binding.soundCard) { soundPicker: SoundSettingsBinding ->
            // apply data to the main binding
            soundPickerBinding = soundPicker

            // add click listener to a layout
            setupSoundPicker()

            // inform about finishing inflation
            bindingsReadyLatch.countDown()
        }

        // configure action bar for the activity
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Initialize room alarm repository
        alarmRepository = AlarmRepository(
            MainDatabase.getDatabase(application).getAlarmDao()
        )

        // get arguments form the intent
        intent.apply {
            // isEditingAlarm also decides whether the delete dialog removes a stored alarm and
            // whether updateWakeTestVisibility does anything.
            isEditingAlarm = getBooleanExtra(UPDATE_ALARM, false)
            // On this branch mainAlarm is assigned only from the AlarmWithChildren extra. Without
            // that extra, loadAlarmTypeData below reads an unset lateinit property and throws.
            if (isEditingAlarm) {

                // try to get parent alarms
                @Suppress("DEPRECATION")
                (getSerializableExtra(ALARM_OBJECT_WITH_CHILDREN_TAG) as? AlarmWithChildren)?.apply {

                    // load main and child alarms
                    mainAlarm = alarm
                    childAlarms = childrenAlarms
                }

                // Load data about alarm type
                loadAlarmTypeData(mainAlarm.type)
            } else {
                // create primitive alarm instance
                mainAlarm = createDefaultAlarm()
            }
        }

        setupClickListeners()

        // Show the activity over the lock screen and turn the screen on
        applyWindowFlags()

        // inform about that inflation is finished
        bindingsReadyLatch.countDown()
    }

    companion object {
        /**
         * The intent extra that switches the screen to editing an existing alarm.
         */
        const val UPDATE_ALARM = "update_alarm"
        /**
         * The AlarmWithChildren extra; required whenever UPDATE_ALARM is true.
         */
        const val ALARM_OBJECT_WITH_CHILDREN_TAG = "alarmWithChildren"
    }
}
