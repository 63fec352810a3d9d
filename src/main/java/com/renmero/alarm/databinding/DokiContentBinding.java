/*
 * Concrete binding for a layout whose ConstraintLayout root holds a DokiContentView and a
 * ChipGroup. The public constructor maps the view tree into a three-slot array and hands it to the
 * private constructor. That constructor passes the views up, clears the root's tag, tags the root
 * and marks the binding dirty. With no variables or observed fields, a binding pass only resets
 * the dirty flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.chip.ChipGroup;

import dev.doubledot.doki.views.DokiContentView;

public class DokiContentBinding extends AbstractDokiContentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.doki_content, 1);
        viewsWithIds.put(R.id.fix_groups, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public DokiContentBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root slot plus the two ids registered above. mapBindings places each
        // view it finds at its registered slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private DokiContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DokiContentView) bindings[1], (ChipGroup) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag(root) and invalidateAll() run.
        rootLayout.setTag(null);

        setRootTag(root);
        // By this point the field initializer has set every dirty bit. invalidateAll() narrows the
        // flags to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves only bit 0x1 under the lock, and calls requestRebind() once it is released.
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
     * Zeroes every bit until invalidateAll() is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is reported as unused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
