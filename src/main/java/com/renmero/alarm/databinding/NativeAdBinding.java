/*
 * Wraps the native ad layout around its root ad view. The five child views passed to the
 * constructor are not stored, so reaching them requires a lookup under nativeAdView.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Native ad layout binding. Only nativeAdView, the root at index 0, is kept as a field.
 */
public abstract class NativeAdBinding extends ViewDataBinding {

    public final UnifiedNativeAdView nativeAdView;

    /**
     * Only adView, the last argument, reaches a field. The other five parameters are accepted only
     * to fit the call made by NativeAdBindingImpl.
     */
    protected NativeAdBinding(Object obj, View root, int vId, TextView adAdvertiser, ImageView adAppIcon,
                              TextView adAttribution, MaterialButton adCallToAction, TextView adHeadline,
                              UnifiedNativeAdView adView) {
        super(obj, root, vId);
        this.nativeAdView = adView;
    }

}
