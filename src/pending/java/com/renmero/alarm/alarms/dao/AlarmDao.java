package com.renmero.alarm.alarms.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.d0.d;
import kotlin.z;

/**
 * Methods returning Object take a continuation as their last argument and deliver their result
 * through it. The LiveData getters take none and are observed instead. Inserts yield a Long.
 * setAlarmStatus addresses one alarm by id, while setChildrenStatus is keyed by the parent
 * alarmId.
 */
public abstract class AlarmDao {

    public abstract Object updateAlarm(AlarmEntity alarm, d<? super z> continuation);

    public abstract Object updateChildAlarm(ChildAlarmEntity childAlarm, d<? super z> continuation);

    public abstract Object deleteChildAlarm(ChildAlarmEntity childAlarm, d<? super z> continuation);

    public abstract Object getAllAlarms(d<? super List<AlarmWithChildren>> continuation);

    public abstract LiveData<List<AlarmWithChildren>> getAllAlarmsLive();

    public abstract LiveData<List<AlarmWithChildren>> getAlarmsWithChildrenLive();

    public abstract LiveData<List<AlarmWithChildren>> getRecentAlarmsLive();

    public abstract LiveData<List<AlarmWithChildren>> getPendingAlarmsLive();

    public abstract Object getChildAlarms(long alarmId, d<? super List<ChildAlarmEntity>> continuation);

    public abstract Object getChildAlarmById(long childAlarmId, d<? super ChildAlarmEntity> continuation);

    public abstract Object getChildAlarmsOfType(long alarmId, int type, d<? super List<ChildAlarmEntity>> continuation);

    public abstract Object getAlarmById(long alarmId, d<? super AlarmEntity> continuation);

    public abstract Object insertAlarm(AlarmEntity alarm, d<? super Long> continuation);

    public abstract Object insertChildAlarm(ChildAlarmEntity childAlarm, d<? super Long> continuation);

    public abstract Object getAlarmHistory(long alarmId, d<? super List<SelectedDateDays>> continuation);

    public abstract Object setAlarmStatus(long id, int status, d<? super z> continuation);

    public abstract Object setChildrenStatus(long alarmId, int status, d<? super z> continuation);

    public abstract LiveData<ChildAlarmEntity> getLatestChildAlarmLive();
}
