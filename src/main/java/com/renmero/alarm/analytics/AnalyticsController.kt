/*
 * Prefixes each event name and hands it, with an optional bundle, to the app-wide analytics
 * instance on an IO coroutine; logEvent and sendEventAsync both end in this single path.
 */
package com.renmero.alarm.analytics

import android.os.Bundle
import com.renmero.alarm.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mu.KLogging

object Analytics : KLogging() {

    /**
     * Log event to FirebaseAnalytics
     *
     * @param [event]
     * @param [bundle]
     */
    fun logEvent(event: String, bundle: Bundle? = null) {
        // Example: event "snooze" is sent as "dr_alarm_aesnooze".
        sendFirebaseEvent("dr_alarm_ae${event}", bundle)
    }

    fun sendEventAsync(event: String) = logEvent(event)

    private fun sendFirebaseEvent(eventName: String, bundle: Bundle?) {
        try {

            GlobalScope.launch(Dispatchers.IO) {
                // When Application.analytics is null, the safe call drops the event without
                // logging.
                Application.analytics?.logEvent(eventName, bundle)
            }
        } catch (e: Exception) {
            logger.error(e) { "Couldn't log event: $eventName" }
        }
    }
}
