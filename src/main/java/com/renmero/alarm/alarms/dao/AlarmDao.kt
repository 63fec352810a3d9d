package com.renmero.alarm.alarms.dao

import androidx.lifecycle.LiveData

/**
 * setAlarmStatus addresses one alarm by id, while deleteChildAlarmsOfType is keyed by the parent
 * alarmId.
 */
abstract class AlarmDao {

    abstract suspend fun deleteAlarm(alarm: AlarmEntity)

    abstract suspend fun updateChildAlarm(childAlarm: ChildAlarmEntity)

    abstract suspend fun deleteChildAlarm(childAlarm: ChildAlarmEntity)

    abstract suspend fun getEnabledAlarms(): List<AlarmWithChildren>

    abstract fun getAlarmsByTimeAscLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getAlarmsByTimeDescLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getAlarmsOnFirstByTimeAscLive(): LiveData<List<AlarmWithChildren>>

    abstract fun getAlarmsOnFirstByTimeDescLive(): LiveData<List<AlarmWithChildren>>

    abstract suspend fun getChildAlarms(alarmId: Long): List<ChildAlarmEntity>

    abstract suspend fun getChildAlarmById(childAlarmId: Long): ChildAlarmEntity?

    abstract suspend fun getChildAlarmsOfType(alarmId: Long, type: Int): List<ChildAlarmEntity>

    abstract suspend fun getAlarmById(alarmId: Long): AlarmEntity?

    abstract suspend fun insertAlarm(alarm: AlarmEntity): Long

    abstract suspend fun insertChildAlarm(childAlarm: ChildAlarmEntity): Long

    abstract suspend fun getAlarmHistory(fromDate: Long): List<SelectedDateDays>

    abstract suspend fun setAlarmStatus(id: Long, status: Int)

    abstract suspend fun deleteChildAlarmsOfType(alarmId: Long, type: Int)

    abstract fun getNextChildAlarmLive(): LiveData<ChildAlarmEntity>
}
