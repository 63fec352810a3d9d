/*
 * Holds one countdown timer's settings and run state, and derives its remaining time from three
 * numbers: endTime, pauseTime and duration. A timer is active while endTime is above zero. It is
 * counting down while active with pauseTime zero, and paused while active with a nonzero
 * pauseTime. getRemainingMillis picks one of those three states and measures against the clock,
 * the pause instant or the full length. The full length comes from duration or, when that is zero,
 * from the hours, minutes and seconds fields. Equality and hashing cover all fifteen fields, and
 * the five ringtone and label strings are checked non-null by the constructor and by the setters
 * for title, URI and label.
 */
package com.renmero.alarm.timer.data;

import com.renmero.alarm.util.DurationFormatKt;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field can be changed through a setter except id, ringtoneId, ringtonePath and
 * ringtoneArtist, which keep their constructor values.
 */
public final class TimerEntity implements Serializable {
    private int id;

    /**
     * Hours, minutes and seconds set the timer's length only while duration is zero.
     */
    private int hours;

    private int minutes;

    private int seconds;

    /**
     * Wall-clock instant in epoch milliseconds at which the countdown reaches zero, compared
     * against System.currentTimeMillis; zero or below marks the timer inactive.
     */
    private long endTime;

    /**
     * Instant the countdown was paused, on the same clock; zero means not paused, and while paused
     * the remaining time is measured up to this instant instead of now.
     */
    private long pauseTime;

    /**
     * Total length in milliseconds; zero makes getTotalMillis fall back to the hours, minutes and
     * seconds fields.
     */
    private long duration;

    private int status;

    private boolean shouldVibrate;

    private long ringtoneId;

    private String ringtoneTitle;

    private String ringtonePath;

    private String ringtoneArtist;

    private String ringtoneUri;

    private String label;

    /**
     * Example: endTime 100_000 with pauseTime 70_000 gives 30_000 no matter when it is called,
     * while a running timer with the same endTime read at 95_000 gives 5_000. The result goes
     * negative once a running timer passes its end, and an inactive timer reports its full length.
     */
    public final long getRemainingMillis() {
        long endTime;
        long countedUntil;
        if (!isActive()) {
            return getTotalMillis();
        } else if (isCountingDown()) {
            endTime = this.endTime;
            countedUntil = System.currentTimeMillis();
        } else {
            endTime = this.endTime;
            countedUntil = this.pauseTime;
        }
        return endTime - countedUntil;
    }

    /**
     * Example: duration 0 with 1 h, 2 min, 3 s gives 3_600_000 + 120_000 + 3_000 = 3_723_000; any
     * nonzero duration is returned as is and the three fields are ignored.
     */
    public final long getTotalMillis() {
        long duration = this.duration;
        if (duration == 0) {
            duration =
                    TimeUnit.HOURS.toMillis(hours)
                            + (TimeUnit.MINUTES.toMillis(minutes))
                            + (TimeUnit.SECONDS.toMillis(seconds));
        }
        return duration;
    }

    /**
     * Compares only endTime with the clock, so an inactive timer whose endTime is 0 also returns
     * true, and a paused timer returns true once the wall clock passes its endTime.
     */
    public final boolean isExpired() {
        return endTime <= System.currentTimeMillis();
    }

    public TimerEntity(
            final int id,
            final int hours,
            final int minutes,
            final int seconds,
            final long endTime,
            final long pauseTime,
            final long duration,
            final int status,
            final boolean shouldVibrate,
            final long ringtoneId,
            final String ringtoneTitle,
            final String ringtonePath,
            final String ringtoneArtist,
            final String ringtoneUri,
            final String label) {
        // These checks throw before any field is assigned, so a null string never reaches the
        // object.
        Intrinsics.checkNotNullParameter(ringtoneTitle, "ringtoneTitle");
        Intrinsics.checkNotNullParameter(ringtonePath, "ringtonePath");
        Intrinsics.checkNotNullParameter(ringtoneArtist, "ringtoneArtist");
        Intrinsics.checkNotNullParameter(ringtoneUri, "ringtoneUri");
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.endTime = endTime;
        this.pauseTime = pauseTime;
        this.duration = duration;
        this.status = status;
        this.shouldVibrate = shouldVibrate;
        this.ringtoneId = ringtoneId;
        this.ringtoneTitle = ringtoneTitle;
        this.ringtonePath = ringtonePath;
        this.ringtoneArtist = ringtoneArtist;
        this.ringtoneUri = ringtoneUri;
        this.label = label;
    }

    /**
     * Defaults give an inactive timer (endTime 0) of zero length, with vibration on, a preset
     * ringtone and an empty label.
     */
    public TimerEntity() {
        this(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                true,
                -4L,
                "zenith",
                "2131820548",
                "Dr.Alarm",
                "android.resource://com.renmero.alarm/2131820548",
                "");
    }

    public final boolean isActive() {
        return this.endTime > 0;
    }

    /**
     * pauseTime counts only while active; an inactive timer is not counting down whatever
     * pauseTime holds.
     */
    public final boolean isCountingDown() {
        return isActive() && pauseTime == 0;
    }

    /** True while the timer counts down, the same test as isCountingDown. */
    public final boolean isRunning() {
        return isCountingDown();
    }

    /** The time a countdown chronometer counts towards: the end time. */
    public final long getChronometerBase() {
        return this.endTime;
    }

    /** Remaining time as a clock string, never below zero. */
    public final String formatRemaining() {
        // A paused timer yields the same string on every call until its pauseTime or endTime
        // changes.
        long remaining = getRemainingMillis();
        return DurationFormatKt.formatShort(remaining < 0L ? 0L : remaining);
    }

    @Override
    public boolean equals(final Object other) {
        // Compares every field, run state included, so the same timer before and after a pause or
        // resume is not equal.
        return this == other
                || (other instanceof TimerEntity
                        && this.id == ((TimerEntity) other).id
                        && this.hours == ((TimerEntity) other).hours
                        && this.minutes == ((TimerEntity) other).minutes
                        && this.seconds == ((TimerEntity) other).seconds
                        && this.endTime == ((TimerEntity) other).endTime
                        && this.pauseTime == ((TimerEntity) other).pauseTime
                        && this.duration == ((TimerEntity) other).duration
                        && this.status == ((TimerEntity) other).status
                        && this.shouldVibrate == ((TimerEntity) other).shouldVibrate
                        && this.ringtoneId == ((TimerEntity) other).ringtoneId
                        && Intrinsics.areEqual(this.ringtoneTitle, ((TimerEntity) other).ringtoneTitle)
                        && Intrinsics.areEqual(this.ringtonePath, ((TimerEntity) other).ringtonePath)
                        && Intrinsics.areEqual(this.ringtoneArtist, ((TimerEntity) other).ringtoneArtist)
                        && Intrinsics.areEqual(this.ringtoneUri, ((TimerEntity) other).ringtoneUri)
                        && Intrinsics.areEqual(this.label, ((TimerEntity) other).label));
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, in the same order, with the usual 31 multiplier; since
        // most fields are mutable, a timer changed while held in a hash-based collection is no
        // longer found under its old hash.
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.hours);
        result = result * 31 + Integer.hashCode(this.minutes);
        result = result * 31 + Integer.hashCode(this.seconds);
        result = result * 31 + Long.hashCode(this.endTime);
        result = result * 31 + Long.hashCode(this.pauseTime);
        result = result * 31 + Long.hashCode(this.duration);
        result = result * 31 + Integer.hashCode(this.status);
        result = result * 31 + (this.shouldVibrate ? 1 : 0);
        result = result * 31 + Long.hashCode(this.ringtoneId);
        String value = this.ringtoneTitle;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.ringtonePath;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.ringtoneArtist;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.ringtoneUri;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.label;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TimerEntity(id="
                + id
                + ", hours="
                + hours
                + ", minutes="
                + minutes
                + ", seconds="
                + seconds
                + ", endTime="
                + endTime
                + ", pauseTime="
                + pauseTime
                + ", duration="
                + duration
                + ", status="
                + status
                + ", shouldVibrate="
                + shouldVibrate
                + ", ringtoneId="
                + ringtoneId
                + ", ringtoneTitle="
                + ringtoneTitle
                + ", ringtonePath="
                + ringtonePath
                + ", ringtoneArtist="
                + ringtoneArtist
                + ", ringtoneUri="
                + ringtoneUri
                + ", label="
                + label
                + ")";
    }

    public final int getId() {
        return this.id;
    }

    public final int getHours() {
        return this.hours;
    }

    public final void setHours(int hours) {
        this.hours = hours;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getPauseTime() {
        return this.pauseTime;
    }

    public final void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final boolean getShouldVibrate() {
        return this.shouldVibrate;
    }

    public final void setShouldVibrate(boolean shouldVibrate) {
        this.shouldVibrate = shouldVibrate;
    }

    public final long getRingtoneId() {
        return this.ringtoneId;
    }

    public final String getRingtoneTitle() {
        return this.ringtoneTitle;
    }

    public final void setRingtoneTitle(String ringtoneTitle) {
        Intrinsics.checkNotNullParameter(ringtoneTitle, "<set-?>");
        this.ringtoneTitle = ringtoneTitle;
    }

    public final String getRingtonePath() {
        return this.ringtonePath;
    }

    public final String getRingtoneArtist() {
        return this.ringtoneArtist;
    }

    public final String getRingtoneUri() {
        return this.ringtoneUri;
    }

    public final void setRingtoneUri(String ringtoneUri) {
        Intrinsics.checkNotNullParameter(ringtoneUri, "<set-?>");
        this.ringtoneUri = ringtoneUri;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }
}
