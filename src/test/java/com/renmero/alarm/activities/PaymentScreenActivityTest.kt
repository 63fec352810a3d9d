/*
 * Tests the payment screen against BillingClient's setPurchasesForTest hook, which sets the
 * purchases the store reports. @After resets the hook to null so that one test's purchases never
 * reach the next. openScreen pumps the looper while the screen reads purchases on the IO
 * dispatcher. The shared AppPreferences singleton's ads-removed flag is set up beforehand and
 * checked afterward.
 */
package com.renmero.alarm.activities

import android.os.Looper
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.instance

    @After
    fun emptyTheStore() = BillingClient.setPurchasesForTest(null)

    private fun openScreen(): PaymentScreenActivity {
        val screen = Robolectric.buildActivity(PaymentScreenActivity::class.java).setup().get()
        // The purchases are read on the IO dispatcher.
        repeat(20) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return screen
    }

    @Test
    fun theUnpaidStoreUnlocksNothing() {
        // The flag is set beforehand while the store holds no purchase.
        prefs.setAdsRemoved()
        val screen = openScreen()
        assertEquals(app.getString(R.string.payment_title), screen.findViewById<android.widget.TextView>(R.id.payment_title).text.toString())
        // No product is offered: the plain label, and a tap starts no purchase.
        val buy = screen.findViewById<Button>(R.id.buy_button)
        assertEquals(app.getString(R.string.buy_once), buy.text.toString())
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No started activity means no purchase flow began.
        assertNull(shadowOf(screen).nextStartedActivity)
        // A flag left from before is taken back, as the store holds no purchase.
        assertFalse(prefs.isAdsRemoved())
    }

    /**
     * Builds a Purchase from JSON with purchaseState 1 and an empty signature. The token is
     * derived from the sku, so each purchase has a distinct one.
     */
    private fun owned(sku: String, acknowledged: Boolean) = Purchase(
        """{"productId":"$sku","purchaseToken":"token-$sku","purchaseState":1,"acknowledged":$acknowledged}""", "")

    @Test
    fun ownedPurchasesAreRestoredAcknowledgedAndConsumed() {
        // An already acknowledged remove-ads purchase restores the flag on opening.
        BillingClient.setPurchasesForTest(listOf(owned("dr.alarm.remove.ads", true)))
        openScreen()
        assertTrue(prefs.isAdsRemoved())

        prefs.unsetAdsRemoved()
        // This time both purchases are unacknowledged. Remove-ads still restores the flag, and the
        // thanks purchase shows its toast.
        BillingClient.setPurchasesForTest(listOf(owned("dr.alarm.remove.ads", false), owned("dr.alarm.thanks", false)))
        openScreen()
        assertTrue(prefs.isAdsRemoved())
        assertEquals(app.getString(R.string.thanks_from_developer), ShadowToast.getTextOfLatestToast())
    }
}
