/*
 * Runs Google Play in-app billing for the activities that extend it. onCreate builds the client
 * and connects it. On a successful setup it loads SKU details into skuDetailsMap, posts two of
 * them to paymentModel, and restores existing purchases. New purchases from the listener and
 * restored ones both go through handlePurchases, which acknowledges remove-ads purchases, consumes
 * thanks purchases and shows a toast. launchBillingFlow only works for SKUs that querySkuDetails
 * has already stored, and onDestroy ends the connection.
 */
package com.renmero.alarm.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.renmero.alarm.R
import com.renmero.alarm.billing.PaymentViewModel
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.getCountryCode
import com.renmero.alarm.util.showShortToast
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KLogging

/**
 * All three IDs are queried as INAPP products, but only the two remove-ads entries are posted to
 * paymentModel.
 */
private val skuIds = listOf(
    "dr.alarm.remove.ads",
    "dr.alarm.remove.ads.base",
    "dr.alarm.thanks"
)

/**
 * Base class that is responsible for the Billing Client, processing its events and purchases.
 */
abstract class PaymentActivity : ThemedActivity() {
    companion object PaymentActivityCompanion : KLogging()

    // This map is filled only in the querySkuDetails callback. Until that callback runs,
    // launchBillingFlow returns without doing anything for every SKU.
    private val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()

    protected lateinit var paymentModel: PaymentViewModel
    private lateinit var billingClient: BillingClient

    private fun handlePurchases(allPurchases: List<Purchase>) {
        // Pending purchases are skipped here. They are handled on a later update or restore, once
        // their state becomes PURCHASED.
        val purchases = allPurchases.filter { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }

        for (purchase in purchases) {
            val message: String
            // Any other SKU, including the base remove-ads ID, reaches else and is skipped without
            // a toast.
            when (purchase.sku) {
                "dr.alarm.remove.ads" -> {
                    // an already acknowledged purchase is only restored, without a toast
                    if(purchase.isAcknowledged) {
                        // The promo topic name ends with the country code, so a code "xx"
                        // unsubscribes from "dralarm-promo_xx".
                        val country = getCountryCode()
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("dralarm-promo_$country")
                        AppPreferences.instance.setAdsRemoved()
                        logger.info { "purchase dr.alarm.remove.ads restored" }
                        continue
                    } else {
                        val token: String = purchase.purchaseToken
                        // For a new purchase, the ads-removed flag is set only later, by
                        // AcknowledgeListener, when acknowledgement succeeds. The toast below is
                        // shown whatever that result is.
                        acknowledgePurchase(token)
                    }
                    message = this.getString(R.string.remove_ads_from_developer)
                }
                "dr.alarm.thanks" -> {
                    val token: String = purchase.purchaseToken
                    // Consuming the purchase lets the thanks item be bought again. The toast does
                    // not wait for the consume result.
                    consumePurchase(token)
                    message = this.getString(R.string.thanks_from_developer)
                }
                else -> continue
            }

            // Both callers run this method on the IO dispatcher, so the toast has to be posted to
            // the UI thread.
            runOnUiThread { showShortToast(this, message) }
        }
    }

    private fun restorePurchasesAsync() {
        lifecycleScope.launch(Dispatchers.IO) {
            // queryPurchases is called inside the IO coroutine rather than on the main thread.
            val purchasesInapp = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            logger.info { "purchases INAPP results: ${purchasesInapp.purchasesList?.size}" }

            // If the list is null, the restore stops and the ads-removed flag stays as it was.
            val allPurchases = purchasesInapp.purchasesList ?: return@launch
            val purchase = allPurchases.firstOrNull { purchase ->
                purchase.sku == "dr.alarm.remove.ads" && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            // The flag is cleared first. For an already-acknowledged remove-ads purchase,
            // handlePurchases sets it again right away; for one that is not yet acknowledged,
            // AcknowledgeListener sets it later if acknowledgement succeeds.
            if (purchase == null) {
                AppPreferences.instance.unsetAdsRemoved()
            }

            handlePurchases(allPurchases)
        }
    }

    private fun createBillingClient(): BillingClient {
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // An OK result with a null purchase list is ignored.
                        if (purchases != null) {
                            // purchases are handled on the IO dispatcher
                            this.lifecycleScope.launch(Dispatchers.IO) {
                                handlePurchases(purchases)
                            }
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        logger.info { "purchase was canceled" }
                    }

                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // The item is already owned, so the owned purchases are queried again and
                        // go through the normal restore path.
                        restorePurchasesAsync()
                    }
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        // Unlike handlePurchases, the toast here is shown straight from the
                        // listener callback.
                        showShortToast(this, this.getString(R.string.try_again_later))
                        logger.debug { "Billing client has been disconnected" }

                    }
                    else -> {
                        showShortToast(this, this.getString(R.string.try_again_later))
                        logger.debug { "purchase has status ${billingResult.responseCode} - ${billingResult.debugMessage}" }
                    }
                }
            }
            .build()

        return billingClient
    }

    private fun applyWindowFlags() {
        // app shows on lock screen and turns screen on
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // paymentModel has to be assigned before the connection starts, because querySkuDetails
        // posts to it.
        paymentModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)

        billingClient = createBillingClient()
        // SKU details and restored purchases are loaded only after setup succeeds. A failure is
        // only logged; launchBillingFlow reconnects later if the client is not ready.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    logger.info { "Billing client has been successfully connected" }
                    querySkuDetails()
                    restorePurchasesAsync()
                } else {
                    logger.debug { "Billing client could not connect" }
                }
            }

            override fun onBillingServiceDisconnected() {
                logger.debug { "Billing client has been disconnected" }
            }
        })
        applyWindowFlags()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the billing connection that onCreate started.
        billingClient.endConnection()
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuIds)
            setType(BillingClient.SkuType.INAPP)
        }.build()

        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null
            ) {
                // Entries are keyed by SKU ID, so a repeated query overwrites earlier details
                // instead of adding duplicates.
                for (skuDetails in skuDetailsList) {
                    skuDetailsMap[skuDetails.sku] = skuDetails
                }

                // The base SKU is passed first and the full remove-ads SKU second. Either can be
                // null if Play did not return it.
                paymentModel.postSkuDetails(skuDetailsMap["dr.alarm.remove.ads.base"],
                    skuDetailsMap["dr.alarm.remove.ads"])
            }
        }
    }

    // This is a singleton with no reference to the activity. On success it persists the
    // ads-removed flag itself.
    private object AcknowledgeListener : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(result: BillingResult) {
            if(result.responseCode != BillingClient.BillingResponseCode.OK) {
                logger.debug { "acknowledging of dr.alarm.remove.ads has status ${result.responseCode} - ${result.debugMessage}" }
            } else {
                AppPreferences.instance.setAdsRemoved()
                logger.info { "purchase dr.alarm.remove.ads acknowledged" }
            }
        }
    }

    // Only logs the result. A failed consume is not retried here.
    private object ConsumeListener : ConsumeResponseListener {
        override fun onConsumeResponse(
            billingResult: BillingResult,
            purchaseToken: String
        ) {
            logger.info { "ThanksToDeveloper consumed with result ${billingResult.responseCode} - ${billingResult.debugMessage}" }
        }
    }

    /*
    Acknowledges the remove-ads purchase
     */
    private fun acknowledgePurchase(purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .apply {
                setPurchaseToken(purchaseToken)
            }.build()
       // Acknowledgement runs asynchronously, and its result arrives in AcknowledgeListener.
       billingClient.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeListener)
    }

    /*
    Consumes the thanks purchase
     */
    private fun consumePurchase(skuPurchasedToken: String) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .apply {
                    setPurchaseToken(skuPurchasedToken)
                }.build()

        billingClient.consumeAsync(consumeParams, ConsumeListener)
    }

    /** starts the billing flow in Google Play for a known sku,
     * connecting the billing client first when it is not ready
     */
    fun launchBillingFlow(sku: String) {
        // If the SKU has no stored details, the method returns with no message to the user.
        val skuDetails = skuDetailsMap[sku] ?: return
        val flowParams = BillingFlowParams.newBuilder().apply {
            setSkuDetails(skuDetails)
        }.build()

        // When the client is already connected, the flow starts at once. Otherwise it starts only
        // after a successful reconnect, and a failed reconnect shows the try-again toast.
        if (billingClient.isReady) {
            billingClient.launchBillingFlow(this, flowParams)
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        logger.info(BillingConnectedMessage.INSTANCE)
                        billingClient.launchBillingFlow(this@PaymentActivity, flowParams)
                    } else {
                        showShortToast(this@PaymentActivity, this@PaymentActivity.getString(R.string.try_again_later))
                    }
                }

                override fun onBillingServiceDisconnected() {
                    logger.debug(BillingDisconnectedMessage.INSTANCE)
                }
            })
        }
    }
}
