/*
 * Lists timers from the activity-scoped MainViewModel and forwards each row action from
 * TimerAdapter, through the TimerListener callbacks, to that view model. onCreateView fills the
 * adapter from the observed timers list and switches between the list and the empty message.
 * Starting a timer first passes a notification step and a battery-optimization step. The timer is
 * kept in pendingTimer so that a later result with request code 3 can still start it. Timers are
 * created and edited in EditTimerActivity, and deleting a multi-selection needs confirmation
 * first.
 */
package com.renmero.alarm.timer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.renmero.alarm.R
import com.renmero.alarm.activities.EditTimerActivity
import com.renmero.alarm.analytics.AlarmNotifications
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.billing.MainViewModel
import com.renmero.alarm.databinding.AbstractTimerBinding
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.timer.listener.TimerAdapter
import com.renmero.alarm.timer.listener.TimerListener
import com.renmero.alarm.ui.BaseFragment
import com.renmero.alarm.util.addFabListener
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.showShortToast

class TimerListFragment : BaseFragment(), TimerListener {
    /**
     * Timer waiting on the battery-optimization result; set by onStartTimer and cleared after any
     * result with request code 3.
     */
    private var pendingTimer: TimerEntity? = null
    private lateinit var binding: AbstractTimerBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var adapter: TimerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_timer_list, container, false
        )
        // Scoped to the host activity, so this fragment shares one MainViewModel instance with
        // that activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        binding.emptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            R.drawable.ic_timer_empty,
            0,
            0
        )
        adapter = TimerAdapter(this)
        binding.timerList.adapter = adapter
        binding.timerList.layoutManager = LinearLayoutManager(requireContext())

        // Observed with the view lifecycle, so the observer goes away with this view and a new one
        // is added when the view is rebuilt. A null list is ignored and leaves the current rows as
        // they are.
        viewModel.timers.observe(viewLifecycleOwner) { timers ->
            timers?.let {
                adapter.setTimers(timers)
                // Runs after setTimers so the item count it checks belongs to the new list.
                updateEmptyState()
            }
        }

        binding.fab.setOnClickListener {
            it.performHaptic()
            openNewTimer(requireContext())
        }
        addFabListener(binding.timerList, binding.fab)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOpenTimer(timer: TimerEntity) {
        // A running timer shows a toast instead of opening the editor.
        if (timer.isCountingDown) {
            context?.let {
                showShortToast(it, it.getString(R.string.timer_is_running))
            }
        } else {
            openEditTimer(timer)
        }
    }

    override fun onStartTimer(timer: TimerEntity) {
        pendingTimer = timer
        AlarmNotifications.INSTANCE.withDokiNotification(requireActivity()) {
            requestBatteryOptimizationExemption {
                // Nested inside both callbacks, so the timer starts here only once both run their
                // blocks.
                viewModel.startTimer(timer)
            }
        }
    }

    override fun onAddMinute(timer: TimerEntity) {
        viewModel.addMinuteTimer(timer, startImmediately = true)
    }

    override fun onResumeTimer(timer: TimerEntity) {
        viewModel.resumeTimer(timer, true)
    }

    override fun onStopTimer(timer: TimerEntity) {
        viewModel.stopTimer(timer, true)
    }

    override fun onPauseTimer(timer: TimerEntity) {
        viewModel.pauseTimer(timer, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3: result of the battery optimization exemption request
        if (requestCode == 3) {
            // Checks the current exemption state rather than resultCode, so the timer starts
            // whenever the app is exempt at this point.
            val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
                pendingTimer?.let { viewModel.startTimer(it) }
            } else {
                showShortToast(
                    requireContext(),
                    getString(R.string.alarm_battery_optimization_follow_up)
                )
            }
            // Cleared on both paths so a later result with code 3 cannot start an old timer.
            pendingTimer = null
        }
    }

    override fun onSelectionAction(items: List<TimerEntity>, mode: ActionMode) {
        context?.let { ctx ->
            MaterialDialog(ctx).show {
                cancelable(true)
                cancelOnTouchOutside(true)
                title(R.string.multi_delete_timer_dialog_title)
                message(R.string.multi_delete_timer_dialog_content)
                positiveButton(R.string.delete_alarm_dialog_confirm_button) { dialog ->
                    viewModel.deleteTimers(items)
                    dialog.dismiss()
                }
                negativeButton(R.string.cancel_text) { dialog ->
                    dialog.dismiss()
                }
                // Every way the dialog closes ends the selection mode: confirm, cancel, back or an
                // outside tap. After a delete, the dismiss() call also lands here.
                onDismiss {
                    mode.finish()
                }
            }
        }
    }

    private fun openNewTimer(context: Context) {
        val intent = Intent(context, EditTimerActivity::class.java)
        // Both editor launches use request code 22, and onActivityResult here acts only on code 3,
        // so that result goes only to super.
        startActivityForResult(intent, 22)
        Analytics.logEvent("Timer_FabClicked")
    }

    private fun openEditTimer(timer: TimerEntity) {
        val intent = Intent(context, EditTimerActivity::class.java)
        // UPDATE_TIMER marks this as an edit, and the timer itself travels as an intent extra.
        intent.putExtra(EditTimerActivity.UPDATE_TIMER, true)
        intent.putExtra(EditTimerActivity.TIMER_OBJECT, timer)
        startActivityForResult(intent, 22)
    }

    private fun updateEmptyState() {
        // Exactly one of the empty text and the list is visible; an adapter with zero items shows
        // the text.
        if (adapter.itemCount > 0) {
            binding.emptyText.visibility = View.GONE
            binding.timerList.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility = View.VISIBLE
            binding.timerList.visibility = View.GONE
        }
    }
}
