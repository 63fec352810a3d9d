/*
 * Reports the Mobile Ads SDK initialization result to analytics as a single event whose name
 * embeds the status's string form.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.analytics.Analytics
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal object AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus?) {
        Analytics.sendEventAsync("MobileAds_init_$status")
    }
}
