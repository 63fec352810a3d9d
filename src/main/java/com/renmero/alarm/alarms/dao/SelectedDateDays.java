/*
 * Pairs a nullable day number with a nullable date as an immutable value. Both fields are used for
 * comparing, hashing and printing, so instances work as keys or can be deduplicated in sets.
 */
package com.renmero.alarm.alarms.dao;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDateDays {

    private final Integer day;
    private final Long date;

    public SelectedDateDays(Integer day, Long date) {
        this.day = day;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelectedDateDays) {
                SelectedDateDays that = (SelectedDateDays) other;
                if (Intrinsics.areEqual(day, that.day) && Intrinsics.areEqual(date, that.date)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 here, and equality counts two nulls as equal, so any two instances
        // with both fields null are equal.
        int result = (day != null ? day.hashCode() : 0) * 31;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SelectedDateDays(day=" + day + ", date=" + date + ")";
    }
}
