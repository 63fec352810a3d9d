/*
 * Shows a screen that offers a one-time purchase. The buy button starts the billing flow and logs
 * an analytics event, and its label follows the price info that paymentModel publishes. When the
 * sale price differs from the base price, the label shows both prices with the base price struck
 * through. The window may show over the lock screen and turn the screen on, and the action bar's
 * up button closes the screen.
 */
package com.renmero.alarm.activities

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.MenuItem
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.billing.PriceInfo
import com.renmero.alarm.databinding.PaymentBindingBase

class PaymentScreenActivity : PaymentActivity() {

    private lateinit var binding: PaymentBindingBase

    private fun applyWindowFlags() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    /**
     * Builds the buy button label. Equal prices give plain text with one price. Otherwise both
     * prices follow the prefix, and the span covers the base price, counted back from the end. For
     * example, prefix "B", base "$5" and sale "$3" give "B $5 $3" of length 7, so the span runs
     * from 7-2-2-1=2 to 7-2-1=4, which is "$5".
     */
    private fun formatPriceText(priceInfo: PriceInfo): CharSequence {
        val buyOnceFor = getString(R.string.buy_once_for_only)
        return if (priceInfo.basePrice == priceInfo.salePrice) {
            "$buyOnceFor ${priceInfo.salePrice}"
        } else {
            val fullString = "$buyOnceFor ${priceInfo.basePrice} ${priceInfo.salePrice}"
            // Strike through the base price
            SpannableStringBuilder(fullString).apply {
                setSpan(
                    StrikethroughSpan(),
                    fullString.length - priceInfo.salePrice.length - priceInfo.basePrice.length - 1,
                    fullString.length - priceInfo.salePrice.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_screen)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        binding.buyButton.setOnClickListener {
            launchBillingFlow("dr.alarm.remove.ads")
            Analytics.logEvent("Remove_Ads_Clicked")
        }

        // A null price info falls back to the plain buy label.
        paymentModel.priceInfo.observe(this, Observer {
            if (it == null) {
                binding.buyButton.text = getString(R.string.buy_once)
            } else {
                binding.buyButton.text = formatPriceText(it)
            }
        })
        applyWindowFlags()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            Analytics.logEvent("cancel_payment_screen")
        }
        return super.onOptionsItemSelected(item)
    }
}
