/*
 * Holds the views of the ringing-alarm screen as final fields: the ad container, the date and time
 * view, the description text, the dismiss and snooze buttons, and the root layout.
 * AlarmRingBindingImpl supplies them once through the constructor.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AlarmRingBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final View dateTime;
    public final AppCompatTextView description;
    public final MaterialButton dismissButton;
    public final ConstraintLayout rootLayout;
    public final MaterialButton snooze;

    /**
     * dismissButton and snoozeButton are both MaterialButton, so only the argument order keeps
     * them apart. snoozeButton is stored as snooze.
     */
    protected AlarmRingBinding(Object obj, View root, int vId, FrameLayout adContainer, View dateTime,
                               AppCompatTextView description, MaterialButton dismissButton,
                               ConstraintLayout rootLayout, MaterialButton snoozeButton) {
        super(obj, root, vId);
        this.adContainer = adContainer;
        this.dateTime = dateTime;
        this.description = description;
        this.dismissButton = dismissButton;
        this.rootLayout = rootLayout;
        this.snooze = snoozeButton;
    }

}
