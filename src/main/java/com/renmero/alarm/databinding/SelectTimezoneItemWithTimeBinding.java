package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.worldtime.data.WorldTime;

public class SelectTimezoneItemWithTimeBinding extends ItemSelectTimezoneBinding {
    /** Databinding class for a single item in the provided list of timezones for selection. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only zoneTime is looked up by id; the card (0), subtitle (1) and name (2) are the other
        // indices cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoneTime, 3);
    }
    // variables
    private long mDirtyFlags = -1L;

    public SelectTimezoneItemWithTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectTimezoneItemWithTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        // Tags are cleared only on views without an id entry; zoneTime keeps its tag.
        this.nameText.setTag(null);
        this.cardView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }
    @Override
    public void setItem(WorldTime item) {
        this.mTimeZoneItem = item;
        synchronized(this) {
            // Bit 0x1 marks a new item; it is set before notifyPropertyChanged and requestRebind run so the next executeBindings() sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setItem arriving mid-bind sets 0x1
            // again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorldTime timeZoneItem = mTimeZoneItem;
        java.lang.String timeZoneItemZoneName = null;
        java.lang.String timeZoneItemUserZoneName = null;

        // Mask 0x3 covers a new item (0x1) and a full rebind (0x2); after invalidateAll(), 0x2 & 0x3 = 2, so
        // texts are rebound even if no item was set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (timeZoneItem != null) {
                    // read item.zoneName
                    timeZoneItemZoneName = timeZoneItem.getZoneName();
                    // read item.userZoneName
                    timeZoneItemUserZoneName = timeZoneItem.getUserZoneName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, timeZoneItemZoneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, timeZoneItemUserZoneName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit that executeBindings() checks together with the item bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setItem((WorldTime) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
