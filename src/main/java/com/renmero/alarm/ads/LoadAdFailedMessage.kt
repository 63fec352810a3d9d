/*
 * Builds the error text logged when loadNativeAd's ad load fails.
 */
package com.renmero.alarm.ads

internal class LoadAdFailedMessage(private val errorCode: Int) : Function0<String> {
    override fun invoke(): String {
        return "Failed to load native ad: $errorCode"
    }
}
