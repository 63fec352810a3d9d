/*
 * RecyclerView holder for a list row that may show a native ad. bind shows and fills the ad view
 * when the item is a UnifiedNativeAd and hides it for any other item. A recycled row reused for a
 * non-ad item therefore shows no earlier ad.
 */
package com.renmero.alarm.recycler;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.ads.NativeAdsKt;
import com.renmero.alarm.databinding.ItemNativeAdBinding;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

   private final ItemNativeAdBinding binding;

   public NativeAdViewHolder( ItemNativeAdBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }

   /**
    * Both branches set the visibility, so each call fully decides what the recycled holder shows,
    * whatever an earlier bind left behind.
    */
   public final void bind(Object item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item instanceof UnifiedNativeAd) {
         FrameLayout adContainer = this.binding.adLayout.nativeAdView;
         Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adLayout.nativeAdView");
         // The container is made visible before rendering because an earlier bind may have hidden
         // it.
         adContainer.setVisibility(View.VISIBLE);
         View root = this.binding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "binding.root");
         Context context = root.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
         UnifiedNativeAd ad = (UnifiedNativeAd)item;
         UnifiedNativeAdView adView = this.binding.adLayout.nativeAdView;
         Intrinsics.checkNotNullExpressionValue(adView, "binding.adLayout.nativeAdView");
         // Always uses the small renderer, whatever ad type the rest of the code uses.
         NativeAdsKt.renderSmallNativeAd(context, ad, adView);
      } else {
         FrameLayout adContainer = this.binding.adLayout.nativeAdView;
         Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adLayout.nativeAdView");
         // INVISIBLE keeps the container's space in the layout, so the row keeps its height.
         adContainer.setVisibility(View.INVISIBLE);
      }

   }
}
