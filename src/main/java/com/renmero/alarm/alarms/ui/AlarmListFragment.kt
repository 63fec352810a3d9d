/*
 * Lists alarms from an activity-scoped MainViewModel in a RecyclerView, and inserts one native-ad
 * slot when ads are enabled. Three LiveData observers keep the adapter's mixed list in sync: alarm
 * changes rebuild it, a new ad replaces every non-alarm entry, and turning ads off strips them.
 * The fragment also acts as the adapter's AlarmListener for edits, multi-delete and status
 * toggles. Disabling an alarm is applied at once. Enabling one is deferred through a notification
 * check and a battery-optimization request, with the alarm held in pendingAlarm until
 * onActivityResult sees request code 3.
 */
package com.renmero.alarm.alarms.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmero.alarm.R
import com.renmero.alarm.activities.AddAlarmActivity
import com.renmero.alarm.ui.adapter.AlarmListAdapter
import com.renmero.alarm.ui.adapter.AlarmListener
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.analytics.AlarmNotifications
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.billing.MainViewModel
import com.renmero.alarm.databinding.AlarmListBinding
import com.renmero.alarm.ui.BaseFragment
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.addFabListener
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.chooseAlarmSortDialog
import com.renmero.alarm.util.showShortToast
import com.google.android.gms.ads.formats.UnifiedNativeAd
import androidx.appcompat.view.ActionMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

class AlarmListFragment : BaseFragment(), AlarmListener {

    private lateinit var viewModel: MainViewModel
    private lateinit var adapter: AlarmListAdapter
    private lateinit var binding: AlarmListBinding
    /**
     * Alarm waiting to be re-enabled once the battery-optimization result comes back. It is
     * cleared after request code 3 is handled.
     */
    private var pendingAlarm: AlarmWithChildren? = null

    /**
     * Reusable callback that only dismisses the dialog, used for the delete dialog's cancel
     * button.
     */
    private object DismissDialogAction : (MaterialDialog) -> Unit {
        override fun invoke(dialog: MaterialDialog) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_main, container, false)
        // Scoped to the activity, so this fragment shares the view model's alarm, ad and showAds
        // data with anything else using the same activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        binding.emptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_alarm_empty, 0, 0)

        // Registered before the adapter is assigned below. This is workable because LiveData only
        // delivers once the view lifecycle is started, after onCreateView returns.
        observeAlarms()

        adapter = AlarmListAdapter(requireContext(), this)
        with(binding.alarmList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AlarmListFragment.adapter
        }

        // When an ad arrives, every non-alarm entry, whether the 0 placeholder or an older ad, is
        // replaced by it in place. Alarms keep their positions.
        viewModel.nativeAlarmsAd.observe(viewLifecycleOwner, object : Observer<UnifiedNativeAd> {
            override fun onChanged(ad: UnifiedNativeAd?) {
                ad?.let {
                    adapter.setAlarms(adapter.getAlarms().map { if (it is AlarmWithChildren) it else ad })
                }
            }
        })

        // Only false is handled here. When ads turn back on, the slot returns with the next alarms
        // emission.
        viewModel.showAds.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(showAds: Boolean?) {
                if (showAds == false) {
                    adapter.setAlarms(adapter.getAlarms().filterIsInstance<AlarmWithChildren>())
                }
            }
        })
        binding.fab.setOnClickListener {
            it.performHaptic()
            addAlarm(requireContext())
        }
        binding.alarmList.addFabListener(binding.fab)
        return binding.root
    }

    private fun observeAlarms() {
        viewModel.alarms.observe(viewLifecycleOwner, object : Observer<List<AlarmWithChildren>> {
            override fun onChanged(alarms: List<AlarmWithChildren>?) {
                alarms?.let {
                    var adapterAlarms: List<Any> = it
                    // The slot is added only with at least two alarms, at index 1. For example,
                    // [A, B, C] becomes [A, ad, B, C]. If no ad has loaded yet, the integer 0
                    // stands in until the nativeAlarmsAd observer swaps it.
                    if (viewModel.showAds.value == true && alarms.size > 1) {
                        adapterAlarms = adapterAlarms.toMutableList()
                        adapterAlarms.add(1, viewModel.nativeAlarmsAd.value ?: 0)
                    }

                    adapter.setAlarms(adapterAlarms)
                    // itemCount includes the ad slot, but that slot only exists alongside two or
                    // more alarms, so an empty alarm list still shows the empty text.
                    updateEmptyState()

                }
            }
        })
    }

    private fun addAlarm(context: Context) {
        Analytics.logEvent("addAlarmClick")
        // Create an intent to call the AddAlarmActivity
        val addAlarmIntent = Intent(context, AddAlarmActivity::class.java)
        // Launch the activity to add a new alarm
        startActivityForResult(addAlarmIntent, 33)
    }

    /**
     * Old observers are removed first so that re-observing does not leave two observers updating
     * the adapter.
     */
    private fun loadAlarms() {
        // Re-observe the alarms with the chosen sort order
        viewModel.alarms.removeObservers(viewLifecycleOwner)
        viewModel.sortAlarms(AppPreferences.instance.alarmSortOption)
        observeAlarms()
    }

    private fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            binding.emptyText.visibility = View.GONE
            binding.alarmList.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility = View.VISIBLE
            binding.alarmList.visibility = View.GONE
        }
    }

    /**
     * Open AddAlarmActivity to edit the given alarm
     *
     * @param alarmWithChildren     Alarm to be edited
     */
    override fun onAlarmEditRequested(alarmWithChildren: AlarmWithChildren, position: Int) {
        context?.let { context ->
            if (!alarmWithChildren.alarm.isChangeable) {
                val message = context.resources.getString(R.string.could_not_change_snooze)
                showShortToast(context, message)
                return
            }
            val intent = Intent(context, AddAlarmActivity::class.java)
            intent.putExtra(AddAlarmActivity.UPDATE_ALARM, true)
            intent.putExtra(AddAlarmActivity.ALARM_OBJECT_WITH_CHILDREN_TAG, alarmWithChildren)
            startActivityForResult(intent, 33)
        }
    }

    /**
     * Asks for confirmation before deleting all selected alarms.
     */
    override fun onSelectionAction(items: List<AlarmWithChildren>, mode: ActionMode) {
        activity?.let { activity ->
            MaterialDialog(activity).apply {
                cancelable(true)
                cancelOnTouchOutside(true)
                title(R.string.multi_delete_alarm_dialog_title, null)
                message(R.string.multi_delete_alarm_dialog_content, null, null)
                positiveButton(R.string.delete_alarm_dialog_confirm_button, null) { dialog ->
                    viewModel.deleteAlarms(items)
                    dialog.dismiss()
                }
                negativeButton(R.string.cancel_text, null, DismissDialogAction)
                // Runs on any dismissal, whether deleted, cancelled or touched outside, so the
                // selection mode always ends with the dialog.
                onDismiss { mode.finish() }
                show()
            }
        }
    }

    /**
     * 0 recovers the alarm and 3 disables it. Any other value does nothing.
     */
    private fun applyAlarmStatus(status: Int, alarmWithChildren: AlarmWithChildren) {
        when (status) {
            0 -> {
                viewModel.recoverAlarm(alarmWithChildren)
            }
            3 -> {
                viewModel.disableCustomAlarm(alarmWithChildren)
            }
        }
    }

    /**
     * @param alarmWithChildren     Alarm whose status is toggled
     */
    override fun onAlarmStatusToggled(alarmWithChildren: AlarmWithChildren) {
        activity?.let { activity ->
            if (!alarmWithChildren.alarm.isChangeable) {
                val message = activity.resources.getString(R.string.could_not_change_snooze)
                showShortToast(activity, message)
                return
            }
            // Status 4 is rewritten to 3, so it toggles like 3.
            if (alarmWithChildren.alarm.status == 4) {
                alarmWithChildren.alarm.status = 3
            }
            // Anything but 3 becomes 3, and 3 becomes 0. For example, status 1 gives 3 (disable),
            // while status 4 was rewritten to 3 above and so gives 0 (recover). The rewrite
            // changes the alarm object itself.
            val status = if (alarmWithChildren.alarm.status != 3) 3 else 0

            // Log custom analytics event
            val bundle = Bundle()
            bundle.putInt("Alarm_Type", alarmWithChildren.alarm.type)
            bundle.putInt("Status", status)
            Analytics.logEvent("Alarm_Changed_Status", bundle)

            // Disabling needs no permission step. Enabling stores the alarm first, so
            // onActivityResult can still apply it if the exemption flow returns through request
            // code 3.
            if (status == 3) {
                applyAlarmStatus(status, alarmWithChildren)
            } else {
                pendingAlarm = alarmWithChildren
                AlarmNotifications.INSTANCE.withDokiNotification(requireActivity()) {
                    requestBatteryOptimizationExemption { applyAlarmStatus(status, alarmWithChildren) }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.alarms_menu, menu)
        // The remove-ads item is hidden once ads are removed. The safe call tolerates a menu
        // without that item.
        menu.findItem(R.id.menu_remove_ads)?.also {
            it.isVisible = !AppPreferences.instance.isAdsRemoved
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> {
                // The dialog's callback reloads the list with the newly saved sort option.
                requireActivity().chooseAlarmSortDialog { loadAlarms() }
            }
        }

        // The super result is returned even after the sort item is handled.
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3 is handled here. Results for the add/edit requests (33) are left to
        // super.
        if (requestCode == 3) {
            val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            // With the exemption granted, the pending alarm is recovered as status 0. Otherwise
            // the user is told to follow up, and the alarm stays unchanged.
            if (powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
                pendingAlarm?.let{
                    applyAlarmStatus(0, it)
                }
            } else {
                showShortToast(requireContext(), getString(R.string.alarm_battery_optimization_follow_up))
            }
            // Cleared in both branches so that a later result cannot re-apply a stale alarm.
            pendingAlarm = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
