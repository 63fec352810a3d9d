// Stand-in for Google Mobile Ads (play-services-ads 19-era API), not rebuilt here: no ad ever
// loads; every ad request ends in AdListener.onAdFailedToLoad. Members are those this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Completes at once on the main thread: there are no mediation adapters to start, and the
     * stand-in needs no application id.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        // The SDK's status maps each mediation adapter to its state; this one has no methods
        // beyond toString.
        InitializationStatus status = new InitializationStatus() {
            @Override
            public String toString() {
                return "stand-in, no adapters";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
