/*
 * Creates the alarm list binding from an inflated root. mapBindings fills a four-slot array using
 * the id table. The constructor casts slots 1 to 3 into the base fields and keeps slot 0, the root
 * ConstraintLayout, in a private field. With no variables or expressions, the rebind cycle only
 * toggles dirtyFlags.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AlarmListBindingImpl extends AlarmListBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    /**
     * The root layout is held only here because the base class has no field for it. It is used to
     * clear the root's tag.
     */
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 0 is absent from the table, so the root reaches the array through its tag.
        sparseIntArray.put(R.id.alarm_list, 1);
        sparseIntArray.put(R.id.emptyText, 2);
        sparseIntArray.put(R.id.fab, 3);
    }

    public AlarmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array length, covering slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedViews, viewsWithIds));
    }

    private AlarmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2],
                (FloatingActionButton) bindings[3]);
        // Assigned after super() because this field belongs to this class and the super call has
        // to come first.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and asks for the first binding pass.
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
