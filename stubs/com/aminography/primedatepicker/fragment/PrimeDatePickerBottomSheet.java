// Stand-in for PrimeDatePicker (com.aminography.primedatepicker), which no registry serves: picking
// days on the platform DatePicker, with the members this app calls.
package com.aminography.primedatepicker.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.civil.CivilCalendar;
import com.aminography.primedatepicker.PickType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A dialog with the platform DatePicker: "+" adds the date shown to the picked days, tapping a
 * picked day removes it, OK hands the picked days (each at the start of its day, earliest first)
 * to OnDayPickedListener.onMultipleDaysPicked.
 */
public class PrimeDatePickerBottomSheet extends DialogFragment {
    private static final String ARG_CURRENT = "current";
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_FIRST_DAY = "firstDayOfWeek";
    private static final String ARG_PICKED = "picked";

    /** Told of the days picked; a multiple pick calls onMultipleDaysPicked. */
    public interface OnDayPickedListener {
        void onSingleDayPicked(PrimeCalendar singleDay);

        void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay);

        void onMultipleDaysPicked(List<PrimeCalendar> multipleDays);
    }

    private final List<Long> picked = new ArrayList<>();
    private OnDayPickedListener onDayPickedListener;
    private LinearLayout pickedViews;

    /**
     * The single-day and range arguments belong to other pick types and are not used here;
     * min and max may be null.
     */
    public static PrimeDatePickerBottomSheet newInstance(PrimeCalendar currentDateCalendar,
                                                         PrimeCalendar minDateCalendar,
                                                         PrimeCalendar maxDateCalendar,
                                                         PickType pickType,
                                                         PrimeCalendar pickedSingleDayCalendar,
                                                         PrimeCalendar pickedRangeStartCalendar,
                                                         PrimeCalendar pickedRangeEndCalendar,
                                                         List<PrimeCalendar> pickedMultipleDaysList) {
        Bundle args = new Bundle();
        args.putLong(ARG_CURRENT, currentDateCalendar.getTimeInMillis());
        args.putInt(ARG_FIRST_DAY, currentDateCalendar.getFirstDayOfWeek());
        if (minDateCalendar != null) args.putLong(ARG_MIN, minDateCalendar.getTimeInMillis());
        if (maxDateCalendar != null) args.putLong(ARG_MAX, maxDateCalendar.getTimeInMillis());
        long[] days = new long[pickedMultipleDaysList == null ? 0 : pickedMultipleDaysList.size()];
        for (int i = 0; i < days.length; i++) days[i] = startOfDay(pickedMultipleDaysList.get(i).getTimeInMillis());
        args.putLongArray(ARG_PICKED, days);
        PrimeDatePickerBottomSheet sheet = new PrimeDatePickerBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public void setOnDateSetListener(OnDayPickedListener listener) {
        onDayPickedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        long[] days = savedInstanceState != null ? savedInstanceState.getLongArray(ARG_PICKED) : args.getLongArray(ARG_PICKED);
        picked.clear();
        if (days != null) for (long day : days) if (!picked.contains(day)) picked.add(day);

        DatePicker datePicker = new DatePicker(requireContext());
        datePicker.setFirstDayOfWeek(args.getInt(ARG_FIRST_DAY, Calendar.getInstance().getFirstDayOfWeek()));
        if (args.containsKey(ARG_MIN)) datePicker.setMinDate(startOfDay(args.getLong(ARG_MIN)));
        if (args.containsKey(ARG_MAX)) datePicker.setMaxDate(args.getLong(ARG_MAX));
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(args.getLong(ARG_CURRENT));
        datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));

        Button add = new Button(requireContext());
        add.setText("+");
        add.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (!picked.contains(day.getTimeInMillis())) picked.add(day.getTimeInMillis());
            showPicked();
        });
        pickedViews = new LinearLayout(requireContext());
        pickedViews.setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(add);
        content.addView(pickedViews);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(content);
        showPicked();

        // Shown as a centered AlertDialog around the platform DatePicker, whereas the library
        // shows a bottom sheet with its own month calendar.
        return new AlertDialog.Builder(requireContext())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> deliver())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long[] days = new long[picked.size()];
        for (int i = 0; i < days.length; i++) days[i] = picked.get(i);
        outState.putLongArray(ARG_PICKED, days);
    }

    private void showPicked() {
        Collections.sort(picked);
        pickedViews.removeAllViews();
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        for (Long day : picked) {
            TextView row = new TextView(requireContext());
            row.setText("\u2715  " + format.format(new Date(day)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            row.setOnClickListener(v -> {
                picked.remove(day);
                showPicked();
            });
            pickedViews.addView(row);
        }
    }

    private void deliver() {
        if (onDayPickedListener == null) return;
        List<PrimeCalendar> days = new ArrayList<>();
        for (Long day : picked) {
            CivilCalendar calendar = new CivilCalendar();
            calendar.setFirstDayOfWeek(requireArguments().getInt(ARG_FIRST_DAY, calendar.getFirstDayOfWeek()));
            calendar.setTimeInMillis(day);
            days.add(calendar);
        }
        onDayPickedListener.onMultipleDaysPicked(days);
    }

    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
