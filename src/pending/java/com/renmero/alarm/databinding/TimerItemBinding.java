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
abstract public class TimerItemBinding extends ViewDataBinding {
    /** Databinding base class for the selection of timer items to be viewed in a fragment. */

    protected TimerEntity mTimerItem;
    public final MaterialButton addOneMinuteButton;
    public final AppCompatTextView durationText;
    public final AppCompatTextView timerLabel;
    public final MaterialCheckBox removalCheckBox;
    public final AppCompatSeekBar seekBar;
    public final ConstraintLayout selectionLayout;
    public final MaterialButton startPauseButton;
    public final MaterialButton stopButton;
    public final View switchDivider;
    public final MaterialCardView cardView;

    /**
     * Parameter order is fixed by the subclass casts; all ten views are public final and assigned
     * exactly once here.
     */
    protected TimerItemBinding(Object bindingComponent, View root, int localFieldCount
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
        this.addOneMinuteButton = addOneMinuteButton;
        this.durationText = durationText;
        this.timerLabel = timerLabel;
        this.removalCheckBox = removalCheckBox;
        this.seekBar = seekBar;
        this.selectionLayout = selectionLayout;
        this.startPauseButton = startPauseButton;
        this.stopButton = stopButton;
        this.switchDivider = switchDivider;
        this.cardView = cardView;
    }

    /**
     * Inflates R.layout.item_timer, forwarding androidx.databinding.e.g() as the component to the
     * four-argument overload.
     */
    public static TimerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.e.g());
    }
    @Deprecated
    public static TimerItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return ViewDataBinding.<TimerItemBinding>r(inflater, R.layout.item_timer, root, attachToRoot, component);
    }

    /**
     * The implementation stores the item and marks it dirty; only its label is bound, so the other
     * views are left to the caller.
     */
    public abstract void setTimerItem(TimerEntity item);
}
