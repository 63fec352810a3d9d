package com.renmero.alarm.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.renmero.alarm.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pairs a layout resource with its renderer. Both are set once at construction and are only read
 * afterwards.
 */
public abstract class NativeAdType {

   /**
    * The medium type under the name the wake-up tests use: its own instance, since
    * NativeMediumAdType.instance may not be set yet while this class initializes.
    */
   public static final NativeAdType MEDIUM = new NativeAdType(R.layout.native_medium_ad, MediumAdRenderFunction.instance, null) {};

   private final int layoutId;
   private final Function3<Context, UnifiedNativeAd, UnifiedNativeAdView, Unit> renderer;

   private NativeAdType(int layoutId, Function3<? super Context, ? super UnifiedNativeAd, ? super UnifiedNativeAdView, Unit> renderer) {
      this.layoutId = layoutId;
      this.renderer = (Function3<Context, UnifiedNativeAd, UnifiedNativeAdView, Unit>)renderer;
   }

   // Entry point used by the subclasses; the marker argument is always null
   public NativeAdType(int layoutId, Function3 renderer, DefaultConstructorMarker marker) {
      this(layoutId, renderer);
   }

   public final int getLayoutId() {
      return this.layoutId;
   }

   public final Function3<Context, UnifiedNativeAd, UnifiedNativeAdView, Unit> getRenderer() {
      return this.renderer;
   }
}
