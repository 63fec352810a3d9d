/*
 * Drives the lifecycle of countdown timers. Each action changes the given entity, saves it through
 * the DAO, and keeps an exact broadcast alarm to TimerReceiver in step with the new end time.
 * Status codes are 0 (not started), 1 (running) and 2 (paused). Alarms are keyed by timer id as
 * the PendingIntent request code, so scheduling and cancelling pair up per timer. When an action
 * comes from a notification, a matching action is forwarded to TimerService.
 */
package com.renmero.alarm.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.renmero.alarm.analytics.AlarmManagerHelper
import com.renmero.alarm.timer.data.TimerDao
import com.renmero.alarm.timer.data.TimerEntity
import com.renmero.alarm.timer.service.TimerReceiver
import com.renmero.alarm.timer.service.TimerService
import com.renmero.alarm.util.oneMinuteMillis

class TimerController(
    private var timerDao: TimerDao
) {

    val timers: LiveData<List<TimerEntity>> = timerDao.getAllTimers()

    suspend fun getTimer(id: Int): TimerEntity? {
        return timerDao.getTimerById(id)
    }


    /**
     * Fixes the duration and sets the end time to now plus that length. For example, a total of
     * 90000 at time 1000 gives an end time of 91000. The alarm and the service both use the id
     * returned by insertTimer rather than timer.id.
     */
    suspend fun startTimer(context: Context, timer: TimerEntity) {
        timer.duration = timer.getTotalMillis()
        timer.endTime = System.currentTimeMillis() + timer.getTotalMillis()
        // status 1: running
        timer.status = 1
        val id = timerDao.insertTimer(timer).toInt()
        scheduleAlarm(context, id, timer.endTime)
        val intent = Intent(context, TimerService::class.java)
        intent.action = "com.renmero.alarm.START_TIMER"
        intent.putExtra("fromNotification", false)
        intent.putExtra("timer_id", id)
        ContextCompat.startForegroundService(context, intent)
    }

    suspend fun addMinuteTimer(context: Context, timer: TimerEntity, fromNotification: Boolean = false) {
        // An expired timer that is not paused restarts as a fresh one-minute countdown from now.
        // Its duration is raised to at least one minute.
        if (timer.isExpired() && timer.pauseTime == 0L) {
            timer.endTime = System.currentTimeMillis() + oneMinuteMillis()
            if (timer.duration < oneMinuteMillis())
                timer.duration = oneMinuteMillis()
        } else {
            // A live timer is pushed back one minute. For example, an end of 600000 becomes
            // 660000.
            // A paused timer, even one whose end time has passed on the clock, stays paused with a
            // minute more left.
            timer.endTime += oneMinuteMillis()
            timer.duration += oneMinuteMillis()
        }
        timerDao.updateTimer(timer)
        // The old alarm is cancelled before rescheduling, so only the new end time fires.
        cancelPendingIntent(context, timer)
        // A paused timer gets no alarm until it is resumed.
        if (timer.isRunning) scheduleAlarm(context, timer.id, timer.endTime)
        if (fromNotification) {
            sendServiceAction(context, "com.renmero.alarm.ADD_MINUTE_TIMER", timer.id)
        }
    }

    suspend fun restartCurrentTimer(context: Context, timer: TimerEntity) {
        // Counts the full stored duration again from now without touching status. For example, a
        // duration of 300000 at time N gives an end time of N+300000.
        timer.endTime = System.currentTimeMillis() + timer.duration
        timerDao.updateTimer(timer)
        cancelPendingIntent(context, timer)
        scheduleAlarm(context, timer.id, timer.endTime)
    }

    suspend fun pauseTimer(context: Context, timer: TimerEntity, fromNotification: Boolean = false) {
        // The pause moment is kept so that resumeTimer can push the end time back by the time
        // spent paused.
        timer.pauseTime = System.currentTimeMillis()
        // status 2: paused
        timer.status = 2
        timerDao.updateTimer(timer)
        cancelPendingIntent(context, timer)
        if (fromNotification) {
            sendServiceAction(context, "com.renmero.alarm.PAUSE_TIMER", timer.id)
        }
    }

    suspend fun resumeTimer(context: Context, timer: TimerEntity, fromNotification: Boolean = false) {
        // Shifts the end time by the length of the pause. For example, a timer paused at 10000 and
        // resumed at 25000 with an end time of 60000 moves to 75000.
        timer.endTime += (System.currentTimeMillis() - timer.pauseTime)
        timer.pauseTime = 0
        // status 1: running
        timer.status = 1
        val id = timerDao.insertTimer(timer).toInt()
        scheduleAlarm(context, id, timer.endTime)
        if (fromNotification) {
            sendServiceAction(context, "com.renmero.alarm.RESUME_TIMER", id)
        }
    }

    suspend fun stopTimer(context: Context, timer: TimerEntity, fromNotification: Boolean = false) {
        // Zeroes every time field and cancels the alarm, leaving the row reset to not started.
        timer.endTime = 0
        timer.pauseTime = 0
        timer.duration = 0
        // status 0: not started
        timer.status = 0
        timerDao.updateTimer(timer)
        cancelPendingIntent(context, timer)
        if (fromNotification) {
            sendServiceAction(context, "com.renmero.alarm.STOP_TIMER", timer.id)
        }
    }


    suspend fun deleteTimer(context: Context, timer: TimerEntity) {
        // Stopping first cancels the alarm and resets the row. Only then is the service told to
        // delete and the row removed.
        stopTimer(context, timer)
        sendServiceAction(context, "com.renmero.alarm.DELETE_TIMER", timer.id)
        timerDao.deleteTimerById(timer.id)
    }


    private fun scheduleAlarm(context: Context, timerId: Int, time: Long) {
        val intent = Intent(context, TimerReceiver::class.java).apply {
            action = "com.renmero.alarm.FIRED_TIMER"
            putExtra("timer_id", timerId)
        }
        // The request code is the timer id. FLAG_UPDATE_CURRENT lets a later call for the same
        // timer replace the extras of the existing PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            timerId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        AlarmManagerHelper.setExactAlarm(time, pendingIntent, context)
    }

    private fun cancelPendingIntent(context: Context, timer: TimerEntity) {
        val intent = Intent(context, TimerReceiver::class.java).apply {
            action = "com.renmero.alarm.FIRED_TIMER"
        }
        // Builds a matching PendingIntent with the same receiver, action and request code. Extras
        // play no part in PendingIntent matching, so this finds the one scheduleAlarm created
        // without the timer_id extra.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            timer.id,
            intent,
            0
        )
        AlarmManagerHelper.cancelAlarm(context, pendingIntent)
        pendingIntent.cancel()
    }

    private fun sendServiceAction(context: Context, action:String, timerId: Int) {
        val intent = Intent(context, TimerService::class.java)
        intent.action = action
        intent.putExtra("fromNotification", false)
        intent.putExtra("timer_id", timerId)
        context.startService(intent)
    }
}
