/*
 * Concrete binding for one timer row that maps ten views into ItemTimerBinding's fields and, on
 * each rebind, writes the current TimerEntity's label into the label view. A new item sets dirty
 * bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock
 * and refreshes the label when either bit is set. Variable id 3 is the only one setVariable
 * accepts, and it goes to setTimerItem.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.timer.data.TimerEntity;

public class TimerItemControlsBinding extends ItemTimerBinding {
    /** Databinding class for one timer row in the timer list. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 9; slot 0 is the root and slot 1 has no id entry here.
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.seek_bar, 3);
        sViewsWithIds.put(R.id.add_one_minute, 4);
        sViewsWithIds.put(R.id.start_pause, 5);
        sViewsWithIds.put(R.id.stop, 6);
        sViewsWithIds.put(R.id.selection_layout, 7);
        sViewsWithIds.put(R.id.switch_divider, 8);
        sViewsWithIds.put(R.id.removal_selection, 9);
    }
    // variables
    private long mDirtyFlags = -1L;

    public TimerItemControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 10 covers slots 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TimerItemControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemTimerBinding's parameter order, not slot order (4, 2, 1, 9, 3, 7,
        // 5, 6, 8, 0); reordering them would fail a cast or fill the wrong field.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.view.View) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                );
        // label and cardView are inherited fields that super has already set.
        this.label.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }
    @Override
    public void setTimerItem(TimerEntity item) {
        // The item is stored before the flag is set, so the pass requested below reads it.
        this.mTimerItem = item;
        synchronized(this) {
            // Bit 0x1 marks a new timer; it is set before notifyPropertyChanged and requestRebind run so the next executeBindings() picks it up.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id handled in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting happen together under the lock, so a setTimerItem that arrives
            // mid-pass sets 0x1 again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimerEntity timerItem = mTimerItem;
        // Stays null unless the mask matches and the item is non-null, so a null item clears the
        // label text.
        java.lang.String timerItemLabel = null;

        // The initial flags of -1 also match the mask, so the first pass after construction sets
        // the label.
        if ((dirtyFlags & 0x3L) != 0) {
                if (timerItem != null) {
                    // read timerItem.label
                    timerItemLabel = timerItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the label is written here; executeBindings touches no other view in the row.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, timerItemLabel);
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
            // 0x2 requests a full rebind, which executeBindings() treats the same as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a non-TimerEntity value makes the cast throw
        // ClassCastException.
        if (variableId == 3) {
            setTimerItem((TimerEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }
}
