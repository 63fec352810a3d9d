// Stand-in for WeekdaysPicker (com.dpro.widgets), which no registry serves: a row of seven day
// buttons on platform views, with the members this app calls. Days are java.util.Calendar's
// DAY_OF_WEEK values (Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7).
package com.dpro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the week as a row of seven round day buttons, which redrawLayout rebuilds from scratch
 * whenever the selection or the first day changes. A tap toggles that day in the shared selected
 * set, redraws the row, then tells the listener with the selection in row order, while
 * setSelectedDays keeps only Sunday to Saturday values and stays silent.
 */
public class WeekdaysPicker extends LinearLayout {

    private static final int SELECTED_COLOR = Color.RED;
    private static final int UNSELECTED_COLOR = Color.LTGRAY;

    private final Set<Integer> selected = new LinkedHashSet<>();
    private boolean sundayFirstDay = true;
    private OnWeekdaysChangeListener listener;

    public WeekdaysPicker(Context context) {
        this(context, null);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        redrawLayout();
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    /** Selects exactly the given days; the listener is not told. */
    public void setSelectedDays(List<Integer> days) {
        selected.clear();
        for (Integer day : days) {
            if (day != null && day >= Calendar.SUNDAY && day <= Calendar.SATURDAY) selected.add(day);
        }
        redrawLayout();
    }

    /** The selected days, in the order the row shows them. */
    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>();
        for (int day : dayOrder()) {
            if (selected.contains(day)) days.add(day);
        }
        return days;
    }

    public void setSundayFirstDay(boolean sundayFirstDay) {
        this.sundayFirstDay = sundayFirstDay;
        redrawLayout();
    }

    /** Builds the row of day buttons again from the order and the selection. */
    public void redrawLayout() {
        removeAllViews();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        for (int day : dayOrder()) {
            TextView button = new TextView(getContext());
            String name = names[day];
            button.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
            button.setGravity(Gravity.CENTER);
            button.setContentDescription(name);
            boolean isSelected = selected.contains(day);
            button.setSelected(isSelected);
            button.setTextColor(isSelected ? Color.WHITE : SELECTED_COLOR);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(isSelected ? SELECTED_COLOR : UNSELECTED_COLOR);
            button.setBackground(circle);
            button.setOnClickListener(v -> toggle(day));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            addView(button, params);
        }
    }

    private void toggle(int day) {
        if (!selected.remove(day)) selected.add(day);
        redrawLayout();
        if (listener != null) listener.onChange(this, day, getSelectedDays());
    }

    private int[] dayOrder() {
        return sundayFirstDay
                ? new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY}
                : new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    }
}
