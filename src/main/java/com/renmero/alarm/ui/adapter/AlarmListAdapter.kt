/*
 * A RecyclerView adapter that shows a mixed list: alarm rows built from AlarmWithChildren items,
 * and native ad rows for every other item. setAlarms swaps in a new list and redraws it, the view
 * type decides which holder is inflated, and onBindViewHolder passes each item to its holder.
 * AlarmViewHolder.bind reads the shared selection state to choose between the status switch and
 * the removal checkbox. It wires click listeners that either toggle selection or call the
 * listener, then renders status, countdown, time, days, description and feature icons. The day
 * names and order come from dayOrder, which init fills before any row is bound.
 */
package com.renmero.alarm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.recycler.NativeAdViewHolder
import com.renmero.alarm.databinding.ItemAlarmBinding
import com.renmero.alarm.databinding.ItemNativeAdBinding
import com.renmero.alarm.selection.MultiSelector
import com.renmero.alarm.util.is24HourFormat
import com.renmero.alarm.util.isWeekStartingSunday
import com.renmero.alarm.util.padTwoDigits
import com.renmero.alarm.util.performHaptic
import java.util.Calendar

/**
 * The context supplies strings, drawables, date formatting and the 24-hour check; the listener
 * receives edit and status-toggle requests and is also handed to the MultiSelector.
 */
class AlarmListAdapter(
    private val context: Context,
    private val onAlarmEntityListener: AlarmListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items of any type other than AlarmWithChildren are shown as ad rows; setAlarms keeps the
     * caller's list reference, while getAlarms hands out a copy.
     */
    private var alarms: List<Any> = emptyList()
    /**
     * Public and shared by every row, so all holders see one selection set and one action mode.
     */
    val selection = MultiSelector<AlarmWithChildren>(onAlarmEntityListener)
    /**
     * Maps Calendar day constants to their position in the displayed week; it is declared before
     * the init block, so it exists when init fills it.
     */
    private val dayOrder = mutableMapOf<Int, Int>()

    /**
     * Joins each child's date, formatted with an abbreviated month, in list order with ", "
     * between entries; an empty list gives an empty string.
     */
    private fun formatTriggerTimes(children: List<ChildAlarmEntity>): String {
        val sb = StringBuilder()
        var first = true
        children.forEach { child ->
            if (!first) sb.append(", ")
            first = false
            sb.append(
                DateUtils.formatDateTime(
                    context,
                    child.date,
                    DateUtils.FORMAT_ABBREV_MONTH
                )
            )
        }
        return sb.toString()
    }

    init {
        // position of each weekday within the displayed week
        if (isWeekStartingSunday()) {
            dayOrder[Calendar.SUNDAY] = 0
            dayOrder[Calendar.MONDAY] = 1
            dayOrder[Calendar.TUESDAY] = 2
            dayOrder[Calendar.WEDNESDAY] = 3
            dayOrder[Calendar.THURSDAY] = 4
            dayOrder[Calendar.FRIDAY] = 5
            dayOrder[Calendar.SATURDAY] = 6
        } else {
            dayOrder[Calendar.MONDAY] = 0
            dayOrder[Calendar.TUESDAY] = 1
            dayOrder[Calendar.WEDNESDAY] = 2
            dayOrder[Calendar.THURSDAY] = 3
            dayOrder[Calendar.FRIDAY] = 4
            dayOrder[Calendar.SATURDAY] = 5
            dayOrder[Calendar.SUNDAY] = 6
        }
    }

    /**
     * Sorts the children's days by display position before naming them; for example, Sunday and
     * Monday in a Monday-first week get positions 6 and 0, giving "Mon, Sun". Duplicate days are
     * each printed.
     */
    private fun formatWeekdays(children: List<ChildAlarmEntity>): String {
        val sb = StringBuilder()
        var first = true
        // A day value absent from dayOrder yields a null key, which sortedBy places before all
        // mapped days.
        val weekdays = children.map { it.day }.sortedBy { dayOrder[it] }
        weekdays.forEach { day ->
            if (!first) sb.append(", ")
            first = false
            sb.append(formatDay(day))
        }
        return sb.toString()
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    fun getAlarms(): List<Any> = alarms.toList()

    /**
     * Every change redraws the whole list with no diffing, so all visible rows are bound again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAlarms(alarms: List<Any>) {
        this.alarms = alarms
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = alarms.size
    /**
     * These type numbers must match the branches in onCreateViewHolder: 0 inflates an alarm row,
     * and any other value inflates an ad row.
     */
    override fun getItemViewType(position: Int): Int = when (alarms[position]) {
        is AlarmWithChildren -> 0
        else -> 1
    }

    @SuppressLint("SetTextI18n", "UseSwitchCompatOrMaterialCode", "InflateParams", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = alarms[position]
        // Both checks are needed because the holder type and the item type are matched separately;
        // ad holders receive the raw item.
        if (holder is AlarmViewHolder && item is AlarmWithChildren) holder.bind(item)
        if (holder is NativeAdViewHolder) holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType){
            0-> {
                val binding = ItemAlarmBinding.inflate(inflater, parent, false)
                AlarmViewHolder(binding)
            }
            else -> {
                val binding = ItemNativeAdBinding.inflate(inflater, parent, false)
                NativeAdViewHolder(binding)
            }
        }
    }

    /**
     * Inner, so it can reach the adapter's selection, context and notifyDataSetChanged.
     */
    inner class AlarmViewHolder(private val binding: ItemAlarmBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind because holders are recycled, and each closure
         * must capture the item now shown.
         */
        fun bind(alarmWithChildren: AlarmWithChildren) {
            if(selection.isInSelectionMode()){
                binding.alarmStatusSwitch.visibility = View.GONE
                binding.removalSelection.visibility = View.VISIBLE
            } else{
                binding.alarmStatusSwitch.visibility = View.VISIBLE
                binding.removalSelection.visibility = View.GONE
            }

            // toggleSelection returns the item's new selected state, and the checkbox is set from
            // it.
            binding.removalSelection.setOnClickListener { v ->
                performHaptic(v)
                (v as CheckBox).isChecked = selection.toggleSelection(
                    binding.root.context,
                    alarmWithChildren
                )
            }

            // enable multiselection.
            binding.root.setOnLongClickListener {  v->
                performHaptic(v)
                // Only the first long press starts the action mode, with the selector as its
                // callback. It also registers a notifier that redraws the list and redraws it once
                // at once, so every row swaps its switch for a checkbox. Later long presses only
                // toggle the item. Returning true consumes the press, so the plain click listener
                // does not also fire.
                if (selection.actionMode == null) {
                    selection.actionMode = (v.context as AppCompatActivity)
                        .startSupportActionMode(selection)
                    // define refresh on data change in selection mode.
                    selection.viewHolderNotifier = {
                        notifyDataSetChanged()
                    }
                    notifyDataSetChanged()
                }
                selection.toggleSelection(binding.root.context, alarmWithChildren)
                true
            }

            binding.root.setOnClickListener { v ->
                performHaptic(v)
                if (!selection.isInSelectionMode()) {
                    // adapterPosition is passed so the listener can locate the row being edited.
                    onAlarmEntityListener.onAlarmEditRequested(alarmWithChildren, adapterPosition)
                } else {
                    binding.removalSelection.isChecked =
                        selection.toggleSelection(binding.root.context, alarmWithChildren)
                }
            }

            // Restored from the selected set because a recycled holder may still show the previous
            // row's check; this relies on AlarmWithChildren equality.
            binding.removalSelection.isChecked =
                selection.selectedItems.contains(alarmWithChildren)
            // Background
            val alarmEntity = alarmWithChildren.alarm
            // Status 0 and 2 show the active card with a running countdown, and 2 adds the snoozed
            // label. Status 1 keeps the card active but stops the countdown and shows the fired
            // label. Any other value renders the alarm as off.
            when (alarmEntity.status) {
                0 -> {
                    binding.status.visibility = View.GONE
                    showCountdown(binding, alarmWithChildren)
                }

                1 -> {
                    binding.alarmCard.isActivated = true
                    binding.alarmCard.isEnabled = true
                    binding.alarmStatusSwitch.isChecked = true
                    hideCountdown(binding)
                    binding.status.text = context.getString(R.string.status_fired)
                    binding.status.visibility = View.VISIBLE
                }

                2 -> {
                    binding.status.text = context.getString(R.string.status_snoozed)
                    binding.status.visibility = View.VISIBLE
                    showCountdown(binding, alarmWithChildren)
                }

                else -> {
                    binding.alarmCard.isActivated = false
                    binding.alarmStatusSwitch.isChecked = false
                    hideCountdown(binding)
                    binding.status.visibility = View.GONE
                }
            }

            // info click.
            binding.alarmInfoContainer.setOnClickListener { v ->
                performHaptic(v)
                if (selection.isInSelectionMode()) {
                    binding.removalSelection.isChecked =
                        selection.toggleSelection(binding.root.context, alarmWithChildren)
                } else {
                    onAlarmEntityListener.onAlarmStatusToggled(alarmWithChildren)
                }
            }

            // status switch.
            binding.alarmStatusSwitch.setOnClickListener { v ->
                binding.alarmStatusSwitch.isChecked = !binding.alarmStatusSwitch.isChecked
                performHaptic(v)
                onAlarmEntityListener.onAlarmStatusToggled(alarmWithChildren)
            }

            // set alarm time.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = alarmEntity.hours
            calendar[Calendar.MINUTE] = alarmEntity.minutes
            val minute = padTwoDigits(calendar[Calendar.MINUTE])
            if (is24HourFormat(context)) {
                binding.alarmTime.text =
                    calendar[Calendar.HOUR_OF_DAY].toString() + ":" + minute
                binding.ampm.visibility = View.INVISIBLE
            } else {
                val ampm = if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
                val hour =
                    if (calendar[Calendar.HOUR] == 0) "12" else calendar[Calendar.HOUR].toString()
                binding.alarmTime.text = "$hour:$minute"
                binding.ampm.text = ampm
                binding.ampm.visibility = View.VISIBLE
            }

            // alarm days
            if(alarmEntity.type != 3) {
                val alarmDaysText = describeDays(alarmWithChildren.childrenAlarms, alarmEntity.type)
                binding.alarDays.text = alarmDaysText
                binding.alarDays.visibility = View.VISIBLE
            } else {
                binding.alarDays.visibility = View.GONE
            }
            binding.alarDays.setSelected(true)

            // alarm description
            if (alarmEntity.description.isEmpty()) {
                binding.description.visibility = View.GONE
            } else {
                binding.description.visibility = View.VISIBLE
                binding.description.text = alarmEntity.description
            }

            // Each of these helpers sets only its own icon or label from the alarm's fields.
            bindWeekType(binding, alarmWithChildren)
            bindTestIcon(binding, alarmWithChildren)
            bindVibrateIcon(binding, alarmWithChildren)
            bindMelodyIcon(binding, alarmWithChildren)
            bindBedTimeIcon(binding, alarmWithChildren)
        }

        /**
         * Also marks the card active and the switch on, because the status branches that call it
         * rely on that. With no children the countdown is shown and started on nothing new: it
         * keeps whatever base it had before.
         */
        private fun showCountdown(binding: ItemAlarmBinding, alarmWithChildren: AlarmWithChildren) {
            // Background
            binding.alarmCard.isActivated = true
            binding.alarmCard.isEnabled = true
            binding.alarmStatusSwitch.isChecked = true
            binding.countdown.visibility = View.VISIBLE

            val countdown = earliestTime(alarmWithChildren.childrenAlarms)
            if (countdown != null) {
                binding.countdown.base = countdown
                binding.countdown.start()
            }
        }

        /**
         * The countdown is stopped before it is hidden, so a recycled row does not keep ticking.
         */
        private fun hideCountdown(binding: ItemAlarmBinding) {
            binding.countdown.stop()
            binding.countdown.visibility = View.GONE
        }

        /**
         * Only type 1 alarms show the week label: weekNumber 1 shows odd, 2 shows even, and 0
         * hides it. Any other weekNumber leaves the view as the previous bind left it.
         */
        private fun bindWeekType(
            binding: ItemAlarmBinding,
            alarmWithChildren: AlarmWithChildren
        ) {
            if (alarmWithChildren.alarm.type != 1) {
                binding.weekType.visibility = View.GONE
                return
            }

            when (alarmWithChildren.alarm.weekNumber) {
                0 -> {
                    binding.weekType.visibility = View.GONE
                    return
                }
                1 -> {
                    binding.weekType.text = context.getString(R.string.on_odd)
                    binding.weekType.visibility = View.VISIBLE
                    return
                }
                2 -> {
                    binding.weekType.text = context.getString(R.string.on_even)
                    binding.weekType.visibility = View.VISIBLE
                    return
                }
                else -> return
            }
        }

        private fun bindTestIcon(
            binding: ItemAlarmBinding,
            alarmWithChildren: AlarmWithChildren
        ) {
            // Made visible first so that the drawable branches show it; only value 0 hides it, and
            // any unknown value keeps the previous drawable.
            binding.testImage.visibility = View.VISIBLE

            when (alarmWithChildren.alarm.wakeUpTest) {
                0 -> {
                    binding.testImage.visibility = View.GONE
                    return
                }
                1 -> {
                    binding.testImage.setImageDrawable(context.getDrawable(R.drawable.math_test_icon))
                    return
                }
                2 -> {
                    binding.testImage.setImageDrawable(context.getDrawable(R.drawable.qr_code_test_icon))
                    return
                }
                3 -> {
                    binding.testImage.setImageDrawable(context.getDrawable(R.drawable.color_test_icon))
                    return
                }
                4 -> {
                    binding.testImage.setImageDrawable(context.getDrawable(R.drawable.shake_test_icon))
                    return
                }
                else -> return
            }
        }

        private fun bindVibrateIcon(
            binding: ItemAlarmBinding,
            alarmWithChildren: AlarmWithChildren
        ) {
            // Values other than 0 and 1 leave the icon exactly as the recycled view had it.
            when (alarmWithChildren.alarm.vibroMode) {
                0 -> {
                    binding.vibrateImage.visibility = View.GONE
                    return
                }
                1 -> {
                    binding.vibrateImage.setImageDrawable(context.getDrawable(R.drawable.ic_vibrate_alarm_item))
                    binding.vibrateImage.visibility = View.VISIBLE
                    return
                }
                else -> return
            }
        }

        private fun bindMelodyIcon(
            binding: ItemAlarmBinding,
            alarmWithChildren: AlarmWithChildren
        ) {
            // Any non-empty ringtone URI shows the same icon, whatever the URI is.
            if(alarmWithChildren.alarm.ringtoneUri.isEmpty()) {
                binding.melodyImage.visibility = View.GONE
            } else {
                binding.melodyImage.setImageDrawable(context.getDrawable(R.drawable.ic_ringtone_normal))
                binding.melodyImage.visibility = View.VISIBLE
            }
        }

        private fun bindBedTimeIcon(
            binding: ItemAlarmBinding,
            alarmWithChildren: AlarmWithChildren
        ) {
            binding.bedTimeImage.visibility = if(alarmWithChildren.alarm.isBedTimeModeActive) View.VISIBLE else View.GONE
        }
    }

    /**
     * Private inside the companion but still callable from the adapter's instance methods.
     */
    companion object DayNameFormatter {
        /**
         * Puts the weekday on the current calendar, and the %ta pattern gives its short name in
         * the default locale; for example, Calendar.MONDAY gives "Mon".
         */
        private fun formatDay(day: Int): String {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_WEEK, day)
            return String.format("%ta", calendar)
        }
    }

    /**
     * Type 0 lists dates and every other type lists weekdays; bind never calls this for type 3.
     */
    private fun describeDays(children: List<ChildAlarmEntity>, daysType: Int): String =
        when(daysType){
            0 ->{
                formatTriggerTimes(children)
            }
            else -> {
                formatWeekdays(children)
            }
        }

    /**
     * Gives null for no children. Otherwise it sorts by date and takes the first, which is the
     * smallest date; for example, dates 500, 200 and 900 give 200.
     */
    private fun earliestTime(children: List<ChildAlarmEntity>): Long? {
        if (children.isEmpty()) return null
        return children.sortedBy { it.date }.first().date
    }
}
