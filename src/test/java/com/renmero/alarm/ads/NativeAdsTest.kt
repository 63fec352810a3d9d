/*
 * Checks when initNativeAd opens a hidden ad container and that a failed ad request leaves the
 * container empty. Each call to slot builds a fresh GONE container, asks for an ad into it and
 * idles the main looper, so the returned container already shows the call's effect. The start
 * counter and the ads-removed flag live in AppPreferences.instance, so their changes carry over
 * from call to call and the order of steps matters.
 */
package com.renmero.alarm.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var delivered = 0

    private fun slot(): FrameLayout {
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        // The callback only counts deliveries, so delivered shows whether an ad was ever handed
        // on.
        initNativeAd(activity, container, R.string.native_ringtone_activity, NativeSmallAdType.instance) { delivered++ }
        // Runs the work queued on the main thread, so visibility is read only after the ad code
        // has acted on it.
        shadowOf(Looper.getMainLooper()).idle()
        return container
    }

    @Test
    fun theSlotOpensFromTheSecondStartUnlessAdsAreRemovedAndStaysEmptyWhenNoAdLoads() {
        // After one increment the slot stays hidden; the second increment below is what opens it.
        AppPreferences.instance.incrementMainActivityCounter()
        assertEquals(View.GONE, slot().visibility)

        AppPreferences.instance.incrementMainActivityCounter()
        val open = slot()
        assertEquals(View.VISIBLE, open.visibility)
        // The request failed: nothing was handed on or shown.
        assertEquals(0, open.childCount)
        assertEquals(0, delivered)

        // Once the removal flag is set, the slot stays hidden even though the counter is past the
        // opening point.
        AppPreferences.instance.setAdsRemoved()
        assertEquals(View.GONE, slot().visibility)
    }
}
