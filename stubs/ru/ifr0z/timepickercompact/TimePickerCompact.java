// Stand-in for TimePickerCompact (ru.ifr0z.timepickercompact), which no registry serves: hour and
// minute wheels (platform NumberPickers) with an AM/PM wheel in 12-hour mode, with the members this
// app calls. It starts at the current time, as the platform TimePicker does.
package ru.ifr0z.timepickercompact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerCompact extends LinearLayout {

    /** Told of every change of the time, by the user or by setHour / setMinute. */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePickerCompact view, int hourOfDay, int minute);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private boolean is24Hour = true;
    private int hour;
    private int minute;
    private OnTimeChangedListener listener;

    public TimePickerCompact(Context context) {
        this(context, null);
    }

    public TimePickerCompact(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerCompact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        amPmPicker = new NumberPicker(context);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(new DateFormatSymbols().getAmPmStrings());
        TextView separator = new TextView(context);
        separator.setText(":");
        addView(hourPicker);
        addView(separator);
        addView(minutePicker);
        addView(amPmPicker);

        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fromWheels());
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fromWheels());
        amPmPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fromWheels());
        showTime();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public void setIs24HourView(boolean is24HourView) {
        is24Hour = is24HourView;
        showTime();
    }

    public void setHour(int hourOfDay) {
        setTime(hourOfDay, minute);
    }

    public void setMinute(int minute) {
        setTime(hour, minute);
    }

    private void setTime(int newHour, int newMinute) {
        if (newHour == hour && newMinute == minute) return;
        hour = newHour;
        minute = newMinute;
        showTime();
        if (listener != null) listener.onTimeChanged(this, hour, minute);
    }

    /** Puts the hour, minute and AM/PM of the current time on the wheels. */
    private void showTime() {
        if (is24Hour) {
            hourPicker.setDisplayedValues(null);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hour);
            amPmPicker.setVisibility(GONE);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            hourPicker.setValue(hour % 12 == 0 ? 12 : hour % 12);
            amPmPicker.setValue(hour < 12 ? 0 : 1);
            amPmPicker.setVisibility(VISIBLE);
        }
        minutePicker.setValue(minute);
    }

    /** Reads the time back from the wheels after the user turned one. */
    private void fromWheels() {
        int newHour = hourPicker.getValue();
        if (!is24Hour) newHour = newHour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
        setTime(newHour, minutePicker.getValue());
    }
}
