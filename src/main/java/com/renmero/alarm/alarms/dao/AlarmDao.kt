package com.renmero.alarm.alarms.dao

import androidx.lifecycle.LiveData

/**
 * Methods returning Object take a continuation as their last argument and deliver their result
 * through it. The LiveData getters take none and are observed instead. Inserts yield a Long.
 * setAlarmStatus addresses one alarm by id, while deleteChildAlarmsOfType is keyed by the parent
 * alarmId.
 */
abstract class AlarmDao {

    abstract suspend fun deleteAlarm(alarm: AlarmEntity)

    abstract suspend fun updateChildAlarm(childAlarm: ChildAlarmEntity)

    abstract suspend fun deleteChildAlarm(childAlarm: ChildAlarmEntity)

    abstract suspend fun getAllAlarms(): List<AlarmWithChildren>

    abstract fun getAllAlarmsLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getAlarmsWithChildrenLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getRecentAlarmsLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getPendingAlarmsLive(): LiveData<List<AlarmWithChildren>>

    abstract suspend fun getChildAlarms(alarmId: Long): List<ChildAlarmEntity>

    abstract suspend fun getChildAlarmById(childAlarmId: Long): ChildAlarmEntity?

    abstract suspend fun getChildAlarmsOfType(alarmId: Long, type: Int): List<ChildAlarmEntity>

    abstract suspend fun getAlarmById(alarmId: Long): AlarmEntity?

    abstract suspend fun insertAlarm(alarm: AlarmEntity): Long

    abstract suspend fun insertChildAlarm(childAlarm: ChildAlarmEntity): Long

    abstract suspend fun getAlarmHistory(alarmId: Long): List<SelectedDateDays>

    abstract suspend fun setAlarmStatus(id: Long, status: Int)

    abstract suspend fun deleteChildAlarmsOfType(alarmId: Long, type: Int)

    abstract fun getLatestChildAlarmLive(): LiveData<ChildAlarmEntity>
}
