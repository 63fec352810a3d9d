/*
 * Builds the native ad binding. The id table maps the five child views to indices 1 to 5,
 * mapBindings collects them with the root in a six-slot array, and the constructor casts each slot
 * for the base class. The layout binds no variables or expressions, so the rebind hooks only flip
 * dirtyFlags.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;

public class NativeAdBindingImpl extends NativeAdBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Three TextViews sit at indices 2, 3 and 4, so their casts cannot catch a swapped index.
        sparseIntArray.put(R.id.ad_app_icon, 1);
        sparseIntArray.put(R.id.ad_headline, 2);
        sparseIntArray.put(R.id.ad_attribution, 3);
        sparseIntArray.put(R.id.ad_advertiser, 4);
        sparseIntArray.put(R.id.ad_call_to_action, 5);
    }

    public NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedViews, viewsWithIds));
    }

    private NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to adAdvertiser and slot 2 to adHeadline, following the base constructor's
        // parameter order rather than the index order.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3],
                (MaterialButton) bindings[5], (TextView) bindings[2], (UnifiedNativeAdView) bindings[0]);
        // nativeAdView is slot 0, the root, whose tag is cleared once the array is built.
        nativeAdView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so a first pass is scheduled.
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
