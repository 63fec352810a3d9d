/*
 * Shows saved world times mixed with native ad entries in one list of Any, using view type 0 for
 * WorldTime items and 1 for everything else. Row selection is kept in a MultiSelector shared by
 * all holders. A long click starts the support action mode, registers a callback that redraws
 * every row, and toggles the pressed item. While selection mode is on, rows show a checkbox in
 * place of the clocks and clicks toggle selection. Otherwise a click asks the listener to edit
 * that world time.
 */
package com.renmero.alarm.worldtime.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.recycler.NativeAdViewHolder
import com.renmero.alarm.databinding.ItemNativeAdBinding
import com.renmero.alarm.databinding.ItemTimezoneBinding
import com.renmero.alarm.selection.MultiSelector
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.worldtime.data.WorldTime

/**
 * Adapter for WorldTime
 */
class WorldTimeAdapter(
    private val timeZoneListener: WorldTimeActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The tracker object that handles key -> selection behavior.
    val selectionTracker: MultiSelector<WorldTime> = MultiSelector(timeZoneListener)
    /**
     * Mixes WorldTime entries with ad entries; only WorldTime items get a TimezoneHolder.
     */
    private var items: List<Any> = emptyList()

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) =
        if (items[position] is WorldTime) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timeZone = items[position]
        // Both checks are needed because the list is typed Any. An ad holder receives the raw
        // item.
        if (holder is TimezoneHolder && timeZone is WorldTime) {
            holder.bind(timeZone, timeZoneListener)
        }
        if (holder is NativeAdViewHolder) {
            holder.bind(timeZone)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates an ad row.
        return when (viewType) {
            0 -> {
                val binding = ItemTimezoneBinding.inflate(layoutInflater, parent, false)
                TimezoneHolder(binding)
            }
            else -> {
                val binding = ItemNativeAdBinding.inflate(layoutInflater, parent, false)
                NativeAdViewHolder(binding)
            }
        }
    }

    /**
     * Returns a new mutable copy, so changes made by the caller do not reach the adapter until
     * they are passed back through setItems.
     */
    fun getItems() = items.toMutableList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class TimezoneHolder(val binding: ItemTimezoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WorldTime, itemClickListener: WorldTimeActionListener) {
            binding.setTimeZoneItem(item)
            // Holders are recycled, so both branches set all four views; otherwise a row could
            // keep another mode's layout.
            if (selectionTracker.isInSelectionMode()) {
                binding.selectionLayout.visibility = View.VISIBLE
                binding.textClockTime.visibility = View.GONE
                binding.textClockDate.visibility = View.GONE
                binding.textClockDayOfWeek.visibility = View.GONE
            } else {
                binding.selectionLayout.visibility = View.GONE
                binding.textClockTime.visibility = View.VISIBLE
                binding.textClockDate.visibility = View.VISIBLE
                binding.textClockDayOfWeek.visibility = View.VISIBLE
            }
            binding.removalSelection.setOnClickListener {
                it as CheckBox
                performHaptic(it)
                val selected = selectionTracker.toggleSelection(binding.root.context, item)
                it.isChecked = selected
            }
            // The checked state is restored from the tracker on every bind, since a recycled
            // checkbox may still carry another item's state.
            binding.removalSelection.isChecked = selectionTracker.getSelectedItems().contains(item)
            binding.root.setOnLongClickListener {
                performHaptic(it)

                // start the action mode
                if (selectionTracker.getActionMode() == null) {
                    selectionTracker.setActionMode((it.context as AppCompatActivity).startSupportActionMode(selectionTracker))
                    selectionTracker.setViewHolderNotifier {
                        notifyDataSetChanged()
                    }
                    // Redraws at once so every visible row switches to the checkbox layout.
                    notifyDataSetChanged()  // notifies the viewholder that we're in selection mode
                }

                // Add/Remove the item from the selection
                selectionTracker.toggleSelection(binding.root.context, item)
                // Returning true consumes the long click.
                true
            }

            binding.root.setOnClickListener {
                performHaptic(it)
                if (selectionTracker.isInSelectionMode()) {
                    val selected = selectionTracker.toggleSelection(binding.root.context, item)
                    binding.removalSelection.isChecked = selected
                } else {
                    // adapterPosition is read at click time, so it reflects the row's current
                    // place in the list.
                    itemClickListener.onWorldTimeEditRequested(item, adapterPosition)
                }
            }
        }
    }
}
