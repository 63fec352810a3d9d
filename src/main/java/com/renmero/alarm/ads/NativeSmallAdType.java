/*
 * Singleton native ad type that pairs the small layout with SmallAdRenderFunction; the private
 * constructor makes instance its only object.
 */
package com.renmero.alarm.ads;

import com.renmero.alarm.R;

public final class NativeSmallAdType extends NativeAdType {

   public static final NativeSmallAdType instance = new NativeSmallAdType();

   private NativeSmallAdType() {
      super(R.layout.native_small_ad, SmallAdRenderFunction.instance, null);
   }

}
