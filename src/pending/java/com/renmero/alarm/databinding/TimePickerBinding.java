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
 * Views of the alarm time editor. Only ten of the constructor's views are kept as fields.
 */
public abstract class TimePickerBinding extends ViewDataBinding {

    public final MaterialTextView timeLabel;
    public final SleepTimePicker timePicker;
    public final SwitchMaterial enabledSwitch;
    public final SwitchMaterial vibrateSwitch;
    public final MaterialTextView repeatPolicy;
    public final MaterialTextView snoozeLabel;
    public final MaterialTextView bedtimeLabel;
    public final SwitchMaterial bedtimeSwitch;
    public final ScrollView scrollView;
    public final MaterialTextView saveLabel;

    /**
     * Many arguments share a type and sit side by side: enabledSwitch and vibrateSwitch, or the
     * MaterialTextView labels and policies. A swapped argument compiles but binds the wrong view.
     */
    protected TimePickerBinding(Object obj, View root, int vId, AppCompatImageView enableDecorator,
                                MaterialTextView timeLabel, MaterialTextView enableLabel, SleepTimePicker timePicker,
                                AppCompatImageView vibrateDecorator, MaterialTextView vibrateMode,
                                AppCompatImageView repeatDecorator, MaterialTextView repeatLabel,
                                SwitchMaterial enabledSwitch, SwitchMaterial vibrateSwitch,
                                MaterialTextView repeatPolicy, MaterialTextView savePolicy,
                                ConstraintLayout snoozeLayout, MaterialTextView snoozeLabel,
                                MaterialTextView bedtimeLabel, MaterialTextView snoozePolicy,
                                SwitchMaterial bedtimeSwitch, ScrollView scrollView,
                                ConstraintLayout rootLayout, MaterialTextView saveLabel, MaterialTextView timeLeft) {
        super(obj, root, vId);
        this.timeLabel = timeLabel;
        this.timePicker = timePicker;
        this.enabledSwitch = enabledSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.repeatPolicy = repeatPolicy;
        this.snoozeLabel = snoozeLabel;
        this.bedtimeLabel = bedtimeLabel;
        this.bedtimeSwitch = bedtimeSwitch;
        this.scrollView = scrollView;
        this.saveLabel = saveLabel;
    }

}
