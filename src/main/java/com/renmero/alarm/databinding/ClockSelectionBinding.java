/*
 * Binds a WorldTime item to a time zone list row: the views are located once from the root, and
 * each pass of executeBindings copies the item's zone id into the three TextClocks and its name
 * and zone text into the two text views. mDirtyFlags, guarded by locking on this, records what
 * changed after a setter or invalidateAll has requested a rebind, and executeBindings reads and
 * resets it.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.worldtime.data.WorldTime;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public class ClockSelectionBinding extends ItemTimezoneBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    // bit 0: timeZoneItem changed, bit 1: full rebind requested
    private long mDirtyFlags;

    static {
        // These views have no binding expressions; they are mapped to slots 6 to 8 of the
        // nine-slot bindings array, while slots 0 to 5 hold the tagged bound views.
        VIEW_INDEXES.put(R.id.selection_layout, 6);
        VIEW_INDEXES.put(R.id.switch_divider, 7);
        VIEW_INDEXES.put(R.id.removal_selection, 8);
    }

    public ClockSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_INDEXES));
    }
    private ClockSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[7]
            , (TextClock) bindings[4]
            , (TextClock) bindings[5]
            , (TextClock) bindings[3]
            , (MaterialTextView) bindings[2]
            , (MaterialCardView) bindings[0]
            , (MaterialTextView) bindings[1]
            );
        // Starting with every bit set makes the first executeBindings bind everything;
        // invalidateAll then sets the full-rebind bit.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.textClockDate.setTag(null);
        this.textClockDayOfWeek.setTag(null);
        this.textClockTime.setTag(null);
        this.nameText.setTag(null);
        this.cardView.setTag(null);
        this.zoneText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void setTimeZoneItem(WorldTime worldTime) {
        this.timeZoneItem = worldTime;
        synchronized(this) {
            // ORing keeps a pending full-rebind bit instead of overwriting it.
            this.mDirtyFlags |= 1;
        }
        // 2 is the same variable id setVariable accepts for the item.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change that lands while binding
            // sets new bits and is picked up by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String zoneName = null;
        com.renmero.alarm.worldtime.data.WorldTime worldTime = this.timeZoneItem;
        java.lang.String zoneId = null;
        java.lang.String zoneText = null;

        if ((dirtyFlags & 3) != 0) {
            // With a null item every value stays null, so the texts are cleared and the clocks get
            // a null zone, which TextClock treats as the default time zone.
            if (worldTime != null) {
                // read timeZoneItem.name
                zoneName = worldTime.getName();
                // read timeZoneItem.zoneId
                zoneId = worldTime.getZoneId();
                // read timeZoneItem.zoneText
                zoneText = worldTime.getZoneText();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // api target 17
            if (getBuildSdkInt() >= 17) {
                this.textClockDate.setTimeZone(zoneId);
                this.textClockDayOfWeek.setTimeZone(zoneId);
                this.textClockTime.setTimeZone(zoneId);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, zoneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneText, zoneText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setTimeZoneItem((WorldTime) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
