package com.renmero.alarm.alarms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.renmero.alarm.alarms.dao.AlarmDao
import com.renmero.alarm.alarms.dao.AlarmEntity
import com.renmero.alarm.alarms.dao.AlarmWithChildren
import com.renmero.alarm.alarms.dao.ChildAlarmEntity
import com.renmero.alarm.analytics.AlarmManagerHelper
import com.renmero.alarm.analytics.RingerController
import com.renmero.alarm.ui.model.AlarmDismissedEvent
import com.renmero.alarm.receiver.AlarmReceiver
import com.renmero.alarm.receiver.BedTimeReceiver
import com.renmero.alarm.services.BedTimeService
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.startNextAlarmNotification
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.GregorianCalendar

@Suppress("WeakerAccess")
class AlarmRepository constructor(private val alarmDao: AlarmDao) {

    suspend fun recoverAlarms(context: Context) {
        alarmDao.getEnabledAlarms().forEach { alarm ->
            recoverAlarm(alarm, context)
        }
    }

    internal suspend fun recoverDaysAlarms(
        context: Context,
        alarmWithChildren: AlarmWithChildren
    ) {
        val children = alarmWithChildren.childrenAlarms

        // A day alarm with no children schedules nothing.
        if (children.isEmpty()) return

        // Only the weekday children get a next time; a snooze child has no weekday and is left
        // unscheduled, as scheduleChildAlarms leaves it.
        children.filter { it.alarmType == 1 }.forEach { child ->
            updateAlarmTime(alarmWithChildren.alarm, child, context)
        }
    }

    private fun scheduleChildAlarms(context: Context, alarmWithChildren: AlarmWithChildren) {
        // Only alarmType 0 children are rescheduled. Snooze children and other kinds are left
        // unscheduled.
        alarmWithChildren.childrenAlarms
            .filter { it.alarmType == 0 }
            .forEach { child -> scheduleAlarm(child, context) }
    }

    suspend fun rescheduleAlarm(childAlarm: ChildAlarmEntity, context: Context) {
        val main = findMainAlarm(childAlarm.parentAlarmId) ?: return
        updateAlarmStatus(main, 1)
        // Only day children (alarmType 1) get a recomputed time and are rescheduled. Other
        // children are only saved.
        if (childAlarm.alarmType != 1) {
            alarmDao.updateChildAlarm(childAlarm)
        } else {
            updateAlarmTime(main, childAlarm, context)
        }
    }

    suspend fun snoozeAlarm(childAlarm: ChildAlarmEntity, context: Context): ChildAlarmEntity? {
        val main = findMainAlarm(childAlarm.parentAlarmId)
            ?: return null
        updateAlarmStatus(main, 2)

        val instance = Calendar.getInstance()
        // The snooze fires `snoozePeriod` minutes from now, not from the original alarm time.
        instance.add(Calendar.MINUTE, main.snoozePeriod)

        val snoozeAlarm = ChildAlarmEntity(
            0, main.alarmId, -1, // no id yet, the parent, no day
            instance.timeInMillis, 2, // date, alarmType
            null, null, null, null, null, null, null // no audio overrides
        )
        // The id must be set from the insert before scheduling, because it becomes the
        // PendingIntent request code.
        snoozeAlarm.childAlarmId = alarmDao.insertChildAlarm(snoozeAlarm)
        scheduleAlarm(snoozeAlarm, context)
        return snoozeAlarm
    }

    internal suspend fun updateAlarmManagers(
        alarm: AlarmEntity,
        child: ChildAlarmEntity,
        context: Context
    ) {
        // The audio fields are cleared on this child object before the bedtime pre-alarm is
        // scheduled from it.
        if (alarm.isBedTimeModeActive) {
            with(child) {
                streamSystemVolume = null
                streamRingVolume = null
                streamMusicVolume = null
                streamAlarmVolume = null
                streamNotificationVolume = null
                ringerMode = null
                interruptionFilter = null
            }
            schedulePreAlarm(child, alarm.silencePeriod, context)
        }
        // The row is saved with its new date before scheduling, so the alarm finds it when it
        // fires. The child's id is the request code.
        alarmDao.updateChildAlarm(child)
        scheduleAlarm(child, context)
    }

    suspend fun updateAlarm(childAlarm: ChildAlarmEntity) {
        alarmDao.updateChildAlarm(childAlarm)
    }

    /** Clears and cancels the children of an edited alarm before its new ones are made. */
    suspend fun clearChildAlarms(alarmId: Long, context: Context) = deleteAllChildAlarmByMain(alarmId, context)

    internal suspend fun updateAlarmTime(
        alarm: AlarmEntity,
        child: ChildAlarmEntity,
        context: Context
    ) {
        child.date = calculateNextTime(alarm.hours, alarm.minutes, alarm.weekNumber, child.day).timeInMillis
        updateAlarmManagers(alarm, child, context)
    }

    suspend fun updateAlarmStatus(alarm: AlarmEntity, state: Int) {
        alarmDao.setAlarmStatus(alarm.alarmId, state)
    }

    suspend fun createDateAlarm(parentId: Long, hours: Int, minute: Int, time: Long, context: Context) {
        // Seconds and milliseconds are kept from `time`. Only the hour and minute are replaced.
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        instance.set(Calendar.HOUR_OF_DAY, hours)
        instance.set(Calendar.MINUTE, minute)

        val child = ChildAlarmEntity(
            0, parentId, -1, // no id yet, the parent, no day
            instance.timeInMillis, 0, // date, alarmType
            null, null, null, null, null, null, null // no audio overrides
        )

        // The insert comes first for the same reason. If the parent is missing, the row stays but
        // nothing is scheduled.
        child.childAlarmId = alarmDao.insertChildAlarm(child)
        val main = findMainAlarm(parentId) ?: return
        updateAlarmManagers(main, child, context)
    }

    suspend fun createWeekDayAlarm(parentId: Long, hour: Int, minute: Int, weekNumber: Int, day: Int, context: Context) {
        val nextTime = calculateNextTime(hour, minute, weekNumber, day)
        val child = ChildAlarmEntity(
            0, parentId, // no id yet, the parent
            day,
            nextTime.timeInMillis, 1, // date, alarmType
            null, null, null, null, null, null, null // no audio overrides
        )
        child.childAlarmId = alarmDao.insertChildAlarm(child)

        val main = findMainAlarm(parentId) ?: return
        updateAlarmTime(main, child, context)
    }

    suspend fun createOneTimeAlarm(parentId: Long, hour: Int, minute: Int, context: Context) {
        val time = GregorianCalendar()
        time.set(Calendar.HOUR_OF_DAY, hour)
        time.set(Calendar.MINUTE, minute)
        time.set(Calendar.SECOND, 0)
        time.set(Calendar.MILLISECOND, 0)

        // A time at or before now rolls to tomorrow. For example, 07:00 requested at 08:15 gives
        // 07:00 on the next day.
        if (time.timeInMillis <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_YEAR, 1)
        }

        val child = ChildAlarmEntity(
            0, parentId, -1, // no id yet, the parent, no day
            time.timeInMillis, 3, // date, alarmType
            null, null, null, null, null, null, null // no audio overrides
        )

        child.childAlarmId = alarmDao.insertChildAlarm(child)
        val main = findMainAlarm(parentId) ?: return
        updateAlarmManagers(main, child, context)
    }

    suspend fun deleteAlarm(alarm: AlarmEntity, context: Context) {
        deleteAllChildAlarmByMain(alarm.alarmId, context)
        alarmDao.deleteAlarm(alarm)
    }

    /**
     * When `childAlarmType` is null, every child of the parent is affected.
     */
    suspend fun deleteAllChildAlarmByMain(mainId: Long, context: Context, childAlarmType: Int? = null) {
        val childAlarms = if (childAlarmType != null) {
            alarmDao.getChildAlarmsOfType(mainId, childAlarmType)
        } else {
            alarmDao.getChildAlarms(mainId)
        }

        // For each child, the bedtime alarm is cancelled first, then the main alarm, and then the
        // row is deleted.
        childAlarms.forEach { childAlarm ->
            cancelBedTimeAlarm(childAlarm, context)
            cancelAlarm(childAlarm, context)
            alarmDao.deleteChildAlarm(childAlarm)
        }
    }

    suspend fun disableCustomAlarm(alarm: AlarmEntity, context: Context) {
        val childAlarms = alarmDao.getChildAlarms(alarm.alarmId)
        // Children are only cancelled here. Their rows are not changed.
        childAlarms.forEach { child ->
            cancelBedTimeAlarm(child, context)
            cancelAlarm(child, context)
        }
        if (alarm.isBedTimeOverlay) {
            val intent = Intent(context, BedTimeService::class.java)
            intent.action = "com.renmero.alarm.OVERLAY_STOP"
            context.startService(intent)
        }

        updateAlarmStatus(alarm, 3)
    }

    suspend fun dismissAlarm(child: ChildAlarmEntity, context: Context) {
        // The parent status is set to 2 before the type is checked. Types other than 0, 1 and 3
        // get only this. No event is posted when the parent is missing.
        alarmDao.setAlarmStatus(child.parentAlarmId, 2)
        cancelBedTimeAlarm(child, context)

        val main = findMainAlarm(child.parentAlarmId) ?: return
        when (main.type) {
            0 -> dismissDateAlarm(main, child, context)
            1 -> resetAlarmStatus(main)
            3 -> dismissOneTimeAlarm(main, child, context)
        }
        // Once dismissed, the alarm's snoozes are over: their rows and broadcasts go.
        deleteAllChildAlarmByMain(main.alarmId, context, 2)

        EventBus.getDefault().post(AlarmDismissedEvent())
    }

    internal suspend fun dismissDateAlarm(main: AlarmEntity, childAlarm: ChildAlarmEntity, context: Context) {
        val laterChildren = alarmDao.getAlarmHistory(childAlarm.date)
        // If a history entry exists at the child's date, the status becomes 0. Otherwise it
        // becomes 4.
        if (laterChildren.isNotEmpty()) {
            updateAlarmStatus(main, 0)
        } else {
            updateAlarmStatus(main, 4)
        }
        cancelAlarm(childAlarm, context)
    }

    internal suspend fun resetAlarmStatus(main: AlarmEntity) {
        updateAlarmStatus(main, 0)
    }

    internal suspend fun dismissOneTimeAlarm(main: AlarmEntity, childAlarm: ChildAlarmEntity, context: Context) {
        updateAlarmStatus(main, 3)
        cancelAlarm(childAlarm, context)
        alarmDao.updateChildAlarm(childAlarm)
    }

    fun getAlarmsSorted(sortOption: Int): LiveData<List<AlarmWithChildren>> {
        // Sort option 0 and any unknown value fall through to on first, earliest time first.
        return when (sortOption) {
            1 -> alarmDao.getAlarmsByTimeAscLive()
            2 -> alarmDao.getAlarmsOnFirstByTimeDescLive()
            3 -> alarmDao.getAlarmsByTimeDescLive()
            else -> alarmDao.getAlarmsOnFirstByTimeAscLive()
        }
    }

    suspend fun findMainAlarm(id: Long): AlarmEntity? {
        return alarmDao.getAlarmById(id)
    }

    suspend fun findChildAlarm(id: Long): ChildAlarmEntity? {
        return alarmDao.getChildAlarmById(id)
    }

    val nextChildAlarm: LiveData<ChildAlarmEntity>
        get() = alarmDao.getNextChildAlarmLive()

    suspend fun insertAlarm(alarm: AlarmEntity): Long {
        return alarmDao.insertAlarm(alarm)
    }

    private fun scheduleAlarm(child: ChildAlarmEntity, context: Context) {
        val alarmIntent = createAlarmIntent(child, context)
        // The request code is the child id, so each child owns one alarm PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match instead of creating a
        // second one.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            child.childAlarmId.toInt(),
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        AlarmManagerHelper.setExactAlarm(child.date, alarmPendingIntent, context)

        if (AppPreferences.instance.isShowNextAlarmNotification) {
            context.startNextAlarmNotification()
        }
    }

    private fun schedulePreAlarm(child: ChildAlarmEntity, minutesBefore: Int, context: Context) {
        val instance = Calendar.getInstance()
        instance.timeInMillis = child.date
        // `minutesBefore` is taken as minutes before the alarm. For example, a 07:00 child with an
        // offset of 30 is triggered at 06:30.
        instance.add(Calendar.MINUTE, -minutesBefore)
        val bedTimeIntent = createBedTimeIntent(child, context)
        val bedTimePendingIntent = PendingIntent.getBroadcast(
            context,
            child.childAlarmId.toInt(),
            bedTimeIntent,
            0
        )
        AlarmManagerHelper.setExactAlarm(instance.timeInMillis, bedTimePendingIntent, context)
    }

    private fun createBedTimeIntent(child: ChildAlarmEntity, context: Context): Intent {
        return Intent(context, BedTimeReceiver::class.java).apply {
            action = "com.renmero.alarm.BEDTIME"
            putExtra("id_child_alarm", child.childAlarmId)
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        }
    }

    private fun createAlarmIntent(child: ChildAlarmEntity, context: Context): Intent {
        return Intent(context, AlarmReceiver::class.java).apply {
            action = "com.renmero.alarm.START_ALARM"
            putExtra("id_child_alarm", child.childAlarmId)
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        }
    }

    private fun cancelAlarm(child: ChildAlarmEntity, context: Context) {
        val alarmIntent = createAlarmIntent(child, context)
        // To find the scheduled PendingIntent, this needs the same component, action and request
        // code that scheduleAlarm used. Extras play no part in the match.
        val pi = PendingIntent.getBroadcast(
            context,
            child.childAlarmId.toInt(),
            alarmIntent,
            0
        )
        AlarmManagerHelper.cancelAlarm(context, pi)
    }

    private fun cancelBedTimeAlarm(child: ChildAlarmEntity, context: Context) {
        val bedTimeIntent = createBedTimeIntent(child, context)
        // This shares the child's request code with the alarm, but the receiver and action differ,
        // so cancelling one leaves the other alone.
        val pi = PendingIntent.getBroadcast(
            context,
            child.childAlarmId.toInt(),
            bedTimeIntent,
            0
        )
        AlarmManagerHelper.cancelAlarm(context, pi)
        // Children carrying audio overrides get those settings applied as soon as their bedtime
        // alarm is cancelled.
        if (child.hasOverrides()) {
            RingerController.applyAlarmAudio(child, context)
        }
    }

    /**
     * `day` is a Calendar DAY_OF_WEEK value. The result is the next matching time strictly after
     * the current minute. `weekNumber` 0 means every week, 1 means odd WEEK_OF_YEAR only, and 2
     * means even WEEK_OF_YEAR only.
     */
    fun calculateNextTime(hours: Int, minute: Int, weekNumber: Int, day: Int): Calendar {
        val nowInstance = Calendar.getInstance()
        nowInstance.set(Calendar.SECOND, 0)
        nowInstance.set(Calendar.MILLISECOND, 0)
        val nowTime = nowInstance.timeInMillis

        val instance = buildCalendar(hours, minute, day)

        // Both calendars have seconds and milliseconds zeroed, so the difference is a whole number
        // of minutes. A target equal to the current minute counts as past and is pushed forward,
        // so it cannot fire immediately.
        val isCurrentTimePast = (instance.timeInMillis.minus(nowTime)) / 1000 / 60 <= 0L

        if (isCurrentTimePast) {
            advanceByWeekType(weekNumber, instance)
        } else {
            advanceWeekIfNeeded(weekNumber, instance)
        }

        return instance
    }

    /**
     * Advances the calendar by the appropriate number of weeks based
     * on the recurrence pattern, when the current time has already passed.
     */
    private fun advanceByWeekType(weekNumber: Int, calendar: Calendar) {
        // Parity is read before adding. For weekNumber 2, an even week adds 2 and an odd week adds 1,
        // so the result lands on an even week. weekNumber 1 mirrors this and lands on an odd week.
        // Any other weekNumber adds nothing.
        when (weekNumber) {
            0 -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            2 -> {
                if (calendar.get(Calendar.WEEK_OF_YEAR) % 2 == 0) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 2)
                } else {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                }
            }
            1 -> {
                if (calendar.get(Calendar.WEEK_OF_YEAR) % 2 != 0) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 2)
                } else {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                }
            }
        }
    }

    /**
     * Advances the calendar by one additional week when the current week number
     * does not match the even/odd recurrence pattern.
     */
    private fun advanceWeekIfNeeded(weekNumber: Int, calendar: Calendar) {
        // This is the future-time case. If the week's parity is wrong for the cycle, one week
        // makes it right. For example, weekNumber 2 in week 13 moves to week 14.
        val isCyclicAndWeekDoesntMatch = when (weekNumber) {
            2 -> {
                calendar.get(Calendar.WEEK_OF_YEAR) % 2 != 0
            }
            1 -> {
                calendar.get(Calendar.WEEK_OF_YEAR) % 2 == 0
            }
            else -> false
        }

        if (isCyclicAndWeekDoesntMatch) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
        }
    }

    private fun buildCalendar(hours: Int, minute: Int, day: Int?): Calendar {
        val instance = Calendar.getInstance()

        // Setting DAY_OF_WEEK stays within the current week, so the result can fall before today.
        // calculateNextTime catches that with its past check.
        day?.let {
            instance.set(Calendar.DAY_OF_WEEK, it)
        }
        instance.set(Calendar.HOUR_OF_DAY, hours)
        instance.set(Calendar.MINUTE, minute)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)

        return instance
    }

    suspend fun recoverAlarm(alarm: AlarmWithChildren, context: Context) {
        when (alarm.alarm.type) {
            0 -> {
                // Schedule the date children
                scheduleChildAlarms(context, alarm)
            }
            1 -> {
                // Recompute the next time of each child and schedule it
                recoverDaysAlarms(context, alarm)
            }
            3 -> {
                // Replace the old children with a fresh one-time alarm
                val mainAlarm = alarm.alarm
                // Old children are cancelled before the one-time alarm is rebuilt from the
                // parent's hour and minute.
                deleteAllChildAlarmByMain(mainAlarm.alarmId, context)
                createOneTimeAlarm(
                    parentId = mainAlarm.alarmId,
                    hour = mainAlarm.hours,
                    minute = mainAlarm.minutes,
                    context = context
                )
            }
        }

        // After recovery, every type resets its status to 0, including types the when does not
        // handle.
        updateAlarmStatus(alarm.alarm, 0)
    }
}
