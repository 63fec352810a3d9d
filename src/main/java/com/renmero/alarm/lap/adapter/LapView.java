/*
 * An immutable value that holds one lap's number and its two formatted time strings, with equality
 * and hashing over all three fields.
 */
package com.renmero.alarm.lap.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class LapView {

    private final int number;

    private final String lapTime;

    private final String accumulatedTime;

    /**
     * Null strings are rejected here, so neither getter ever returns null.
     */
    public LapView(int number, String lapTime, String accumulatedTime) {
        Intrinsics.checkNotNullParameter(lapTime, "lapTime");
        Intrinsics.checkNotNullParameter(accumulatedTime, "accumulatedTime");
        this.number = number;
        this.lapTime = lapTime;
        this.accumulatedTime = accumulatedTime;
    }

    public final String getAccumulatedTime() {
        return accumulatedTime;
    }

    public final String getLapTime() {
        return lapTime;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * Returns true for the same instance, or for another LapView with the same number and equal
     * lapTime and accumulatedTime strings; any other object gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LapView) {
                LapView other = (LapView) o;
                if (this.number != other.number || !Intrinsics.areEqual(this.lapTime, other.lapTime) || !Intrinsics.areEqual(this.accumulatedTime, other.accumulatedTime)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "LapView(number=" + this.number + ", lapTime=" + this.lapTime + ", accumulatedTime=" + this.accumulatedTime + ")";
    }

    /**
     * Combines the fields as (number*31 + hash of lapTime)*31 + hash of accumulatedTime, and a
     * null string counts as 0. For example, lap number 2 starts the sum at 62 before the lapTime
     * hash is added.
     */
    @Override
    public int hashCode() {
        int result = this.number * 31;
        String str = this.lapTime;
        int result2 = 0;
        int result3 = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.accumulatedTime;
        if (str2 != null) {
            result2 = str2.hashCode();
        }
        return result3 + result2;
    }
}
