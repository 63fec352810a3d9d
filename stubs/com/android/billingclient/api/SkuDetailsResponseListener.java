// Stand-in for the Play Billing Library 3 API, which no registry serves at 3.x: it answers as a
// connected store where nothing has been bought. Purchases exist only when a test sets them with
// BillingClient.setPurchasesForTest. Members are those this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    /** skuDetailsList is null when the query failed. */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
