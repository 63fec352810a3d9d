/*
 * Singleton native ad type that pairs the medium layout with MediumAdRenderFunction; the private
 * constructor makes instance its only object.
 */
package com.renmero.alarm.ads;

import com.renmero.alarm.R;

public final class NativeMediumAdType extends NativeAdType {

   public static final NativeMediumAdType instance = new NativeMediumAdType();

   private NativeMediumAdType() {
      super(R.layout.native_medium_ad, MediumAdRenderFunction.instance, null);
   }

}
