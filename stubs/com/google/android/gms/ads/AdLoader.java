// Stand-in for Google Mobile Ads (play-services-ads 19-era API), not rebuilt here: no ad ever
// loads; every ad request ends in AdListener.onAdFailedToLoad. Members are those this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads for one ad unit; here every load fails with ERROR_CODE_NO_FILL. */
public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Ends the request on the main thread, as the SDK does: no ad, the failure is reported. */
    public void loadAd(AdRequest request) {
        if (adListener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public static final class Builder {
        private AdListener adListener;

        /**
         * The context and ad unit id are dropped here, as are any native ad options given later;
         * the SDK uses them for the request.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** The listener would receive a loaded ad; none ever loads, so it is never called. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
