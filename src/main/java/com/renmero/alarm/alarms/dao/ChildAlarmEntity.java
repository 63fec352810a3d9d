/*
 * Holds one scheduled occurrence that belongs to a parent alarm: a day number, a fire time in
 * milliseconds on the same clock as System.currentTimeMillis, a type, and seven nullable settings
 * for stream volumes, ringer mode and interruption filter. A null setting means that setting is
 * absent, and hasOverrides reports whether any of them is present. The two countdown methods read
 * the clock on each call, so their results change over time. Equality, hashing and text output
 * cover all twelve fields, so two instances with the same values act as the same key.
 */
package com.renmero.alarm.alarms.dao;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ChildAlarmEntity implements Serializable {

    /**
     * Of these five fields, only childAlarmId and date have setters; parentAlarmId, day and
     * alarmType are fixed once the object is constructed.
     */
    private long childAlarmId;
    private long parentAlarmId;
    private int day;
    private long date;
    private int alarmType;

    /**
     * Each of the seven Integer settings stays null unless a value is given, and only while all of
     * them are null does hasOverrides return false.
     */
    private Integer streamSystemVolume;

    private Integer streamRingVolume;

    private Integer streamMusicVolume;

    private Integer streamAlarmVolume;

    private Integer streamNotificationVolume;

    private Integer ringerMode;

    private Integer interruptionFilter;

    public ChildAlarmEntity() {
        // Starts with zero ids and type, -1 for day and date, and every setting null, so
        // hasOverrides returns false on a fresh instance.
        this(0, 0, -1, -1, 0, null,
                null, null, null, null, null, null);
    }

    public ChildAlarmEntity(long childAlarmId, long parentAlarmId, int day, long date,
                            int alarmType, Integer streamSystemVolume,
                            Integer streamRingVolume, Integer streamMusicVolume,
                            Integer streamAlarmVolume, Integer streamNotificationVolume,
                            Integer ringerMode, Integer interruptionFilter) {
        this.childAlarmId = childAlarmId;
        this.parentAlarmId = parentAlarmId;
        this.day = day;
        this.date = date;
        this.alarmType = alarmType;
        this.streamSystemVolume = streamSystemVolume;
        this.streamRingVolume = streamRingVolume;
        this.streamMusicVolume = streamMusicVolume;
        this.streamAlarmVolume = streamAlarmVolume;
        this.streamNotificationVolume = streamNotificationVolume;
        this.ringerMode = ringerMode;
        this.interruptionFilter = interruptionFilter;
    }

    public final int getAlarmType() {
        return alarmType;
    }

    public final long getChildAlarmId() {
        return childAlarmId;
    }

    public final long getDate() {
        return date;
    }

    public final int getDay() {
        return day;
    }

    /**
     * Changing the id or the date changes equals and hashCode. Remove an instance from any
     * hash-based collection before calling this or any other setter, then add it back.
     */
    public final void setChildAlarmId(long childAlarmId) {
        this.childAlarmId = childAlarmId;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final long getParentAlarmId() {
        return parentAlarmId;
    }

    public final Integer getStreamAlarmVolume() {
        return streamAlarmVolume;
    }

    public final Integer getStreamMusicVolume() {
        return streamMusicVolume;
    }

    public final Integer getStreamNotificationVolume() {
        return streamNotificationVolume;
    }

    public final Integer getStreamRingVolume() {
        return streamRingVolume;
    }

    public final Integer getStreamSystemVolume() {
        return streamSystemVolume;
    }

    public final Integer getRingerMode() {
        return ringerMode;
    }

    public final void setRingerMode(Integer ringerMode) {
        this.ringerMode = ringerMode;
    }

    public final Integer getInterruptionFilter() {
        return interruptionFilter;
    }

    public final void setInterruptionFilter(Integer interruptionFilter) {
        this.interruptionFilter = interruptionFilter;
    }

    public final void setStreamAlarmVolume(Integer streamAlarmVolume) {
        this.streamAlarmVolume = streamAlarmVolume;
    }

    public final void setStreamMusicVolume(Integer streamMusicVolume) {
        this.streamMusicVolume = streamMusicVolume;
    }

    public final void setStreamNotificationVolume(Integer streamNotificationVolume) {
        this.streamNotificationVolume = streamNotificationVolume;
    }

    public final void setStreamRingVolume(Integer streamRingVolume) {
        this.streamRingVolume = streamRingVolume;
    }

    public final void setStreamSystemVolume(Integer streamSystemVolume) {
        this.streamSystemVolume = streamSystemVolume;
    }

    /**
     * Returns true as soon as any one of the seven settings is non-null. A stored value of 0 still
     * counts, because only null is tested.
     */
    public final boolean hasOverrides() {
        return (this.streamSystemVolume != null || this.streamRingVolume != null || this.streamMusicVolume != null || this.streamAlarmVolume != null || this.streamNotificationVolume != null || this.ringerMode != null || this.interruptionFilter != null);
    }
    
    // Whole minutes until the alarm fires, plus one.
    public final long getMinutesRemaining() {
        // toMinutes truncates toward zero. At 90,000 ms ahead it gives 1 and the method returns 2;
        // at 30,000 ms ahead, or 30,000 ms in the past, it gives 0 and the method returns 1. The
        // result reaches 0 or less only once the fire time is at least a minute past.
        return TimeUnit.MILLISECONDS.toMinutes(this.date - System.currentTimeMillis()) + 1L;
    }

    public final long getMillisRemaining() {
        // Turns negative once the fire time has passed. With the default date of -1 it returns the
        // negated current time minus one.
        return this.date - System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise the other object must be a ChildAlarmEntity
        // with every primitive field equal and every setting equal, where Intrinsics.areEqual
        // counts two nulls as equal.
        if (this != other) {
            if (other instanceof ChildAlarmEntity) {
                ChildAlarmEntity that = (ChildAlarmEntity) other;
                if (childAlarmId == that.childAlarmId && parentAlarmId == that.parentAlarmId && day == that.day
                        && date == that.date && alarmType == that.alarmType
                        && Intrinsics.areEqual(streamSystemVolume, that.streamSystemVolume)
                        && Intrinsics.areEqual(streamRingVolume, that.streamRingVolume)
                        && Intrinsics.areEqual(streamMusicVolume, that.streamMusicVolume)
                        && Intrinsics.areEqual(streamAlarmVolume, that.streamAlarmVolume)
                        && Intrinsics.areEqual(streamNotificationVolume, that.streamNotificationVolume)
                        && Intrinsics.areEqual(ringerMode, that.ringerMode)
                        && Intrinsics.areEqual(interruptionFilter, that.interruptionFilter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and lets int overflow wrap. A
        // null setting adds 0, the same as an Integer 0, so equal objects hash alike while a null
        // and a zero in the same slot collide.
        int result = ((((Long.hashCode(childAlarmId) * 31 + Long.hashCode(parentAlarmId)) * 31 + day) * 31
                + Long.hashCode(date)) * 31 + alarmType) * 31;
        result = (result + (streamSystemVolume != null ? streamSystemVolume.hashCode() : 0)) * 31;
        result = (result + (streamRingVolume != null ? streamRingVolume.hashCode() : 0)) * 31;
        result = (result + (streamMusicVolume != null ? streamMusicVolume.hashCode() : 0)) * 31;
        result = (result + (streamAlarmVolume != null ? streamAlarmVolume.hashCode() : 0)) * 31;
        result = (result + (streamNotificationVolume != null ? streamNotificationVolume.hashCode() : 0)) * 31;
        result = (result + (ringerMode != null ? ringerMode.hashCode() : 0)) * 31;
        return result + (interruptionFilter != null ? interruptionFilter.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and prints null for absent settings.
        return "ChildAlarmEntity(childAlarmId=" + childAlarmId + ", parentAlarmId=" + parentAlarmId + ", day=" + day
                + ", date=" + date + ", alarmType=" + alarmType + ", streamSystemVolume=" + streamSystemVolume
                + ", streamRingVolume=" + streamRingVolume + ", streamMusicVolume=" + streamMusicVolume
                + ", streamAlarmVolume=" + streamAlarmVolume + ", streamNotificationVolume=" + streamNotificationVolume
                + ", ringerMode=" + ringerMode + ", interruptionFilter=" + interruptionFilter + ")";
    }
}
