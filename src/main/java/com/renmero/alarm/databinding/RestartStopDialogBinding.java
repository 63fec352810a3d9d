/*
 * Concrete binding for the restart/stop dialog layout, mapping the root, the title, two buttons
 * and an ad container into DialogActionsBinding's public fields. It binds no variables, so its
 * only state is the dirty flag: -1 at creation, 0x1 after invalidateAll and 0 after
 * executeBindings. hasPendingBindings tests that flag for nonzero.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

public class RestartStopDialogBinding extends DialogActionsBinding {
    /** Databinding class with the restart and stop actions. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.restart, 2);
        sViewsWithIds.put(R.id.stop, 3);
        sViewsWithIds.put(R.id.ad_container, 4);
    }
    // variables
    private long mDirtyFlags = -1L;

    public RestartStopDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 5 covers the root at index 0 plus ids 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RestartStopDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects adContainer, rootLayout, restart, stop and title, so the
        // indices go in as 4, 0, 2, 3, 1; reordering them would put a view in the wrong field or
        // fail a cast.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        // rootLayout is the inherited field that super set from index 0; this class declares no
        // view fields of its own.
        this.rootLayout.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // executeBindings only resets the flag because the dialog has no bound expressions.
            mDirtyFlags = 0;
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
            // Marks the binding dirty so hasPendingBindings() reports pending work until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
