/*
 * Concrete binding for the stopwatch screen. The public constructor has mapBindings walk the
 * inflated tree and gather the views whose ids are in sViewsWithIds into an array, and the private
 * constructor casts each slot to its view type and passes it up to StopwatchBinding. The layout
 * declares no variables and no observed fields, so the dirty flag only records whether
 * invalidateAll has run since the last executeBindings.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.renmero.alarm.stopwatch.chronometer.ChronometerWithMillis;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the stopwatch layout, built over a root view that has already been inflated.
 */
public class StopwatchBindingImpl extends com.renmero.alarm.databinding.StopwatchBinding {

    /**
     * No included layouts, so mapBindings has nothing to bind beyond the listed ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because the
        // constructor casts it as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chronometer, 1);
        sViewsWithIds.put(R.id.lap_list, 2);
        sViewsWithIds.put(R.id.stop_button, 3);
        sViewsWithIds.put(R.id.start_pause, 4);
        sViewsWithIds.put(R.id.lap_button, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    public StopwatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: five id slots (1 to 5) plus the root at 0. A new id needs this
        // count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StopwatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of id order to fit the parent's parameter order: 1 chronometer, 5 lap
        // button, 2 lap list, 4 start/pause, 3 stop. Each cast must match the view class in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (ChronometerWithMillis) bindings[1], (MaterialButton) bindings[5],
                (RecyclerView) bindings[2], (FloatingActionButton) bindings[4], (MaterialButton) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The fields and the root tag are set before setRootTag(root) and invalidateAll() run.
        setRootTag(root);
        // Leaves a single dirty bit set and requests a rebind, so the first executeBindings clears
        // it; the all-ones start value is replaced here before the constructor returns.
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including the all-ones value the field starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Narrows the flags to the single bit 0x1 under the lock, then calls requestRebind() after the lock is
     * released.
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
     * Clears every bit, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout has no variables, so every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
