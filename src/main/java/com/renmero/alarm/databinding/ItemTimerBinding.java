/*
 * Binding base for one timer card: a subclass maps the inflated views and passes them to the
 * constructor, which keeps each one in a public final field for callers to reach by name. The
 * static inflate methods inflate the item layout and return the binding built for it. The row's
 * TimerEntity comes in through the abstract setTimerItem, and getTimerItem returns whatever is
 * held.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.timer.data.TimerEntity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Abstract holder for one timer card; the bound TimerEntity lives in mTimerItem and is replaced
 * through setTimerItem.
 */
abstract public class ItemTimerBinding extends ViewDataBinding {
    /** Databinding base class for one timer row in the timer list. */

    protected TimerEntity mTimerItem;
    /**
     * None of these views is ever reassigned, so a binding stays tied to the one inflated card it
     * was built for; showing a different timer goes through setTimerItem, not through new views.
     */
    public final MaterialButton addOneMinute;
    public final AppCompatTextView duration;
    public final AppCompatTextView label;
    public final MaterialCheckBox removalSelection;
    public final AppCompatSeekBar seekBar;
    public final ConstraintLayout selectionLayout;
    public final MaterialButton startPauseButton;
    public final MaterialButton stop;
    public final View switchDivider;
    public final MaterialCardView cardView;

    /**
     * Parameter order is fixed by the subclass casts; all ten views are public final and assigned
     * exactly once here.
     */
    protected ItemTimerBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton addOneMinuteButton
            , AppCompatTextView durationText
            , AppCompatTextView timerLabel
            , MaterialCheckBox removalCheckBox
            , AppCompatSeekBar seekBar
            , ConstraintLayout selectionLayout
            , MaterialButton startPauseButton
            , MaterialButton stopButton
            , View switchDivider
            , MaterialCardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addOneMinute = addOneMinuteButton;
        this.duration = durationText;
        this.label = timerLabel;
        this.removalSelection = removalCheckBox;
        this.seekBar = seekBar;
        this.selectionLayout = selectionLayout;
        this.startPauseButton = startPauseButton;
        this.stop = stopButton;
        this.switchDivider = switchDivider;
        this.cardView = cardView;
    }

    /**
     * Inflates R.layout.item_timer, forwarding DataBindingUtil.getDefaultComponent() as the component to the
     * four-argument overload.
     */
    public static ItemTimerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The extra argument lets a caller pass its own binding component instead of the default;
     * inflateInternal inflates R.layout.item_timer against root and attaches it only when
     * attachToRoot is true.
     */
    @Deprecated
    public static ItemTimerBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return ViewDataBinding.<ItemTimerBinding>inflateInternal(inflater, R.layout.item_timer, root, attachToRoot, component);
    }

    /**
     * The implementation stores the item and marks it dirty; only its label is bound, so the other
     * views are left to the caller.
     */
    public abstract void setTimerItem(TimerEntity item);

    /**
     * Returns the protected field as it stands, which is null until something stores an item
     * there.
     */
    public TimerEntity getTimerItem() {
        return mTimerItem;
    }
}
