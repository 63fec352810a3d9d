/*
 * Concrete binding for the premium dialog layout that finds six views by id plus the root and
 * hands them to DialogTextBinding's constructor. It has no variables or expressions, so its state
 * is one dirty flag word. The flag is -1 at creation, 1 after invalidateAll and 0 after
 * executeBindings, and hasPendingBindings reports whether it is nonzero. The constructor calls
 * invalidateAll last, so a fresh binding starts with a rebind requested.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

public class PremiumDialogBinding extends DialogTextBinding {
    /** Databinding class with the text options. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root and the ids map to 1 to 6, so mapBindings needs a count of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.dialog_description_first_sentence, 2);
        sViewsWithIds.put(R.id.dialog_description_second_sentece, 3);
        sViewsWithIds.put(R.id.dialog_picture, 4);
        sViewsWithIds.put(R.id.free_version, 5);
        sViewsWithIds.put(R.id.remove_ads, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public PremiumDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PremiumDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than index order: the description
        // sentences are 2 and 3, the picture is 4, the title is 1, then the buttons are 5 and 6.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it, and setRootTag then links
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so executing only clears the flag, which makes
        // hasPendingBindings return false.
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
            // Marks the binding dirty so hasPendingBindings() reports pending work until executeBindings() runs.
            mDirtyFlags = 1;
        }
        // Asks ViewDataBinding to schedule a pass that will call executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }
}
