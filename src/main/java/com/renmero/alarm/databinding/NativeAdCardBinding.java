/*
 * Concrete binding for a card layout whose only bound child is an included native_small_ad layout.
 * The public constructor maps the card and the include through mapBindings, and the private one
 * casts index 1 to the included binding and index 0 to the card before calling invalidateAll.
 * executeBindings, hasPendingBindings and invalidateAll each forward to the included binding, so
 * both rebind together.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.card.MaterialCardView;

public class NativeAdCardBinding extends ItemNativeAdBinding {
    /** Databinding class for the view which integrates the Native Ad. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the card at index 0 and the include at index 1. setIncludes(0, ...) places
        // the include under the view at index 0 and stores it at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"native_small_ad"}
                , new int[]{1}
                , new int[]{R.layout.native_small_ad});
        sViewsWithIds = null;
    }
    // views
    private final MaterialCardView cardView;
    // variables
    private long mDirtyFlags = -1L;

    public NativeAdCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 2 matches the slots in sIncludes; sViewsWithIds is null because no view is
        // captured by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NativeAdCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (NativeAdBinding) bindings[1]
                );
        // Marks adLayout as contained in this binding, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.adLayout);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before binding, so a change made during the pass
            // sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no variables, so its only work is running the included binding's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(this.adLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flag is
        // 0.
        if (this.adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending, and 2 is the only value this binding sets.
            mDirtyFlags = 2;
        }
        // Resets the included binding along with this one before requestRebind() runs.
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist here, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
