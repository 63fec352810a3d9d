package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.card.MaterialCardView;

public class NativeAdCardBinding extends NativeAdItemBinding {
    /** Databinding class for the view which integrates the Native Ad. */
    private static final ViewDataBinding.d sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds one include, native_small_ad at index 1, which the private constructor
        // casts to NativeAdBinding; the count of 2 covers indices 0 and 1.
        sIncludes = new ViewDataBinding.d(2);
        sIncludes.a(0
                , new String[]{"native_small_ad"}
                , new int[]{1}
                , new int[]{R.layout.native_small_ad});
        sViewsWithIds = null;
    }
    // views
    private final MaterialCardView cardView;
    // variables
    private long mDirtyFlags = -1L;

    public NativeAdCardBinding(androidx.databinding.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.v(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NativeAdCardBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (NativeAdBinding) bindings[1]
                );
        this.z(this.nativeSmallAd);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        A(root);
// rebind dynamics
        s();
    }

    @Override
    protected void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.k(this.nativeSmallAd);
    }

    @Override
    public boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included ad binding count as pending here too.
        if (this.nativeSmallAd.q()) {
            return true;
        }
        return false;
    }

    @Override
    public void s() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Resets the included binding along with this one before y() runs.
        nativeSmallAd.s();
        y();
    }
}
