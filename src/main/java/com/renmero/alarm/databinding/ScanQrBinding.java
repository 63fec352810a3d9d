/*
 * Concrete binding for the QR scanning layout that maps the root and four views by id, including a
 * ZXingScannerView, into ScannerBindingBase's constructor. No variables are bound. executeBindings
 * only clears the dirty flag, which invalidateAll sets to 1, and hasPendingBindings reports
 * whether the flag is nonzero.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

/**
 * Databinding class for the QR scanning layout.
 */
public class ScanQrBinding extends ScannerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_time, 1);
        sViewsWithIds.put(R.id.scan_qr, 2);
        sViewsWithIds.put(R.id.qr_code_data, 3);
        sViewsWithIds.put(R.id.scanner, 4);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ScanQrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 5 covers the root at index 0 plus ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScanQrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices go in as 1, 0, 3, 2, 4 to match the base constructor; the two text views are
        // passed as 3 before 2, so swapping them would swap which fields hold qr_code_data and
        // scan_qr.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (me.dm7.barcodescanner.zxing.ZXingScannerView) bindings[4]
                );
        // mainLayout was set by the superclass from index 0, the root, so its tag can be cleared
        // here.
        this.mainLayout.setTag(null);
        setRootTag(root);
// rebind dynamics
        invalidateAll();
    }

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
            // Any nonzero value marks pending work until executeBindings resets it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
