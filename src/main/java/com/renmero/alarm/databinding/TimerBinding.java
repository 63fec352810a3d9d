/*
 * Concrete binding for the timer layout. mapBindings fills a four-slot array with the
 * ConstraintLayout root at slot 0 and the list, the empty text and the button at slots 1 through
 * 3. The private constructor passes those views to AbstractTimerBinding, then clears the root's
 * tag, tags the root and marks the binding dirty. With no variables, binding passes only clear the
 * flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TimerBinding extends AbstractTimerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.timer_list, 1);
        viewsWithIds.put(R.id.emptyText, 2);
        viewsWithIds.put(R.id.fab, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * The array size 4 is the root slot plus the three registered ids.
     */
    public TimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private TimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AbstractTimerBinding's order of emptyText, fab and timerList, so the
        // slots go in as 2, 3, 1 rather than in slot order.
        super(bindingComponent, root,
                0, (TextView) bindings[2], (FloatingActionButton) bindings[3], (RecyclerView) bindings[1]);
        // Only the root is kept in this class. Its tag is cleared before setRootTag(root) runs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
     * Sets bit 0x1 under the lock, then calls requestRebind() without holding it.
     */
    @Override
    public void invalidateAll() {
        // The lock on this is the same monitor that hasPendingBindings() and executeBindings()
        // use.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Clears all bits until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
