// Stand-in for Google Mobile Ads (play-services-ads 19-era API), not rebuilt here: no ad ever
// loads; every ad request ends in AdListener.onAdFailedToLoad. Members are those this app calls.
package com.google.android.gms.ads.initialization;

/** The state of the SDK after MobileAds.initialize. */
public interface InitializationStatus {
}
