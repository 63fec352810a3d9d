package com.renmero.alarm.activities

import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.AppPreferences

internal object ReviewCompleteListener : h.d.a.c.a.h.a<Void> {
    /**
     * Runs whatever the flow's outcome, so no further review prompts follow.
     */
    override fun a(task: h.d.a.c.a.h.e<Void>) {
        Analytics.sendEventAsync("Review_API_sent")
        AppPreferences.instance.setNeverShowRateMe(true)
    }
}
