/*
 * Binding base for one time zone row: a subclass maps the inflated views and passes them to the
 * constructor, which keeps each one in a public final field. Three TextClock fields sit beside the
 * name and zone texts, a removal checkbox with its layout, a separator and the card. The static
 * inflate methods inflate the row layout, and setTimeZoneItem is left for the subclass to
 * implement.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.worldtime.data.WorldTime;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract holder for one timezone row with three clocks; the WorldTime shown lives in
 * mTimeZoneItem and is replaced through setTimeZoneItem.
 */
abstract public class ItemTimezoneBinding extends ViewDataBinding {
    /** Databinding class for a view of a single item in the provided list of timezones. */

    protected WorldTime timeZoneItem;
    /**
     * Each is assigned once in the constructor; the parameter names differ from these field names,
     * so match them by position, not by name.
     */
    public final MaterialCheckBox removalSelection;
    public final ConstraintLayout selectionLayout;
    public final View separator;
    public final TextClock textClockDate;
    public final TextClock textClockDayOfWeek;
    public final TextClock textClockTime;
    public final MaterialTextView nameText;
    public final MaterialCardView cardView;
    public final MaterialTextView zoneText;

    /**
     * Subclasses must pass the nine views in this exact order, since each lands in a public final
     * field assigned only here.
     */
    protected ItemTimezoneBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialCheckBox selectCheckBox
            , ConstraintLayout rootLayout
            , View separator
            , TextClock clockOne
            , TextClock clockTwo
            , TextClock clockThree
            , MaterialTextView nameText
            , MaterialCardView cardView
            , MaterialTextView zoneText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.removalSelection = selectCheckBox;
        this.selectionLayout = rootLayout;
        this.separator = separator;
        // The first clock parameter becomes the date clock, the second the day-of-week clock and
        // the third the time clock.
        this.textClockDate = clockOne;
        this.textClockDayOfWeek = clockTwo;
        this.textClockTime = clockThree;
        this.nameText = nameText;
        this.cardView = cardView;
        this.zoneText = zoneText;
    }

    /**
     * Inflates R.layout.item_timezone, forwarding DataBindingUtil.getDefaultComponent() as the component to
     * the four-argument overload.
     */
    public static ItemTimezoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the three-argument form, but the binding component comes from the caller; the view
     * is attached to root only when attachToRoot is true.
     */
    @Deprecated
    public static ItemTimezoneBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object component) {
        return ViewDataBinding.<ItemTimezoneBinding>inflateInternal(inflater, R.layout.item_timezone, root, attachToRoot, component);
    }

    public abstract void setTimeZoneItem(WorldTime item);
}
