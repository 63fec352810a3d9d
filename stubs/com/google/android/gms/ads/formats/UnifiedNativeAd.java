// Stand-in for Google Mobile Ads (play-services-ads 19-era API), not rebuilt here: no ad ever
// loads; every ad request ends in AdListener.onAdFailedToLoad. Members are those this app calls.
package com.google.android.gms.ads.formats;

/** A loaded native ad and its assets. No instance is ever made by this stand-in. */
public abstract class UnifiedNativeAd {

    /** Receives each native ad an AdLoader loads. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getAdvertiser();

    public abstract void destroy();
}
