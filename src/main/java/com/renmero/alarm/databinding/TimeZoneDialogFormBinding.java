/*
 * Concrete binding for the time zone edit dialog that maps eight views. On each rebind it copies
 * the current WorldTime's zone name, zone id and user zone name into the text views and points the
 * three clocks at the zone id. The dirty flags use two bits: 0x1 from setTimeZoneItem for a new
 * item and 0x2 from invalidateAll for a full rebind. executeBindings reads and clears them under
 * the lock and works only when either bit is set.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.worldtime.data.WorldTime;

public class TimeZoneDialogFormBinding extends TimeZoneDialogBinding {
    /** Databinding class for the dialog that edits one time zone. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id; the other non-root slots are filled from layout tags.
        sViewsWithIds.put(R.id.time_zone_dialog_title, 7);
    }
    // variables
    private long mDirtyFlags = -1L;

    public TimeZoneDialogFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 8 covers the root at index 0 and slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TimeZoneDialogFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The clocks are not in index order: zoneDate is 5, zoneDayOfWeek is 6 and zoneTime is 4.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (android.widget.TextClock) bindings[5]
                , (android.widget.TextClock) bindings[6]
                , (android.widget.TextClock) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                );
        // Every view except timeZoneDialogTitle, the one with an id entry, has its tag cleared.
        this.rootLayout.setTag(null);
        this.zoneUserName.setTag(null);
        this.zoneDate.setTag(null);
        this.zoneDayOfWeek.setTag(null);
        this.zoneTime.setTag(null);
        this.zoneId.setTag(null);
        this.zoneName.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }
    @Override
    public void setTimeZoneItem(WorldTime item) {
        // The item is stored before the flag is set, so the pass this call schedules reads the new
        // item.
        this.mTimeZoneItem = item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits survive until
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id that setVariable accepts for this item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a later setTimeZoneItem sets 0x1
            // again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so all three getters below use the same item.
        WorldTime timeZoneItem = mTimeZoneItem;
        java.lang.String timeZoneItemZoneName = null;
        java.lang.String timeZoneItemZoneId = null;
        java.lang.String timeZoneItemUserZoneName = null;

        // Mask 0x3 matches a new item, a full rebind or the initial -1; for example, flags 0x2
        // give 0x2 & 0x3 = 2, so every view is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (timeZoneItem != null) {
                    // read item.zoneName
                    timeZoneItemZoneName = timeZoneItem.getZoneName();
                    // read item.zoneId
                    timeZoneItemZoneId = timeZoneItem.getZoneId();
                    // read item.userZoneName
                    timeZoneItemUserZoneName = timeZoneItem.getUserZoneName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The user zone name goes into both the hint and the text of zoneUserName; a null item
            // sets both to null.
            this.zoneUserName.setHint(timeZoneItemUserZoneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneUserName, timeZoneItemUserZoneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneId, timeZoneItemZoneId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneName, timeZoneItemZoneName);
            // The clocks are pointed at the zone only when the build SDK is 17 or higher;
            // otherwise they keep their current zone.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                // A null zone id, which comes from a null item, makes TextClock use the system
                // time zone.
                this.zoneDate.setTimeZone(timeZoneItemZoneId);
                this.zoneDayOfWeek.setTimeZone(timeZoneItemZoneId);
                this.zoneTime.setTimeZone(timeZoneItemZoneId);
            }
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
            // Assigning rather than OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable; a non-WorldTime value makes the cast throw
        // ClassCastException, and null passes through as a null item.
        if (variableId == 2) {
            setTimeZoneItem((WorldTime) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }
}
