/*
 * Runs a stopwatch screen whose state lives in AppPreferences, so it survives the view being
 * rebuilt. That state is a string ("OFF", "RUNNING" or "PAUSE") plus start, pause and last-lap
 * times in epoch milliseconds. toggleRunning moves between states and shifts the chronometer base
 * by the paused span. restoreState rebuilds the display from the stored values on view creation
 * and on each resume, and resetStopwatch zeroes everything. Each lap is written to LapRepository
 * and added to LapAdapter together.
 */
package com.renmero.alarm.lap.adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.StopwatchBinding
import com.renmero.alarm.db.MainDatabase
import com.renmero.alarm.stopwatch.data.Lap
import com.renmero.alarm.stopwatch.data.LapRepository
import com.renmero.alarm.ui.BaseFragment
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.performHaptic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class StopwatchFragment : BaseFragment() {

    /**
     * Set in onCreateView; the ?. calls below skip database work while it is null.
     */
    private var lapRepository: LapRepository? = null
    private var startIcon: Drawable? = null
    private var pauseIcon: Drawable? = null

    private lateinit var binding: StopwatchBinding
    private lateinit var lapAdapter: LapAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The repository reads the saved laps off the main thread; they are waited for here, so the
        // list below shows them.
        runBlocking(Dispatchers.IO) {
            lapRepository = LapRepository(
                MainDatabase.getDatabase(requireActivity().application).getLapDao()
            )
        }

        startIcon = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_start_24dp)
        pauseIcon = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_pause_24dp)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_stopwatch, container, false
        )

        binding.lapButton.setOnClickListener {
            performHaptic(it)
            val preferences = AppPreferences.instance

            // Laps are recorded only while running; in any other state a click just logs the
            // event.
            if (preferences.chronometerState == "RUNNING") {
                val accumulatedTime = System.currentTimeMillis() - binding.chronometer.base
                // Example: 90 000 ms elapsed with the previous lap ending at 60 000 gives a 30 000
                // ms lap.
                val lapTime = accumulatedTime - preferences.chronometerLastLapTime
                // This now equals accumulatedTime, so the next lap is measured from here.
                preferences.chronometerLastLapTime += lapTime // keep track of the last lap in preferences
                val lap = Lap(lapAdapter.nextLapNumber, lapTime, accumulatedTime)
                lapRepository?.insert(lap)
                lapAdapter.addLap(lap)
                // The newest lap has the highest number and LapComparator puts it first, so
                // position 0 shows it.
                binding.lapList.scrollToPosition(0)
            }

            Analytics.logEvent("Stopwatch_Lap_Clicked")
        }

        binding.stopButton.setOnClickListener {
            performHaptic(it)
            resetStopwatch()
            Analytics.logEvent("Stopwatch_Stop_Clicked")
        }

        // Laps are ordered highest number first.
        val laps =
            lapRepository?.laps?.sortedWith(LapComparator())?.toMutableList() ?: mutableListOf()
        lapAdapter = LapAdapter(laps)
        binding.lapList.adapter = lapAdapter
        binding.lapList.layoutManager = LinearLayoutManager(requireContext())

        // Initialize chronometer display options
        binding.chronometer.configure(true, true)

        // Also runs in onResume, so state changed while the fragment was in the background is
        // picked up there.
        restoreState()

        binding.startPause.setOnClickListener {
            performHaptic(it)
            toggleRunning()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // allow screen to turn off when paused
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
        setFabIcon(AppPreferences.instance.chronometerState == "RUNNING")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Sorts descending by number, e.g. laps 1, 3, 2 become 3, 2, 1.
     */
    class LapComparator : Comparator<Lap> {
        override fun compare(first: Lap, second: Lap): Int {
            return second.number.compareTo(first.number)
        }
    }

    private fun toggleRunning() {
        setButtonsVisible(true)
        val preferences = AppPreferences.instance
        when (preferences.chronometerState) {
            "OFF", "PAUSE" -> {
                setFabIcon(true)
                val start = System.currentTimeMillis()
                // This is the elapsed time frozen at the pause. Example: start 1 000 and pause 6
                // 000 give 5 000, so resuming at 20 000 sets base 15 000 and the display carries
                // on from 5 s. After resetStopwatch both are 0, so the base is simply now.
                val pausedTimeDiff = preferences.chronometerPauseTime - preferences.chronometerStartTime
                binding.chronometer.base = start - pausedTimeDiff

                binding.chronometer.start()
                // Stores the shifted base rather than the real start time, so restoreState and the
                // lap math can use it directly as the chronometer base.
                preferences.chronometerStartTime = binding.chronometer.base
                preferences.chronometerState = "RUNNING"

                binding.lapButton.visibility = View.VISIBLE
            }
            "RUNNING" -> {
                setFabIcon(false)
                preferences.chronometerPauseTime = System.currentTimeMillis()
                binding.chronometer.stop()
                preferences.chronometerState = "PAUSE"

                // setButtonsVisible(true) above showed both buttons; the lap button is hidden
                // again while paused.
                binding.lapButton.visibility = View.GONE
            }
        }
        Analytics.logEvent("Stopwatch_Fab_Clicked")
    }

    private fun setButtonsVisible(visible: Boolean) {
        // INVISIBLE keeps the buttons' layout space, unlike the GONE used for the lap button when
        // paused.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE

        binding.lapButton.visibility = visibility
        binding.stopButton.visibility = visibility
    }

    private fun resetStopwatch() {
        binding.chronometer.stop()
        lapAdapter.clearLaps()

        // Reset all stopwatch values in shared_prefs and db database
        val preferences = AppPreferences.instance
        preferences.chronometerStartTime = 0L
        preferences.chronometerPauseTime = 0L
        preferences.chronometerLastLapTime = 0L
        preferences.chronometerState = "OFF"
        // Runs asynchronously on the repository side, while the adapter was already cleared above.
        lapRepository?.deleteAll()

        // Reset UI
        binding.chronometer.base = System.currentTimeMillis()
        setFabIcon(false)
        setButtonsVisible(false)
    }

    /**
     * A state value matching none of the branches leaves the view unchanged.
     */
    private fun restoreState() {
        val preferences = AppPreferences.instance
        when (preferences.chronometerState) {
            "RUNNING" -> {
                setButtonsVisible(true)
                binding.chronometer.base = preferences.chronometerStartTime
                // The stored start is already a shifted base, so the elapsed time continues across
                // restarts without recomputation.
                binding.chronometer.start()
            }
            "OFF" -> {
                setButtonsVisible(false)
                binding.chronometer.base = System.currentTimeMillis()
            }
            "PAUSE" -> {
                binding.lapButton.visibility = View.GONE
                binding.stopButton.visibility = View.VISIBLE
                val now: Long = System.currentTimeMillis()
                val pausedTimeDiff: Long = preferences.chronometerPauseTime - preferences.chronometerStartTime
                // Same shift as in toggleRunning; the chronometer is not started, so it shows the
                // elapsed time frozen at the pause.
                binding.chronometer.base = now - pausedTimeDiff
            }
        }
    }

    private fun setFabIcon(running: Boolean) {
        binding.startPause.setImageDrawable(if (running) pauseIcon else startIcon)
    }
}
