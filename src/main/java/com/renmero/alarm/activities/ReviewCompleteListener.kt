/*
 * Handles completion of the Play review flow: logs the event and permanently suppresses further
 * review prompts, whatever the outcome.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.AppPreferences

internal object ReviewCompleteListener : com.google.android.play.core.tasks.OnCompleteListener<Void> {
    override fun onComplete(task: com.google.android.play.core.tasks.Task<Void>) {
        Analytics.sendEventAsync("Review_API_sent")
        AppPreferences.instance.setNeverShowRateMe(true)
    }
}
