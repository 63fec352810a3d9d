/*
 * Wraps NativeAdsKt.renderMediumNativeAd as a three-argument function object, so the medium render
 * can be stored and passed as a value, such as a native ad type's renderer. The single shared
 * instance casts the untyped arguments in invoke, rejects nulls in render and then delegates.
 */
package com.renmero.alarm.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MediumAdRenderFunction extends FunctionReferenceImpl implements Function3 {

   public static final MediumAdRenderFunction instance = new MediumAdRenderFunction();

   MediumAdRenderFunction() {
      // These arguments give the arity 3, the owning class, the target method name and its JVM
      // signature. They describe the wrapped method and must be kept in step with
      // renderMediumNativeAd if its parameters change.
      super(3, NativeAdsKt.class, "renderMediumNativeAd", "renderMediumNativeAd(Landroid/content/Context;Lcom/google/android/gms/ads/formats/UnifiedNativeAd;Lcom/google/android/gms/ads/formats/UnifiedNativeAdView;)V", 1);
   }

   /**
    * Arguments must arrive in the order Context, ad, view. Any other type fails the cast with
    * ClassCastException. The render returns nothing, so Unit is returned.
    */
   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      this.render((Context)p1, (UnifiedNativeAd)p2, (UnifiedNativeAdView)p3);
      return Unit.INSTANCE;
   }

   public final void render(Context p1, UnifiedNativeAd p2,
         UnifiedNativeAdView p3) {
      Intrinsics.checkNotNullParameter(p1, "p1");
      Intrinsics.checkNotNullParameter(p2, "p2");
      Intrinsics.checkNotNullParameter(p3, "p3");
      NativeAdsKt.renderMediumNativeAd(p1, p2, p3);
   }
}
