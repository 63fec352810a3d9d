// Stand-in for the Play Billing Library 3 API, which no registry serves at 3.x: it answers as a
// connected store where nothing has been bought. Purchases exist only when a test sets them with
// BillingClient.setPurchasesForTest. Members are those this app calls.
package com.android.billingclient.api;

/** The answer of a billing call: a BillingClient.BillingResponseCode and a note for developers. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
