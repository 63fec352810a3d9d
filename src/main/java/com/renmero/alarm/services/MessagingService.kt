/*
 * Receives cloud messages and turns any message that has both a notification title and a body into
 * a local notification. The notification's type comes from the data entry "NOTIFICATION_TYPE",
 * parsed as described below. New registration tokens are only logged.
 */
package com.renmero.alarm.services

import com.renmero.alarm.analytics.AlarmNotifications.INSTANCE as AlarmNotifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import mu.KLogging

/**
 * Use this to receive messages from Firebase cloud.
 */
class MessagingService : FirebaseMessagingService() {

    /**
     * A null type, or one that is not exactly a NotificationType constant name, maps to OTHER.
     */
    private fun parseNotificationType(type : String?) : NotificationType {
        return NotificationType.values().firstOrNull { it.name == type } ?: NotificationType.OTHER
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.info { "Received new firebase cloud message notification with title: "+ message.notification?.title +" and body: "+ message.notification?.body }

        // A message missing either the title or the body is only logged and shows nothing.
        message.notification?.title?.let { title ->
            message.notification?.body?.let { body ->
                val type = parseNotificationType(message.data["NOTIFICATION_TYPE"]);

                // Passes this service as the context for the notification.
                AlarmNotifications.showCloudMessageNotification(this, title, body, type)
            }
        }
    }

    override fun onNewToken(token: String) {
        logger.info { "Received new firebase cloud messaging token $token" }
    }

    companion object : KLogging()
}
