/*
 * Shows the user's saved world time zones in a list, using a view model shared by the whole
 * activity, and splices a native ad item into that list when ads are enabled. Three observers each
 * rebuild the adapter's list. The first handles saved zones and inserts the ad at the second
 * position. The second replaces every non-WorldTime entry with a newly loaded ad. The third strips
 * everything but WorldTime items once ads are switched off. The fab opens a searchable dialog
 * listing every TimeZone ID, and picking one routes through onWorldTimeClick into the edit dialog,
 * which saves, updates or deletes the zone through the view model.
 */
package com.renmero.alarm.worldtime.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.billing.MainViewModel
import com.renmero.alarm.databinding.TimeZoneDialogBinding
import com.renmero.alarm.databinding.TimeZoneListBinding
import com.renmero.alarm.databinding.WorldTimeBinding
import com.renmero.alarm.ui.BaseFragment
import com.renmero.alarm.util.addFabListener
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.worldtime.adapter.TimeZoneListAdapter
import com.renmero.alarm.worldtime.adapter.WorldTimeActionListener
import com.renmero.alarm.worldtime.adapter.WorldTimeAdapter
import com.renmero.alarm.worldtime.adapter.WorldTimeClickListener
import com.renmero.alarm.worldtime.data.WorldTime
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements WorldTimeClickListener so the TimeZoneListAdapter inside the picker dialog can hand
 * the chosen zone back through onWorldTimeClick.
 */
class WorldTimeFragment : BaseFragment(), WorldTimeClickListener {

    private lateinit var binding: WorldTimeBinding
    private lateinit var adapter: WorldTimeAdapter
    private lateinit var viewModel: MainViewModel

    // Dialogs
    private var selectDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Holds the dialog built by the latest showEditTimeZoneDialog call, so its cancel button and
     * dismiss listener can reach it; each call overwrites it.
     */
    private var editDialog: androidx.appcompat.app.AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_world_time, container, false)

        binding.emptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_world_time_empty, 0, 0)

        // Scoping to requireActivity() gives this fragment the same view model instance, and so
        // the same world times and ad state, as anything else in the activity that asks for it.
        viewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)

        adapter = WorldTimeAdapter(object : WorldTimeActionListener {
            override fun onWorldTimeEditRequested(time: WorldTime, position: Int) {
                binding.root.performHaptic()
                // Passing true makes the dialog update this existing entry, add a delete button
                // and open the keyboard on the name field.
                showEditTimeZoneDialog(requireActivity(), time, true)
                Analytics.logEvent("WorldTime_Zone_Clicked")
            }

            // Asks for confirmation before deleting the selected zones; onDismiss finishes the
            // action mode whether the user confirms, cancels or taps outside.
            override fun onSelectionAction(items: List<WorldTime>, mode: ActionMode) {
                context?.let {
                    MaterialDialog(it).show {
                        cancelable(true)
                        cancelOnTouchOutside(true)
                        title(R.string.multi_delete_timezone_dialog_title)
                        message(R.string.multi_delete_timezone_dialog_content)
                        positiveButton(R.string.delete_alarm_dialog_confirm_button) {
                            viewModel.deleteWorldTimes(items)
                            dismiss()
                        }
                        negativeButton(R.string.cancel_text) {
                            dismiss()
                        }

                        // Finish the action mode once the dialog is closed
                        onDismiss {
                            mode.finish()
                        }
                    }
                }
            }
        })

        binding.timeZoneList.adapter = adapter
        binding.timeZoneList.layoutManager = LinearLayoutManager(requireActivity())

        viewModel.worldTimes.observe(viewLifecycleOwner, Observer {
            it?.let { timeZones ->

                // List with the native ads inserted at index = 1
                val finalList : MutableList<Any>  = timeZones.toMutableList<Any>().apply {
                    // The ad goes in only when showAds is exactly true and there are at least two
                    // zones, so [A, B, C] becomes [A, ad, B, C] while [A] stays unchanged. If no
                    // ad has loaded yet, 0 fills that slot; because 0 is not a WorldTime, the ad
                    // observer below swaps it out once an ad arrives.
                    if (viewModel.showAds.value == true && this.size > 1) {
                        this.add(1, viewModel.nativeWorldTimeAd.value ?: 0)
                    }
                }
                adapter.setItems(finalList.toList())
                // Runs after setItems because it reads adapter.itemCount, which must already
                // reflect the new list.
                updateEmptyState()
            }
        })

        viewModel.nativeWorldTimeAd.observe(viewLifecycleOwner, Observer {
            it?.let {

                // Every item that is not a WorldTime is replaced by the loaded ad
                val ad : MutableList<Any> = mutableListOf<Any>().apply {
                    // Walks the current adapter items in order, so the ad lands in whatever slot a
                    // non-WorldTime entry held; for example [A, 0, B] becomes [A, ad, B]. The item
                    // count does not change, so the empty state is not recalculated.
                    adapter.getItems().forEach { anyItem ->
                        if(anyItem is WorldTime) {
                            this.add(anyItem)
                        } else {
                            this.add(it)
                        }
                    }
                }
                adapter.setItems(ad.toList())
            }
        })

        // Once the flag turns false, keep only the WorldTime items in the list
        viewModel.showAds.observe(viewLifecycleOwner, Observer {
            // Only an explicit false strips ads. When the flag turns true again, no ad is
            // reinserted until worldTimes emits again.
            if (it == false) {
                val removeAds : MutableList<WorldTime> = mutableListOf<WorldTime>().apply {
                    adapter.getItems().forEach { any ->
                        if(any is WorldTime) {
                            this.add(any)
                        }
                    }
                }
                adapter.setItems(removeAds.toList())
            }
        })

        // Add click listener to the fab so user can open the dialog to select TimeZones
        binding.fab.setOnClickListener{
            it.performHaptic()
            showTimeZoneSelectDialog(requireActivity())
            Analytics.logEvent("WorldTime_FabClicked")
        }

        // Attach the fab to the scrolling of the list
        binding.timeZoneList.addFabListener(binding.fab)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onWorldTimeClick(time: WorldTime, position: Int) {
        binding.root.performHaptic()
        // Passing false makes OK insert the zone as a new entry, with no delete button and no
        // automatic keyboard. The picker closes only after the edit dialog has been opened.
        showEditTimeZoneDialog(requireActivity(), time, false)
        selectDialog?.dismiss()
    }

    /**
     * Will display a dialog allowing the user to edit the name of the selected WorldTime object.
     *
     * @param context The context in which to display the dialog
     * @param timeZone The world time object that is selected to be edited
     * @param isEdit A boolean if a given item should be edited (true) or if it should be added (false)
     */
    fun showEditTimeZoneDialog(context: Context, timeZone: WorldTime, isEdit: Boolean) {

        // Inflated with no parent because the AlertDialog receives the view later through setView.
        val dialogBinding: TimeZoneDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.dialog_edit_time_zone, null, false)

        dialogBinding.timeZoneItem = timeZone

        val timeZonePickerBuilder = androidx.appcompat.app.AlertDialog.Builder(context).apply {
            setPositiveButton(R.string.ok_text) { _, _ ->
                dialogBinding.timeZoneDialogTitle.performHaptic()
                // Writes the typed name into the passed WorldTime object itself, then saves that
                // same object.
                timeZone.userZoneName = dialogBinding.zoneUserName.text.toString()
                if (isEdit) viewModel.update(timeZone)
                else viewModel.insert(timeZone)
            }

            if (isEdit) {
                setNeutralButton(R.string.delete_menu_item) { _, _ ->
                    dialogBinding.timeZoneDialogTitle.performHaptic()
                    viewModel.delete(timeZone)
                    Analytics.logEvent("WorldTime_Edit_Zone_Delete")
                }
            }

            setNegativeButton(R.string.cancel_text) { _, _ ->
                dialogBinding.timeZoneDialogTitle.performHaptic()
                editDialog?.dismiss()
                Analytics.logEvent("WorldTime_Edit_Zone_Cancel")
            }
        }

        editDialog = timeZonePickerBuilder.create().apply {
            setView(dialogBinding.root)
            // Android requires requestWindowFeature to be called before the dialog's content is
            // created, which is why this comes before show() below.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)

            setOnDismissListener {
                // Keeps the keyboard opened for editing from staying up after the dialog closes.
                editDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }

            if (isEdit) {
                setOnShowListener {
                    dialogBinding.zoneUserName.apply {
                        // post delays this until the field is attached after show. It then focuses
                        // the field, puts the caret after the existing name and requests the soft
                        // keyboard.
                        post {
                            requestFocus()
                            text?.let { setSelection(it.length) }
                            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                }
            }
        }
        editDialog?.show()
        Analytics.logEvent("WorldTime_Edit_Zone_Show")
    }

    private fun showTimeZoneSelectDialog(context: Context) {
        val dialogBinding: TimeZoneListBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_select_time_zones, null, false)

        // This local adapter shadows the fragment's adapter field; the loading coroutine and the
        // search listener both use this one.
        var adapter = TimeZoneListAdapter(this)

        // Set the list View value and have a loading progress bar
        dialogBinding.selectTimeZonesList.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // Runs on the main thread so it can toggle the views. Only buildTimeZoneList moves to
        // Dispatchers.Default, because it creates a TimeZone for every available ID; the progress
        // bar shows until that finishes.
        GlobalScope.launch(Dispatchers.Main) {
            dialogBinding.selectTimeZonesList.visibility = View.GONE
            dialogBinding.mainProgress.visibility   = View.VISIBLE

            val allTimeZones = withContext(Dispatchers.Default) {
                buildTimeZoneList()
            }

            adapter.updateTimeZones(allTimeZones)

            dialogBinding.mainProgress.visibility = View.GONE
            dialogBinding.selectTimeZonesList.visibility = View.VISIBLE
        }

        dialogBinding.searchField.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Both submit and every text change pass the query to the adapter's filter, so the
                // list narrows with each keystroke; returning true marks the event as handled.
                adapter.filter.filter(s)
                return true
            }

            override fun onQueryTextChange(s: String?): Boolean {
                adapter.filter.filter(s)
                return true
            }
        })

        dialogBinding.searchField.requestFocus()

        selectDialog = androidx.appcompat.app.AlertDialog.Builder(context).apply {
            // The button only gives haptic feedback, since AlertDialog buttons dismiss the dialog
            // on their own.
            setNegativeButton(R.string.cancel_text) { _, _ ->
                dialogBinding.selectTimeZonesList.performHaptic()
            }
        }.create()

        selectDialog?.setView(dialogBinding.root)
        selectDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectDialog?.setCanceledOnTouchOutside(true)
        selectDialog?.show()
        Analytics.logEvent("WorldTime_Select_Zone_Show")
    }

    /**
     * Will display or hide the empty state text depending on the count of the adapter.
     */
    private fun updateEmptyState() {
        // itemCount includes ad entries, but an ad is inserted only alongside at least two zones,
        // so an empty zone list still shows the empty text.
        if(adapter.itemCount > 0){
            binding.emptyText.visibility    = View.GONE
            binding.timeZoneList.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility    = View.VISIBLE
            binding.timeZoneList.visibility = View.GONE
        }
    }

    private fun buildTimeZoneList() : List<WorldTime>{
        // Each available ID becomes WorldTime(id, the zone's long standard-time display name in
        // the default locale, id), so the ID fills both the first and third arguments.
        return mutableListOf<TimeZone>().apply {
            TimeZone.getAvailableIDs().forEach {
                add(TimeZone.getTimeZone(it))
            }
        }.map { mTimeZone ->
            return@map WorldTime(mTimeZone.id, mTimeZone.getDisplayName(false, TimeZone.LONG),
                mTimeZone.id)
        }
    }
}
