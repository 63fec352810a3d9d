// Stand-in for SleepTimePicker (com.appsci.sleep.timepicker), which no registry serves: a bedtime
// row and a wake-up row, each an hour and a minute wheel (platform NumberPickers), with the
// members this app calls. Times are threetenbp LocalTimes.
package com.appsci.sleep.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.threeten.bp.LocalTime;

import java.util.Locale;

public class SleepTimePicker extends LinearLayout {

    /** Told when the user turns a wheel, with both times as they now stand. */
    public interface Listener {
        void onTimeChanged(LocalTime bedTime, LocalTime wakeTime);
    }

    private final NumberPicker bedHour;
    private final NumberPicker bedMinute;
    private final NumberPicker wakeHour;
    private final NumberPicker wakeMinute;
    private Listener listener;

    public SleepTimePicker(Context context) {
        this(context, null);
    }

    public SleepTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        bedHour = wheel(23);
        bedMinute = wheel(59);
        wakeHour = wheel(23);
        wakeMinute = wheel(59);
        // Moon for the bedtime row, sun for the wake-up row.
        addRow("\u263E", bedHour, bedMinute);
        addRow("\u2600", wakeHour, wakeMinute);
        setTime(LocalTime.of(23, 0), LocalTime.of(7, 0));
    }

    public LocalTime getBedTime() {
        return LocalTime.of(bedHour.getValue(), bedMinute.getValue());
    }

    public LocalTime getWakeTime() {
        return LocalTime.of(wakeHour.getValue(), wakeMinute.getValue());
    }

    /** Shows the given times; the listener is not told. */
    public void setTime(LocalTime bedTime, LocalTime wakeTime) {
        bedHour.setValue(bedTime.getHour());
        bedMinute.setValue(bedTime.getMinute());
        wakeHour.setValue(wakeTime.getHour());
        wakeMinute.setValue(wakeTime.getMinute());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private NumberPicker wheel(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null) listener.onTimeChanged(getBedTime(), getWakeTime());
        });
        return picker;
    }

    private void addRow(String symbol, NumberPicker hour, NumberPicker minute) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        TextView label = new TextView(getContext());
        label.setText(symbol);
        label.setTextSize(24);
        TextView separator = new TextView(getContext());
        separator.setText(":");
        row.addView(label);
        row.addView(hour);
        row.addView(separator);
        row.addView(minute);
        addView(row);
    }
}
