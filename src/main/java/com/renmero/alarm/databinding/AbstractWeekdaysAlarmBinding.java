/*
 * Abstract data-binding base that keeps three views of the WeekdaysAlarmBinding layout as public
 * final fields assigned once in the constructor: the alarmDate and currentWeek text views and the
 * WeekdaysPicker.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class AbstractWeekdaysAlarmBinding extends ViewDataBinding {
    public final AppCompatTextView alarmDate;
    public final AppCompatTextView currentWeek;
    public final WeekdaysPicker weekDaysPicker;

    /**
     * WeekdaysAlarmBinding passes slots 3, 5 and 4 for alarmDate, currentWeek and weekDaysPicker.
     * Because alarmDate and currentWeek are both AppCompatTextView, swapping them compiles but
     * binds the wrong view.
     */
    protected AbstractWeekdaysAlarmBinding(Object component, View view, int i,
            AppCompatTextView alarmDate, AppCompatTextView currentWeek, MaterialRadioButton dateAlarmType,
            Chip evenWeek, Chip oddWeek, MaterialRadioButton weekDaysAlarmType,
            WeekdaysPicker weekDaysPicker, ChipGroup weekTypeChipGroup) {
        super(component, view, i);
        this.alarmDate = alarmDate;
        this.currentWeek = currentWeek;
        this.weekDaysPicker = weekDaysPicker;
    }
}
