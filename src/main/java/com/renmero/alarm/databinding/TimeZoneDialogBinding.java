package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.worldtime.data.WorldTime;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract holder for the timezone dialog; the WorldTime shown lives in mTimeZoneItem and is
 * replaced through setTimeZoneItem.
 */
abstract public class TimeZoneDialogBinding extends ViewDataBinding {
    /** Databinding class for the timezone selection dialog containing multiple timezone items. */

    protected WorldTime mTimeZoneItem;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText editTimeZoneTitle;
    public final TextClock clockOne;
    public final TextClock clockTwo;
    public final TextClock clockThree;
    public final MaterialTextView timeZoneDialogTitle;
    public final MaterialTextView secondaryText;
    public final MaterialTextView primaryText;

    /**
     * Parameter order is fixed by the subclass casts; each view is public final and assigned once
     * here.
     */
    protected TimeZoneDialogBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , AppCompatEditText searchInput
            , TextClock clockOne
            , TextClock clockTwo
            , TextClock clockThree
            , MaterialTextView titleText
            , MaterialTextView secondaryText
            , MaterialTextView primaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.editTimeZoneTitle = searchInput;
        this.clockOne = clockOne;
        this.clockTwo = clockTwo;
        this.clockThree = clockThree;
        this.timeZoneDialogTitle = titleText;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }
    public abstract void setTimeZoneItem(WorldTime item);

    public WorldTime getTimeZoneItem() {
        return mTimeZoneItem;
    }

}
