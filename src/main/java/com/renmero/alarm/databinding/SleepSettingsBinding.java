/*
 * Concrete binding for the sleep settings layout, whose root is a ScrollView. A static table
 * assigns twenty resource ids to slots 1 through 20, and mapBindings fills a 21-slot array with
 * the root at slot 0. The private constructor casts each slot and passes the views to
 * TimePickerBinding in that constructor's order. It then clears the scroll view's tag, tags the
 * root and marks the binding dirty. Because there are no variables or observed fields, later
 * binding passes only reset the dirty flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsci.sleep.timepicker.SleepTimePicker;
import com.renmero.alarm.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public class SleepSettingsBinding extends com.renmero.alarm.databinding.TimePickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are positions in the array that mapBindings returns, not view ids. The
        // constructor reads them back by number, so renumbering a slot here means changing its
        // cast below too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labels_layout, 1);
        sViewsWithIds.put(R.id.bedtime_label, 2);
        sViewsWithIds.put(R.id.bedtime, 3);
        sViewsWithIds.put(R.id.wake_time_label, 4);
        sViewsWithIds.put(R.id.wake_time, 5);
        // Slot 6 is cast to SleepTimePicker. A layout view of another type at this id would throw
        // ClassCastException during construction.
        sViewsWithIds.put(R.id.bedtime_picker, 6);
        sViewsWithIds.put(R.id.hours, 7);
        sViewsWithIds.put(R.id.hours_label, 8);
        sViewsWithIds.put(R.id.minutes, 9);
        sViewsWithIds.put(R.id.minute_label, 10);
        sViewsWithIds.put(R.id.settings_layout, 11);
        sViewsWithIds.put(R.id.reminder_switch, 12);
        sViewsWithIds.put(R.id.bedTimeReminderIcon, 13);
        sViewsWithIds.put(R.id.reminder_label, 14);
        sViewsWithIds.put(R.id.dndIcon, 15);
        sViewsWithIds.put(R.id.dnd_label, 16);
        sViewsWithIds.put(R.id.dnd_switch, 17);
        sViewsWithIds.put(R.id.dndOverlayIcon, 18);
        sViewsWithIds.put(R.id.dnd_overlay_label, 19);
        sViewsWithIds.put(R.id.dnd_overlay_switch, 20);
    }

    /**
     * 21 is one more than the highest slot, 20, so every registered view fits. Adding an id means
     * raising this size.
     */
    public SleepSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SleepSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. The first argument is
        // slot 13, R.id.bedTimeReminderIcon, and slot 0, the root, is passed as the ScrollView
        // near the end.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[13], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2], (SleepTimePicker) bindings[6],
                (AppCompatImageView) bindings[15], (MaterialTextView) bindings[16], (AppCompatImageView) bindings[18],
                (MaterialTextView) bindings[19], (SwitchMaterial) bindings[20], (SwitchMaterial) bindings[17],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[8], (ConstraintLayout) bindings[1],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[9], (MaterialTextView) bindings[14],
                (SwitchMaterial) bindings[12], (ScrollView) bindings[0], (ConstraintLayout) bindings[11],
                (MaterialTextView) bindings[5], (MaterialTextView) bindings[4]);
        // scrollView is not declared here, so it comes from the superclass. Its tag is cleared
        // before setRootTag(root) runs.
        this.scrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit by here. invalidateAll() replaces
        // them with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the single 0x1 bit left by invalidateAll()
            // is enough to report pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves only bit 0x1 set under the lock, and calls requestRebind() after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Zeroes the flags, so hasPendingBindings() reports false until invalidateAll() is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
