/*
 * Applies a child alarm's stored audio settings and switches the device to silent mode, through
 * AudioManager and NotificationManager. Ringer mode and interruption filter change only when
 * notification-policy access is granted; otherwise a toast asks the user to follow up. In
 * applyAlarmAudio the stream volumes are set whether or not that access exists.
 */
package com.renmero.alarm.analytics

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import com.renmero.alarm.R
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.util.showShortToast

object RingerController {

    fun applyAlarmAudio(childAlarm: ChildAlarmEntity, context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (notificationManager.isNotificationPolicyAccessGranted) {

            // A null ringerMode keeps the current mode, and the filter is then reset to let all
            // interruptions through.
            childAlarm.ringerMode?.let { audioManager.ringerMode = it }
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        } else {
            context.showShortToast(context.getString(R.string.dnd_follow_up))
        }

        // Each stream volume is applied only when stored; the flag removes any sound or vibration
        // queued or playing because of the volume change.
        childAlarm.streamSystemVolume?.let {
            audioManager.setStreamVolume(
                AudioManager.STREAM_SYSTEM,
                it,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        }
        childAlarm.streamMusicVolume?.let {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                it,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        }
        childAlarm.streamAlarmVolume?.let {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                it,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        }
    }

    fun enableSilentMode(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.isNotificationPolicyAccessGranted) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
            // With the ringer silent, the ALARMS filter still lets alarms through.
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS)
        } else {
            context.showShortToast(context.getString(R.string.dnd_follow_up))
        }
    }
}
