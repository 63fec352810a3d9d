/*
 * Builds the error text logged when initNativeAd's ad load fails.
 */
package com.renmero.alarm.ads

internal class InitAdFailedMessage(private val errorCode: Int) : Function0<String> {
    override fun invoke(): String {
        return "Failed to load native ad: $errorCode"
    }
}
