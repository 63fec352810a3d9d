package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.worldtime.data.WorldTime;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract holder for one selectable timezone row; the bound WorldTime lives in mTimeZoneItem and
 * is replaced through setItem.
 */
abstract public class ItemSelectTimezoneBinding extends ViewDataBinding {
    /** Databinding class for a single item in the provided list of timezones for selection. */

    protected WorldTime mTimeZoneItem;
    public final AppCompatTextView nameText;
    public final MaterialCardView cardView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView zoneTime;

    protected ItemSelectTimezoneBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView nameText
            , MaterialCardView cardView
            , AppCompatTextView subtitleText
            , AppCompatTextView zoneTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.zoneTime = zoneTime;
    }

    /**
     * Inflates R.layout.item_select_timezone, forwarding DataBindingUtil.getDefaultComponent() as the
     * component to the four-argument overload.
     */
    public static ItemSelectTimezoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSelectTimezoneBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot,
                                                    Object component) {
        return ViewDataBinding.<ItemSelectTimezoneBinding>inflateInternal(inflater, R.layout.item_select_timezone, root, attachToRoot, component);
    }

    /**
     * The implementation stores the item and marks it dirty; a null item makes executeBindings() pass null for
     * both texts.
     */
    public abstract void setItem(WorldTime item);

    public WorldTime getItem() {
        return mTimeZoneItem;
    }
}
