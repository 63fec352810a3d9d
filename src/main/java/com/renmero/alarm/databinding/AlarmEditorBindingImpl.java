/*
 * Builds the alarm editor binding from an inflated root view. A static id-to-index table tells the
 * library where to place each view it finds in the tree, and the resulting array is cast into the
 * base class fields. The dirty-flag methods keep the library's rebind cycle running. The layout
 * has no binding expressions or variables, so executeBindings only resets the flag, and the
 * variable and field callbacks decline every request.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.card.MaterialCardView;

public class AlarmEditorBindingImpl extends AlarmEditorBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only indices 2 to 12 are keyed by view id. Slots 0 and 1 are not listed, so the root and
        // contentLayout reach the array through their tags, which is why both tags are cleared
        // below.
        sparseIntArray.put(R.id.included_time, 2);
        sparseIntArray.put(R.id.included_snooze, 3);
        sparseIntArray.put(R.id.included_bedtime, 4);
        sparseIntArray.put(R.id.included_name, 5);
        sparseIntArray.put(R.id.included_bottomControls, 6);
        sparseIntArray.put(R.id.scroll_view, 7);
        sparseIntArray.put(R.id.dummyFocus, 8);
        sparseIntArray.put(R.id.week_date_picker_card, 9);
        sparseIntArray.put(R.id.ad_card, 10);
        sparseIntArray.put(R.id.wake_tests_card, 11);
        sparseIntArray.put(R.id.sound_card, 12);
    }

    public AlarmEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the array length, one slot for each index from 0 to 12. includedViews is null, so
        // no layout is bound as a nested binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedViews, viewsWithIds));
    }

    private AlarmEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the table above. For example, 10 is R.id.ad_card and goes to
        // adCard. A wrong index either throws ClassCastException here or quietly swaps two cards
        // of the same type.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[10], (FrameLayout) bindings[8],
                (View) bindings[4], (View) bindings[6], (View) bindings[5], (View) bindings[3], (View) bindings[2],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (ScrollView) bindings[7],
                (MaterialCardView) bindings[12], (MaterialCardView) bindings[11], (MaterialCardView) bindings[9]);
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests the first rebind.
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
