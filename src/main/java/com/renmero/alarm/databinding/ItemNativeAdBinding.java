/*
 * Abstract binding for a layout that wraps an included native ad binding, exposed as adLayout. Its
 * static inflate helpers build the binding for R.layout.item_native_ad through
 * ViewDataBinding.inflateInternal.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

abstract public class ItemNativeAdBinding extends ViewDataBinding {
    /** Databinding class for the view which integrates the Native Ad. */

    public final NativeAdBinding adLayout;

    protected ItemNativeAdBinding(Object bindingComponent, View root, int localFieldCount
            , NativeAdBinding nativeSmallAd
    ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor parameter nativeSmallAd becomes the public adLayout field, which
        // NativeAdCardBinding registers as a contained binding.
        this.adLayout = nativeSmallAd;
    }
    /**
     * Forwards DataBindingUtil.getDefaultComponent() as the component to the four-argument overload, which
     * inflates R.layout.item_native_ad.
     */
    public static ItemNativeAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that lets a caller pass its own binding component instead of the default one.
     */
    @Deprecated
    public static ItemNativeAdBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater;
        // the returned binding is cast to ItemNativeAdBinding.
        return ViewDataBinding.<ItemNativeAdBinding>inflateInternal(inflater, R.layout.item_native_ad, root, attachToRoot, component);
    }
}
