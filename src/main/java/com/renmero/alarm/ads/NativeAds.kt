/*
 * Loads AdMob unified native ads and binds their assets into UnifiedNativeAdView layouts. Both
 * loaders, initNativeAd and loadNativeAd, request an ad only when AppPreferences says ads are not
 * removed and mainActivityCounter is at least 2. Otherwise they do nothing and never invoke their
 * callback. initNativeAd inflates the NativeAdType layout, hands the ad to the caller, renders it
 * and swaps it into a container. loadNativeAd only passes the ad on, and awaitNativeAd wraps it in
 * a suspending call, while load failures are only logged through adLogger.
 */
package com.renmero.alarm.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mu.KotlinLogging

/**
 * Shared by both loaders; the messages given to it are functions, so their text is built only when
 * the error level is logged.
 */
val adLogger = KotlinLogging.logger(NoOpCallback)

fun renderMediumNativeAd(
        context: Context,
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
) {
    // The medium layout's binding is bindNativeAdViews, which also fills the body text that
    // renderSmallNativeAd leaves out.
    bindNativeAdViews(context, nativeAd, adView)
}

private fun buildAdRequest(): AdRequest {
    return AdRequest.Builder().build()
}

fun initNativeAd(
        activity: Activity,
        nativeAdView: ViewGroup,
        adId: Int,
        adType: NativeAdType,
        callBack: (UnifiedNativeAd) -> Unit
) {
    val appPrefs = AppPreferences.instance
    // Example: with ads not removed and a counter of 1, nothing is loaded and the container keeps
    // its current visibility; at 2 or more, the container is shown before any ad arrives.
    if (!appPrefs.isAdsRemoved && appPrefs.mainActivityCounter >= 2) {
        nativeAdView.visibility = View.VISIBLE

        val adLoader = AdLoader.Builder(activity, activity.getString(adId))
        adLoader.forUnifiedNativeAd { ad: UnifiedNativeAd ->
            val adView = activity.layoutInflater.inflate(adType.layoutId, null) as UnifiedNativeAdView
            // The caller gets the ad before it is rendered, and the inflated view, made with no
            // parent, then replaces whatever the container held.
            callBack.invoke(ad)
            adType.renderer(activity, ad, adView)
            nativeAdView.removeAllViews()
            nativeAdView.addView(adView)
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        adLoader.withNativeAdOptions(adOptions)

        adLoader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                // A failure is only logged; callBack is not invoked and the container's children
                // are left as they were.
                adLogger.error(InitAdFailedMessage(errorCode))
            }
        }).build().loadAd(buildAdRequest())
    }
}

/**
 * Suspends until loadNativeAd's callback supplies an ad, then returns that ad.
 */
suspend fun Context.awaitNativeAd(adUnit: Int): UnifiedNativeAd = suspendCoroutine { continuation ->
    loadNativeAd(adUnit) { nativeAd: UnifiedNativeAd ->
        continuation.resume(nativeAd)
    }
}

fun Context.loadNativeAd(adUnit: Int, callBack: (UnifiedNativeAd) -> Unit) {
    val appPrefs = AppPreferences.instance
    if (!appPrefs.isAdsRemoved && appPrefs.mainActivityCounter >= 2) {

        val adLoader = AdLoader.Builder(this, getString(adUnit))
        // Unlike initNativeAd, no view is inflated or rendered; the ad goes straight to the
        // callback.
        adLoader.forUnifiedNativeAd { ad: UnifiedNativeAd ->
            callBack.invoke(ad)
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        adLoader.withNativeAdOptions(adOptions)

        adLoader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                // Failures are only logged, so callBack sees nothing.
                adLogger.error(LoadAdFailedMessage(errorCode))
            }
        }).build().loadAd(buildAdRequest())
    }
}

private fun bindNativeAdViews(
        context: Context,
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
) {
    // Each lookup uses !!, so the layout must contain every one of these ids or this throws; each
    // found view is also registered on adView as the matching asset view.
    adView.findViewById<TextView>(R.id.ad_headline)!!
            .apply { text = nativeAd.headline }
            .also { adView.headlineView = it }

    // Falls back to the native_ad_default_action string when the ad has no call to action.
    adView.findViewById<Button>(R.id.ad_call_to_action)!!
            .apply { text = nativeAd.callToAction ?: context.getString(R.string.native_ad_default_action) }
            .also { adView.callToActionView = it }

    adView.findViewById<ImageView>(R.id.ad_app_icon)!!
            .apply {
                // Icon and advertiser collapse with GONE when missing, while the body below uses
                // INVISIBLE and keeps its space.
                visibility = if (nativeAd.icon == null) {
                    View.GONE
                } else {
                    setImageDrawable(nativeAd.icon.drawable)
                    View.VISIBLE
                }
            }.also { adView.iconView = it }

    adView.findViewById<TextView>(R.id.ad_advertiser)!!
            .apply {
                visibility =
                        if (nativeAd.advertiser == null) {
                            View.GONE
                        } else {
                            text = nativeAd.advertiser
                            View.VISIBLE
                        }
            }.also { adView.advertiserView = it }

    adView.findViewById<TextView>(R.id.ad_body)!!
            .apply {
                visibility =
                        if (nativeAd.body == null) {
                            View.INVISIBLE
                        } else {
                            text = nativeAd.body
                            View.VISIBLE
                        }
            }.also { adView.bodyView = it }

    // Assigned only after all asset views are registered above.
    adView.nativeAd = nativeAd

}

/**
 * Binds the same assets as bindNativeAdViews except the body, so small layouts need no ad_body
 * view.
 */
@Suppress("unused")
fun renderSmallNativeAd(context: Context, nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
    adView.findViewById<TextView>(R.id.ad_headline)!!
            .apply { text = nativeAd.headline }
            .also { adView.headlineView = it }

    adView.findViewById<Button>(R.id.ad_call_to_action)!!
            .apply { text = nativeAd.callToAction ?: context.getString(R.string.native_ad_default_action) }
            .also { adView.callToActionView = it }

    adView.findViewById<ImageView>(R.id.ad_app_icon)!!
            .apply {
                visibility = if (nativeAd.icon == null) {
                    View.GONE
                } else {
                    setImageDrawable(nativeAd.icon.drawable)
                    View.VISIBLE
                }
            }.also { adView.iconView = it }

    adView.findViewById<TextView>(R.id.ad_advertiser)!!
            .apply {
                visibility =
                        if (nativeAd.advertiser == null) {
                            View.GONE
                        } else {
                            text = nativeAd.advertiser
                            View.VISIBLE
                        }
            }.also { adView.advertiserView = it }

    // Set last, after the four asset views are registered.
    adView.nativeAd = nativeAd
}
