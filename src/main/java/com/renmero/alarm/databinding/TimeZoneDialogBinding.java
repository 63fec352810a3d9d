/*
 * Abstract binding for a dialog that shows one WorldTime. It holds a root layout, an editable user
 * name, three TextClocks and three text views as public final fields. The item lives in
 * mTimeZoneItem, which the subclass's setTimeZoneItem writes and getTimeZoneItem reads back.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.worldtime.data.WorldTime;
import com.google.android.material.textview.MaterialTextView;

abstract public class TimeZoneDialogBinding extends ViewDataBinding {
    /** Databinding class for the dialog that edits one time zone. */

    protected WorldTime mTimeZoneItem;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText zoneUserName;
    public final TextClock zoneDate;
    public final TextClock zoneDayOfWeek;
    public final TextClock zoneTime;
    public final MaterialTextView timeZoneDialogTitle;
    public final MaterialTextView zoneId;
    public final MaterialTextView zoneName;

    protected TimeZoneDialogBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , AppCompatEditText zoneUserName
            , TextClock clockOne
            , TextClock clockTwo
            , TextClock clockThree
            , MaterialTextView timeZoneDialogTitle
            , MaterialTextView secondaryText
            , MaterialTextView primaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.zoneUserName = zoneUserName;
        // The clocks arrive as clockOne, clockTwo and clockThree and become zoneDate,
        // zoneDayOfWeek and zoneTime, so a subclass must pass them in that order.
        this.zoneDate = clockOne;
        this.zoneDayOfWeek = clockTwo;
        this.zoneTime = clockThree;
        this.timeZoneDialogTitle = timeZoneDialogTitle;
        // secondaryText becomes zoneId and primaryText becomes zoneName.
        this.zoneId = secondaryText;
        this.zoneName = primaryText;
    }
    /**
     * The implementation stores the item and requests a rebind; the getter returns whatever was
     * last stored, or null before any call.
     */
    public abstract void setTimeZoneItem(WorldTime item);

    public WorldTime getTimeZoneItem() {
        return mTimeZoneItem;
    }

}
