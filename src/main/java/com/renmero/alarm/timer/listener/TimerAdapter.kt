/*
 * Shows a mixed list of timers and native ads in a RecyclerView, choosing a row layout by whether
 * each item is a TimerEntity. Each timer row binds its data, refreshes its remaining-time text on
 * a repeating handler loop, sets a progress bar from the fraction of time left, and forwards
 * button presses to the TimerListener. One MultiSelector, shared by all rows, switches the list
 * into selection mode on a long press. While that mode is on, a tap anywhere on a row toggles that
 * timer's selection instead of acting on it.
 */
package com.renmero.alarm.timer.listener

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.recycler.NativeAdViewHolder
import com.renmero.alarm.databinding.ItemNativeAdBinding
import com.renmero.alarm.databinding.ItemTimerBinding
import com.renmero.alarm.selection.MultiSelector
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.util.ProgressBarAnimator
import com.renmero.alarm.util.performHaptic

class TimerAdapter(private val onTimerChangeListener: TimerListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val playIconRes = R.drawable.ic_play_arrow_black_48dp
    private val pauseIconRes = R.drawable.ic_pause_black_48dp
    /**
     * Shared by all rows, so a selection made in one row is seen when any other row binds.
     */
    val selectionManager = MultiSelector<TimerEntity>(onTimerChangeListener)

    /**
     * Holds TimerEntity items mixed with ad items; anything that is not a TimerEntity is drawn as
     * a native ad.
     */
    private var timers: List<Any> = emptyList()

    companion object {
        private const val TIMER_ITEM = 0
        private const val NATIVE_AD_ITEM = 1
    }

    /**
     * Swaps in the new list and redraws every row without item-level diffing, so each visible
     * timer row rebinds and restarts its tick loop.
     */
    fun setTimers(timers: List<Any>) {
        this.timers = timers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = timers.size

    override fun getItemViewType(position: Int): Int {
        return if (timers[position] is TimerEntity) TIMER_ITEM else NATIVE_AD_ITEM
    }


    /**
     * A timer holder is bound only when the item really is a TimerEntity; an ad holder receives
     * the item whatever its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = timers[position]
        if (holder is TimerViewHolder && currentItem is TimerEntity) {
            holder.bind(currentItem)
        }
        if (holder is NativeAdViewHolder) {
            holder.bind(currentItem)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TIMER_ITEM -> {
                val binding = ItemTimerBinding.inflate(layoutInflater, parent, false)
                TimerViewHolder(binding)
            }
            else -> {
                val nativeAdItemBinding = ItemNativeAdBinding.inflate(layoutInflater, parent, false)
                NativeAdViewHolder(nativeAdItemBinding)
            }
        }
    }

    /**
     * Inner, so it can read the adapter's timers, selectionManager and notifyDataSetChanged; its
     * animator and handler survive recycling and are reset on each bind.
     */
    inner class TimerViewHolder(val binding: ItemTimerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var progressAnimator: ObjectAnimator? = null
        private var tickHandler: Handler? = null

        fun bind(item: TimerEntity) {
            // The long press below calls notifyDataSetChanged, so every row rebinds and shows or
            // hides its checkbox here.
            binding.selectionLayout.visibility = if (selectionManager.isInSelectionMode) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.removalSelection.setOnClickListener {
                (it as CheckBox).performHaptic()
                // The checkbox takes toggleSelection's return value rather than keeping its own
                // toggle, so it matches the selector.
                it.isChecked = selectionManager.toggleSelection(binding.root.context, item)
            }
            binding.removalSelection.isChecked = selectionManager.selectedItems.contains(item)

            binding.root.setOnLongClickListener {
                it.performHaptic()
                // Only the first long press starts the action mode, which needs the context to be
                // an AppCompatActivity; selectionManager serves as its callback and gets a
                // notifier that redraws all rows.
                if (selectionManager.actionMode == null) {
                    selectionManager.actionMode = (it.context as AppCompatActivity).startSupportActionMode(selectionManager)
                    selectionManager.viewHolderNotifier = {
                        notifyDataSetChanged()
                    }
                    notifyDataSetChanged()
                }
                selectionManager.toggleSelection(binding.root.context, item)
                // Returning true consumes the long press so no click follows it.
                true
            }

            binding.cardView.setOnClickListener { view ->
                view.performHaptic()
                if (selectionManager.isInSelectionMode) {
                    binding.removalSelection.isChecked = selectionManager.toggleSelection(binding.root.context, item)
                    return@setOnClickListener
                } else if (adapterPosition < timers.size && adapterPosition > -1) {
                    onTimerChangeListener.onOpenTimer(timers[adapterPosition] as TimerEntity)
                }
            }

            // Set before executePendingBindings so the layout's bound values apply at once, before
            // bindTimerState writes its own text and visibility.
            binding.timerItem = item

            binding.startPauseButton.setOnClickListener { view ->
                view.performHaptic()
                if (selectionManager.isInSelectionMode) {
                    binding.removalSelection.isChecked = selectionManager.toggleSelection(binding.root.context, item)
                    return@setOnClickListener
                } else if (adapterPosition < timers.size && adapterPosition > -1) {
                    toggleTimer(timers[adapterPosition] as TimerEntity)
                }
            }
            binding.addOneMinute.setOnClickListener { view ->
                view.performHaptic()
                if (selectionManager.isInSelectionMode) {
                    binding.removalSelection.isChecked = selectionManager.toggleSelection(binding.root.context, item)
                    return@setOnClickListener
                } else if (adapterPosition < timers.size && adapterPosition > -1) {
                    onTimerChangeListener.onAddMinute(timers[adapterPosition] as TimerEntity)
                }
            }
            binding.stop.setOnClickListener { view ->
                view.performHaptic()
                if (selectionManager.isInSelectionMode) {
                    binding.removalSelection.isChecked = selectionManager.toggleSelection(binding.root.context, item)
                    return@setOnClickListener
                } else if (adapterPosition < timers.size && adapterPosition > -1) {
                    onTimerChangeListener.onStopTimer(timers[adapterPosition] as TimerEntity)
                }
            }

            binding.executePendingBindings()
            bindTimerState(item)
        }

        private fun updateProgress(timer: TimerEntity) {
            val remainingMillis = timer.getRemainingMillis()
            // Fraction left, e.g. 30000 ms remaining of 120000 ms gives 0.25.
            val progress: Double = remainingMillis.toDouble() / timer.totalMillis.toDouble()

            // An animation from an earlier bind is ended first so it cannot keep moving the bar
            // after this one starts.
            progressAnimator?.let {
                if (it.isRunning) it.end()
            }

            if (!timer.isCountingDown) {
                ProgressBarAnimator.instance.setProgressFraction(binding.seekBar, progress)
            } else {
                progressAnimator = ProgressBarAnimator.instance.animateProgress(
                    binding.seekBar,
                    progress,
                    remainingMillis
                )
            }

            // The seek bar is display-only; the listener consumes touches so it cannot be dragged.
            binding.seekBar.setOnTouchListener(NoOpTouchListener)
        }

        private fun toggleTimer(timer: TimerEntity) {
            // Active and counting down pauses, active and not counting down resumes, inactive
            // starts; only pause and resume log an analytics event.
            if (timer.isActive) {
                if (timer.isCountingDown) {
                    onTimerChangeListener.onPauseTimer(timer)
                    Analytics.logEvent("Timer_Paused")
                } else {
                    onTimerChangeListener.onResumeTimer(timer)
                    Analytics.logEvent("Timer_Resumed")
                }
            } else {
                if (adapterPosition < timers.size && adapterPosition > -1) {
                    onTimerChangeListener.onStartTimer(timers[adapterPosition] as TimerEntity)
                }
            }
        }

        /**
         * One handler per holder is reused, and its queue is cleared before posting, so a recycled
         * holder never runs two loops writing the same duration text.
         */
        private fun startTicking(timer: TimerEntity) {
            (tickHandler ?: Handler().also { tickHandler = it }).apply {
                removeCallbacksAndMessages(null)
                post(object : Runnable {
                    override fun run() {
                        // The loop stops once the timer is not counting down or its remaining time
                        // is below zero; otherwise it refreshes the text every 200 ms.
                        if (!timer.isCountingDown) {
                            tickHandler?.removeCallbacksAndMessages(null)
                            return
                        }

                        if (timer.getRemainingMillis() < 0) {
                            tickHandler?.removeCallbacksAndMessages(null)
                            return
                        }

                        val formattedTime = timer.formatRemaining()
                        binding.duration.text = formattedTime
                        tickHandler?.postDelayed(this, 200L)
                    }
                })
            }
        }

        private fun bindTimerState(timer: TimerEntity) {
            // Set here as well so timers with no tick loop still show their remaining time.
            binding.duration.text = timer.formatRemaining()
            if (timer.label.isEmpty()) {
                binding.label.visibility = View.GONE
            } else {
                binding.label.visibility = View.VISIBLE
            }

            updateProgress(timer)

            // Status 1 shows the pause icon and runs the tick loop; 2 keeps the extra buttons
            // visible and stops the loop; 0 and 3 make them INVISIBLE, keeping their space, and
            // stop it. Any other value leaves the buttons as the recycled view had them.
            when (timer.status) {
                1 -> {
                    binding.startPauseButton.setIconResource(pauseIconRes)
                    binding.addOneMinute.visibility = View.VISIBLE
                    binding.stop.visibility = View.VISIBLE
                    startTicking(timer)
                }

                2 -> {
                    binding.startPauseButton.setIconResource(playIconRes)
                    binding.addOneMinute.visibility = View.VISIBLE
                    binding.stop.visibility = View.VISIBLE
                    tickHandler?.removeCallbacksAndMessages(null)
                }

                0, 3 -> {
                    binding.startPauseButton.setIconResource(playIconRes)
                    binding.addOneMinute.visibility = View.INVISIBLE
                    binding.stop.visibility = View.INVISIBLE
                    tickHandler?.removeCallbacksAndMessages(null)
                }
            }
        }
    }
}
