/*
 * Builds the ringing-screen binding. The id table places five views at indices 1 to 5, mapBindings
 * returns a six-slot array with the root at 0, and the constructor casts each slot into the base
 * fields. No variables or expressions are bound, so the overridden methods only maintain
 * dirtyFlags under the instance lock.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.button.MaterialButton;

public class AlarmRingBindingImpl extends AlarmRingBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // R.id.dismiss lands at 3 and R.id.snooze at 4. The constructor relies on this to tell the
        // two buttons apart.
        sparseIntArray.put(R.id.date_time, 1);
        sparseIntArray.put(R.id.description, 2);
        sparseIntArray.put(R.id.dismiss, 3);
        sparseIntArray.put(R.id.snooze, 4);
        sparseIntArray.put(R.id.ad_container, 5);
    }

    public AlarmRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedViews, viewsWithIds));
    }

    private AlarmRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the index order. Slot 5 goes
        // first as adContainer, and slot 0, the root, goes fifth.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (View) bindings[1], (AppCompatTextView)
                        bindings[2], (MaterialButton) bindings[3], (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[4]);
        // The root reached the array through its tag rather than the table, and that tag is
        // cleared here.
        rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules the first pass.
        invalidateAll();
    }

    // Executes the bindings; there are no expressions, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
