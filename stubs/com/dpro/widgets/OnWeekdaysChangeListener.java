// Stand-in for the listener of WeekdaysPicker (com.dpro.widgets), which no registry serves.
package com.dpro.widgets;

import android.view.View;

import java.util.List;

public interface OnWeekdaysChangeListener {
    /**
     * A day was tapped. Days are java.util.Calendar's DAY_OF_WEEK values (Calendar.SUNDAY = 1 to
     * Calendar.SATURDAY = 7); selectedDays holds the days selected after the tap.
     */
    void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
}
