/*
 * Gives callers typed access to the bedtime picker, three switches, the hour and minute texts, the
 * bedtime and wake-time texts, and the scroll container. The constructor takes its views in a
 * fixed positional order, and most are stored under names that differ from the matching
 * parameters.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appsci.sleep.timepicker.SleepTimePicker;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the bedtime screen. Only ten of the constructor's views are kept as fields.
 */
public abstract class TimePickerBinding extends ViewDataBinding {

    public final MaterialTextView bedtime;
    public final SleepTimePicker bedtimePicker;
    public final SwitchMaterial dndOverlaySwitch;
    public final SwitchMaterial dndSwitch;
    public final MaterialTextView hours;
    public final MaterialTextView minuteLabel;
    public final MaterialTextView minutes;
    public final SwitchMaterial reminderSwitch;
    public final ScrollView scrollView;
    public final MaterialTextView wakeTime;

    protected TimePickerBinding(Object obj, View root, int vId, AppCompatImageView enableDecorator,
                                MaterialTextView timeLabel, MaterialTextView enableLabel, SleepTimePicker bedtimePicker,
                                AppCompatImageView vibrateDecorator, MaterialTextView vibrateMode,
                                AppCompatImageView repeatDecorator, MaterialTextView repeatLabel,
                                SwitchMaterial enabledSwitch, SwitchMaterial vibrateSwitch,
                                MaterialTextView repeatPolicy, MaterialTextView savePolicy,
                                ConstraintLayout snoozeLayout, MaterialTextView snoozeLabel,
                                MaterialTextView bedtimeLabel, MaterialTextView snoozePolicy,
                                SwitchMaterial bedtimeSwitch, ScrollView scrollView,
                                ConstraintLayout rootLayout, MaterialTextView saveLabel, MaterialTextView timeLeft) {
        super(obj, root, vId);
        // Field and parameter names do not line up; for example, bedtime takes timeLabel. Tie a
        // field to its view by argument position, not by name.
        this.bedtime = timeLabel;
        this.bedtimePicker = bedtimePicker;
        // Three SwitchMaterial parameters fill the switch fields: enabledSwitch goes to
        // dndOverlaySwitch, vibrateSwitch to dndSwitch, and bedtimeSwitch to reminderSwitch.
        // Because the types are identical, a reordering would not be caught.
        this.dndOverlaySwitch = enabledSwitch;
        this.dndSwitch = vibrateSwitch;
        // hours, minuteLabel and minutes take repeatPolicy, snoozeLabel and bedtimeLabel
        // respectively, all of type MaterialTextView.
        this.hours = repeatPolicy;
        this.minuteLabel = snoozeLabel;
        this.minutes = bedtimeLabel;
        this.reminderSwitch = bedtimeSwitch;
        this.scrollView = scrollView;
        this.wakeTime = saveLabel;
    }

}
