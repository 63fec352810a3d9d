/*
 * Builds the time zone list binding. Three ids map to indices 1 to 3, mapBindings places them with
 * the root at 0 in a four-slot array, and the constructor casts the slots into the base fields.
 * With no variables or expressions, executeBindings, hasPendingBindings and invalidateAll only
 * read or write dirtyFlags under the instance lock.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;

public class TimeZoneListBindingImpl extends TimeZoneListBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // searchField takes index 1 and main_progress index 2, which is why the constructor passes
        // slot 2 first.
        sparseIntArray.put(R.id.searchField, 1);
        sparseIntArray.put(R.id.main_progress, 2);
        sparseIntArray.put(R.id.select_time_zones_list, 3);
    }

    public TimeZoneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedViews, viewsWithIds));
    }

    private TimeZoneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, found through its tag because the table omits it.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (SearchView) bindings[1],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[3]);
        // Clears that tag once the array is built.
        rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags is 1 after this, so hasPendingBindings returns true until the scheduled pass
        // runs executeBindings.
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
