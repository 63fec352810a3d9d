package com.renmero.alarm.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import kotlin.g0.c.q_2;
import kotlin.g0.d.g_2;
import kotlin.z;

/**
 * Pairs a layout resource with its renderer. Both are set once at construction and are only read
 * afterwards.
 */
public abstract class NativeAdType {

   private final int layoutId;
   private final q_2<Context, UnifiedNativeAd, UnifiedNativeAdView, z> renderer;

   private NativeAdType(int layoutId, q_2<? super Context, ? super UnifiedNativeAd, ? super UnifiedNativeAdView, z> renderer) {
      this.layoutId = layoutId;
      this.renderer = (q_2<Context, UnifiedNativeAd, UnifiedNativeAdView, z>)renderer;
   }

   // Entry point used by the subclasses; the marker argument is always null
   public NativeAdType(int layoutId, q_2 renderer, g_2 marker) {
      this(layoutId, renderer);
   }

   public final int getLayoutId() {
      return this.layoutId;
   }

   public final q_2<Context, UnifiedNativeAd, UnifiedNativeAdView, z> getRenderer() {
      return this.renderer;
   }
}
