/*
 * Shows a searchable list of time zones, each row with the zone's current local time.
 * updateTimeZones fills both the full list and the shown list. The Filter from getFilter always
 * searches the full list and publishes its matches into currentTimeZones. Every assignment to
 * currentTimeZones passes the old and new lists to AdapterDiffer.AutoNotifyHelper.autoNotify,
 * which matches rows by zoneId. Row times are worked out when a row is bound.
 */
package com.renmero.alarm.worldtime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.recycler.AdapterDiffer
import com.renmero.alarm.databinding.ItemSelectTimezoneBinding
import com.renmero.alarm.util.is24HourFormat
import com.renmero.alarm.util.padTwoDigits
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.worldtime.data.WorldTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.properties.Delegates

/**
 * Adapter for WorldTime
 */
class TimeZoneListAdapter(private val timeZoneListener: WorldTimeClickListener) :
    RecyclerView.Adapter<TimeZoneListAdapter.SelectTimezoneHolder>(), Filterable,
    AdapterDiffer {

    /**
     * Observed so that each replacement, whether from updateTimeZones or from a published filter
     * result, is handed to autoNotify with zoneId as the identity test.
     */
    var currentTimeZones: List<WorldTime> by Delegates.observable(emptyList()) { _, old, new ->
        AdapterDiffer.AutoNotifyHelper.autoNotify(this, this, old, new) { o, n -> o.zoneId == n.zoneId }
    }
    /**
     * Unfiltered source list. Filtering always starts from here, so widening a query brings back
     * rows that an earlier, narrower query removed.
     */
    private var allTimeZones = listOf<WorldTime>()

    /**     Filter      **/
    private fun filterTimeZones(sequence: String) =
        allTimeZones.filter {
            // The query arrives already lowercased by performFiltering. A row matches if either
            // name contains it, e.g. "tok" matches a zoneName of "Tokyo".
            it.userZoneName.lowercase(Locale.getDefault()).contains(sequence) ||
                    it.zoneName.lowercase(Locale.getDefault()).contains(sequence)
        }

    override fun onBindViewHolder(holder: SelectTimezoneHolder, position: Int) {
        holder.bind(currentTimeZones[position], timeZoneListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTimezoneHolder {
        val binding = ItemSelectTimezoneBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SelectTimezoneHolder(binding)
    }

    /**
     * Replaces both lists, so a later filter searches the new set rather than the old one.
     */
    fun updateTimeZones(timeZones: List<WorldTime>) {
        currentTimeZones = timeZones
        allTimeZones = timeZones
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currentTimeZones.size
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // A null or empty query restores the whole list.
            val filteredWorldTime =
                if (sequence.isNullOrEmpty()) allTimeZones
                else filterTimeZones(sequence.toString().lowercase(Locale.getDefault()))
            val filterResults = FilterResults()
            filterResults.values = filteredWorldTime

            return filterResults
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults) {
            // Assigning here runs the observer, which notifies the adapter of the change.
            currentTimeZones = results.values as List<WorldTime>
        }
    }

    /** SelectTimeZoneHolder **/
    inner class SelectTimezoneHolder(private val binding: ItemSelectTimezoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WorldTime, itemClickListener: WorldTimeClickListener) {
            binding.item = item

            binding.root.setOnClickListener {
                performHaptic(it)
                // adapterPosition is read when the click happens, not captured at bind time.
                itemClickListener.onWorldTimeClick(item, adapterPosition)
            }

            // Calendar for the current instant in the row's zone. The text is fixed at bind time,
            // so it only changes when the row is bound again.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(item.zoneId))
            val selectedTimeZoneTime = buildString {
                if (binding.root.context.is24HourFormat()) {
                    append(calendar[Calendar.HOUR_OF_DAY].padTwoDigits())
                    append(":")
                    append(calendar[Calendar.MINUTE].padTwoDigits())
                } else {
                    // Calendar.HOUR runs 0–11 and is not padded, e.g. 14:05 gives "2:05 PM"; its 0
                    // shows as 12, so 12:05 gives "12:05 PM".
                    append(if (calendar[Calendar.HOUR] == 0) 12 else calendar[Calendar.HOUR])
                    append(":")
                    append(calendar[Calendar.MINUTE].padTwoDigits())
                    append(" ")
                    // AM_PM is either AM or PM, so exactly one suffix is appended.
                    when (calendar[Calendar.AM_PM]) {
                        Calendar.AM -> {
                            append("AM")
                        }
                        Calendar.PM -> {
                            append("PM")
                        }
                    }
                }
            }
            binding.zoneTime.text = selectedTimeZoneTime
        }
    }
}
