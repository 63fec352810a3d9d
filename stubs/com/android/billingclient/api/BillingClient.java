// Stand-in for the Play Billing Library 3 API, which no registry serves at 3.x: it answers as a
// connected store where nothing has been bought. Purchases exist only when a test sets them with
// BillingClient.setPurchasesForTest. Members are those this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Imitates BillingClient with one static list of owned purchases that every instance shares. Here
 * ready is only a flag, and each answer is posted to the main looper, so listeners run later on
 * the main thread.
 */
public final class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** The purchases the store holds for this user; only setPurchasesForTest puts any here. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the purchases the store reports as owned from now on, replacing any set
     * before (null or empty: none).
     */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
            if (purchases != null) ownedPurchases.addAll(purchases);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // The real library binds to the Play Store service and can report failure or
        // disconnection. Here the client is ready at once and setup always reports OK, so
        // onBillingServiceDisconnected is never called.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The owned in-app purchases, answered at once as the library does. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (ownedPurchases) {
                purchases.addAll(ownedPurchases);
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /** The store offers no products here, so the answer is an empty list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null));
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), Collections.<SkuDetails>emptyList()));
    }

    /** Nothing can be bought here: the flow ends unavailable, and the purchases listener is told. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no store on this device");
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = findOwned(params.getPurchaseToken());
        if (purchase != null) purchase.markAcknowledged();
        BillingResult result = purchase != null
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** A consumed purchase is no longer owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        Purchase purchase = findOwned(token);
        if (purchase != null) {
            synchronized (ownedPurchases) {
                ownedPurchases.remove(purchase);
            }
        }
        BillingResult result = purchase != null
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }

    private static Purchase findOwned(String purchaseToken) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * The real library's build fails unless pending purchases were enabled; this stub ignores
         * the call, and build checks nothing.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
