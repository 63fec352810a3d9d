/*
 * Concrete binding for the WeekdaysAlarmBinding layout, which has a ConstraintLayout root. Eight
 * resource ids map to slots 1 through 8 of a nine-slot array filled by mapBindings, with the root
 * at slot 0. The private constructor casts the slots into AbstractWeekdaysAlarmBinding's parameter
 * order and keeps the root itself. It then clears the root's tag, tags the root and marks the
 * binding dirty. Without variables or observed fields, a binding pass only clears the flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dpro.widgets.WeekdaysPicker;
import com.renmero.alarm.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

public class WeekdaysAlarmBinding extends com.renmero.alarm.databinding.AbstractWeekdaysAlarmBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The two MaterialRadioButton views take slots 1 and 2, and the two Chip views take slots
        // 7 and 8.
        viewsWithIds.put(R.id.weekDaysAlarmType, 1);
        viewsWithIds.put(R.id.dateAlarmType, 2);
        viewsWithIds.put(R.id.alarmDate, 3);
        viewsWithIds.put(R.id.weekDaysPicker, 4);
        viewsWithIds.put(R.id.currentWeek, 5);
        viewsWithIds.put(R.id.week_type_chip_group, 6);
        viewsWithIds.put(R.id.even_week, 7);
        viewsWithIds.put(R.id.odd_week, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Nine is the root slot plus the eight ids registered above.
     */
    public WeekdaysAlarmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private WeekdaysAlarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by the superclass's parameter order. Slots 3 and 5 come first for the two
        // text views, then 2, 7, 8 and 1, then 4 for the WeekdaysPicker and 6 for the ChipGroup.
        // Slots 1 and 2 share a type, as do 7 and 8, so swapping either pair compiles but binds
        // the wrong view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
                (MaterialRadioButton) bindings[2], (Chip) bindings[7], (Chip) bindings[8],
                (MaterialRadioButton) bindings[1], (WeekdaysPicker) bindings[4],
                (ChipGroup) bindings[6]);
        // The root is cast from slot 0 and its tag cleared before setRootTag(root) and invalidateAll().
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock that invalidateAll() and executeBindings() write under makes
        // the check see their latest value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Resets flags to 0, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
