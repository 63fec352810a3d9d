/*
 * Relays restore broadcasts to AlarmsRestoreService as a foreground service start. It only does so
 * for actions listed by ServiceActions.getActions(), and logs anything else at debug level, then
 * ignores it.
 */
package com.renmero.alarm.receiver

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.renmero.alarm.services.AlarmsRestoreService
import com.renmero.alarm.services.ServiceActions
import mu.KLogging

/**
 * Receives broadcasts that start alarms restore
 */
class AlarmRestoreReceiver : AlarmBaseReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val start = ServiceActions.getActions().contains(intent.action)

        if (!start) {
            logger.debug { "Received unexpected intent: $intent" }

            return
        }

        // Retargeting the same intent keeps its action, so the service can repeat the same
        // membership check.
        intent.setClass(context, AlarmsRestoreService::class.java)
        ContextCompat.startForegroundService(context, intent)
    }

    companion object : KLogging()
}
