package com.renmero.alarm.receiver

import androidx.legacy.content.WakefulBroadcastReceiver

/**
 * Base of the alarm, bedtime, restore, no-alarms and timer receivers. Each hands its intent on to
 * a service, and BaseAlarmService completes the intents it was started with as wakeful intents.
 */
abstract class AlarmBaseReceiver : WakefulBroadcastReceiver()
