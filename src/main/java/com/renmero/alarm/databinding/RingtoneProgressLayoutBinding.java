package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

public class RingtoneProgressLayoutBinding extends RingtoneProgressBinding {
    /** Databinding class for the ringtone selector view. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is index 0 and the ids map to indices 1 to 3, matching the casts in the private
        // constructor; the count 4 passed to mapBindings covers indices 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_bottomControls, 1);
        sViewsWithIds.put(R.id.layoutRingtonePicker, 2);
        sViewsWithIds.put(R.id.progress_circular, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public RingtoneProgressLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RingtoneProgressLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (FrameLayout) bindings[2]
                , (ProgressBar) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root, which has no id entry, has its tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }

    /**
     * No variables are bound, so binding only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            // Marks the binding dirty before requestRebind() so hasPendingBindings() returns true until executeBindings() runs.
            mDirtyFlags = 1;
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
