// Stand-in for Google Mobile Ads (play-services-ads 19-era API), not rebuilt here: no ad ever
// loads; every ad request ends in AdListener.onAdFailedToLoad. Members are those this app calls.
package com.google.android.gms.ads;

/** Told how an ad request ended; with this stand-in it always fails. */
public abstract class AdListener {
    /** The request got no ad; errorCode is one of AdRequest's ERROR_CODE_ values. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
