/*
 * Immutable value for one stopwatch lap, the row type LapDaoImpl writes and reads back; equals,
 * hashCode and toString all use the three fields.
 */
package com.renmero.alarm.stopwatch.data;

/**
 * @property number Lap count.
 * @property lapTime Amount of time to complete the current lap.
 * @property accumulatedTime Elapsed timer value when this lap was taken.
 */
public final class Lap {
    private final int number;
    private final long lapTime;
    private final long accumulatedTime;

    /**
     * Values are stored as given with no range checks, so a negative lap time is kept as is.
     */
    public Lap(int number, long lapTime, long accumulatedTime) {
        this.number = number;
        this.lapTime = lapTime;
        this.accumulatedTime = accumulatedTime;
    }

    public long getAccumulatedTime() {
        return accumulatedTime;
    }

    public long getLapTime() {
        return lapTime;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Lap) {
                Lap other = (Lap) o;
                if (number == other.number && lapTime == other.lapTime && accumulatedTime == other.accumulatedTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds both halves of each long; Lap(1, 5, 5) gives (31 + 5) * 31 + 5 =
        // 1121.
        return (number * 31 + Long.hashCode(lapTime)) * 31 + Long.hashCode(accumulatedTime);
    }

    @Override
    public String toString() {
        return "Lap(number=" + number + ", lapTime=" + lapTime + ", accumulatedTime=" + accumulatedTime + ")";
    }
}
