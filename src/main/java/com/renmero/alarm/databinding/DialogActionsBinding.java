/*
 * Abstract data-binding base for a dialog with a title, restart and stop buttons and an ad
 * container. It exposes these views as public final fields, each assigned once from arguments that
 * a concrete subclass supplies.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract holder for TimerReceiverActivity's screen; fields are public final and assigned once, so
 * subclasses must pass views in this parameter order.
 */
abstract public class DialogActionsBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ConstraintLayout rootLayout;
    public final MaterialButton restartButton;
    public final MaterialButton stopButton;
    /**
     * Filled from the constructor's titleText parameter, so the field name and the parameter name
     * differ.
     */
    public final AppCompatTextView title;

    /**
     * The views are stored without checks, so a null passed here stays null in its field.
     */
    protected DialogActionsBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout adContainer
            , ConstraintLayout rootLayout
            , MaterialButton restartButton
            , MaterialButton stopButton
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
        this.restartButton = restartButton;
        this.stopButton = stopButton;
        this.title = titleText;
    }
}
