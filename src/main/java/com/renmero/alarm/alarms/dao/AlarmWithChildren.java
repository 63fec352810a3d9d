/*
 * Pairs one AlarmEntity with the list of its ChildAlarmEntity records as a serializable value.
 * Both parts are set once at construction and must be non-null. The list is stored as the same
 * reference that was passed in, so changes made through that list show up here.
 */
package com.renmero.alarm.alarms.dao;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmWithChildren implements Serializable {

  private final AlarmEntity alarm;
  private final List<ChildAlarmEntity> childrenAlarms;

  public final AlarmEntity getAlarm() {
    return this.alarm;
  }

  public final List<ChildAlarmEntity> getChildrenAlarms() {
    return this.childrenAlarms;
  }

  public AlarmWithChildren(AlarmEntity alarm, List<ChildAlarmEntity> childrenAlarms) {
    Intrinsics.checkNotNullParameter(alarm, "alarm");
    Intrinsics.checkNotNullParameter(childrenAlarms, "childrenAlarms");
    this.alarm = alarm;
    this.childrenAlarms = childrenAlarms;
  }

  @Override
  public String toString() {
    return "AlarmWithChildren(alarm=" + this.alarm + ", childrenAlarms=" + this.childrenAlarms + ")";
  }

  @Override
  public int hashCode() {
    AlarmEntity alarmEntity = this.alarm;
    // Combines the two parts as the alarm hash times 31 plus the list hash. The null branches
    // would give 0, though the constructor never stores null.
    int result = (alarmEntity != null ? alarmEntity.hashCode() : 0) * 31;
    List<ChildAlarmEntity> children = this.childrenAlarms;
    return result + (children != null ? children.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AlarmWithChildren) {
        AlarmWithChildren that = (AlarmWithChildren) other;
        // The two are equal only when both the alarm and the list are equal; under List.equals,
        // that means the same children in the same order.
        if (Intrinsics.areEqual(this.alarm, that.alarm)
                && Intrinsics.areEqual(this.childrenAlarms, that.childrenAlarms)) {
          return true;
        }

        return false;
      }

      return false;
    }


    return true;
  }
}
