/*
 * Holds one alarm's settings as a mutable, serializable value, mostly as int codes: time of day,
 * snooze and bedtime options, ringtone details and wake-up test data. Besides plain accessors, it
 * derives three answers from those fields: whether the alarm may be edited, whether bedtime mode
 * is on, and the bedtime instant. The default values live in the mask constructor, which the
 * no-argument constructor calls with every bit set. equals, hashCode and toString each cover all
 * fields in declaration order, so a new field must be added to each of them and to both
 * constructors.
 */
package com.renmero.alarm.alarms.dao;

import java.io.Serializable;
import java.util.Calendar;

import com.renmero.alarm.selection.SelectionConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmEntity implements Serializable {

    /**
     * Read-only after construction, because there is no setter; it defaults to 0.
     */
    private long alarmId;
    /**
     * Status code read by isChangeable; setStatus stores any int without checking it.
     */
    private int status;
    /**
     * Hour and minute of the alarm, stored without range checks and passed straight to Calendar by
     * getBedTimeMillis. The defaults 7 and 0 give 07:00.
     */
    private int hours;
    private int minutes;
    private String description;
    private int vibroMode;
    /**
     * Number of minutes before the alarm at which bedtime starts. The default, -1, turns bedtime
     * mode off in isBedTimeModeActive.
     */
    private int silencePeriod;
    private int snoozePeriod;
    private int wakeUpTest;
    private int gradualIncreasingVolume;
    /**
     * Raw int flag with no setter, returned by isRandom; it defaults to 0.
     */
    private int random;
    private int type;
    private int weekNumber;
    /**
     * Each bedtime flag counts as on only when it equals exactly 1. The default 0, and any other
     * value, reads as off.
     */
    private int bedTimeNotification;
    private int bedTimeDnd;
    private int bedTimeOverlay;
    /**
     * There is no setter; the default is -4.
     */
    private long ringtoneId;
    private String ringtoneTitle;
    private String ringtonePath;
    private String ringtoneUri;
    private String ringtoneArtist;
    /**
     * The default is taken from SelectionConfig.getMaxSelection() when the entity is built.
     */
    private int ringtoneVolume;
    private int testType;
    private int testComplexity;
    private String testData;

    /**
     * Starts from the current moment in the default time zone, sets the alarm's hour and minute,
     * then steps back silencePeriod minutes. For 07:00 with silencePeriod 30, the result is today
     * at 06:30. The seconds and milliseconds of the current moment are kept, because only the hour
     * and minute are set.
     */
    public final long getBedTimeMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, this.hours);
        cal.set(Calendar.MINUTE, this.minutes);
        // add rolls the larger fields back as needed. At 00:10 with silencePeriod 30, the result
        // is 23:40 on the previous day.
        cal.add(Calendar.MINUTE, -this.silencePeriod);
        return cal.getTimeInMillis();
    }

    /**
     * Statuses 1 (fired) and 2 (snoozed) cannot be changed. Every other value, including the default
     * 0, counts as changeable.
     */
    public final boolean isChangeable() {
        return this.status != 2 && this.status != 1;
    }

    /**
     * Needs a silencePeriod other than -1 and at least one flag equal to 1. With silencePeriod 30
     * and only bedTimeDnd at 1 the result is true; with silencePeriod -1 it is false whatever the
     * flags are.
     */
    public final boolean isBedTimeModeActive() {
        return this.silencePeriod != -1 && (this.bedTimeNotification == 1 || this.bedTimeDnd == 1 || this.bedTimeOverlay == 1);
    }

    public final boolean isBedTimeNotification() {
        return this.bedTimeNotification == 1;
    }

    public final boolean isBedTimeDnd() {
        return this.bedTimeDnd == 1;
    }

    public final boolean isBedTimeOverlay() {
        return this.bedTimeOverlay == 1;
    }

    /**
     * Returns the stored int as it is, not a boolean.
     */
    public final int isRandom() {
        return this.random;
    }

    public final long getAlarmId() {
        return this.alarmId;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Accepts any int, including 1 and 2, which make isChangeable return false.
     */
    public final void setStatus(int value) {
        this.status = value;
    }

    public final int getHours() {
        return this.hours;
    }

    public final void setHours(int value) {
        this.hours = value;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setMinutes(int value) {
        this.minutes = value;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String value) {
        // The String setters reject null, which keeps the non-null state that the constructor sets
        // up.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.description = value;
    }

    public final int getVibroMode() {
        return this.vibroMode;
    }

    public final void setVibroMode(int value) {
        this.vibroMode = value;
    }

    public final int getSilencePeriod() {
        return this.silencePeriod;
    }

    public final void setSilencePeriod(int value) {
        this.silencePeriod = value;
    }

    public final int getSnoozePeriod() {
        return this.snoozePeriod;
    }

    public final void setSnoozePeriod(int value) {
        this.snoozePeriod = value;
    }

    public final int getWakeUpTest() {
        return this.wakeUpTest;
    }

    public final void setWakeUpTest(int value) {
        this.wakeUpTest = value;
    }

    public final int getGradualIncreasingVolume() {
        return this.gradualIncreasingVolume;
    }

    public final void setGradualIncreasingVolume(int value) {
        this.gradualIncreasingVolume = value;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final int getWeekNumber() {
        return this.weekNumber;
    }

    public final void setWeekNumber(int value) {
        this.weekNumber = value;
    }

    public final int getBedTimeNotification() {
        return this.bedTimeNotification;
    }

    public final void setBedTimeNotification(int value) {
        this.bedTimeNotification = value;
    }

    public final int getBedTimeDnd() {
        return this.bedTimeDnd;
    }

    public final void setBedTimeDnd(int value) {
        this.bedTimeDnd = value;
    }

    public final int getBedTimeOverlay() {
        return this.bedTimeOverlay;
    }

    public final void setBedTimeOverlay(int value) {
        this.bedTimeOverlay = value;
    }

    public final String getRingtoneTitle() {
        return this.ringtoneTitle;
    }

    public final void setRingtoneTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.ringtoneTitle = value;
    }

    public final long getRingtoneId() {
        return this.ringtoneId;
    }

    /**
     * ringtonePath and ringtoneArtist have only getters, so they keep the values they were built
     * with.
     */
    public final String getRingtonePath() {
        return this.ringtonePath;
    }

    public final String getRingtoneUri() {
        return this.ringtoneUri;
    }

    public final void setRingtoneUri(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.ringtoneUri = value;
    }

    public final String getRingtoneArtist() {
        return this.ringtoneArtist;
    }

    public final int getRingtoneVolume() {
        return this.ringtoneVolume;
    }

    public final void setRingtoneVolume(int value) {
        this.ringtoneVolume = value;
    }

    /**
     * testType has no setter either.
     */
    public final int getTestType() {
        return this.testType;
    }

    public final int getTestComplexity() {
        return this.testComplexity;
    }

    public final void setTestComplexity(int value) {
        this.testComplexity = value;
    }

    public final String getTestData() {
        return this.testData;
    }

    public final void setTestData(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.testData = value;
    }

    /**
     * Stores every argument as given, with no range checks. Out-of-range hours or minutes are
     * kept, and Calendar only rolls them over inside getBedTimeMillis.
     */
    public AlarmEntity(long alarmId, int status, int hours, int minutes, String description, int vibroMode, int silencePeriod, int snoozePeriod, int wakeUpTest, int gradualIncreasingVolume, int random, int type, int weekNumber, int bedTimeNotification, int bedTimeDnd, int bedTimeOverlay, long ringtoneId, String ringtoneTitle, String ringtonePath, String ringtoneUri, String ringtoneArtist, int ringtoneVolume, int testType, int testComplexity, String testData) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(ringtoneTitle, "ringtoneTitle");
        Intrinsics.checkNotNullParameter(ringtonePath, "ringtonePath");
        Intrinsics.checkNotNullParameter(ringtoneUri, "ringtoneUri");
        Intrinsics.checkNotNullParameter(ringtoneArtist, "ringtoneArtist");
        Intrinsics.checkNotNullParameter(testData, "testData");
        this.alarmId = alarmId;
        this.status = status;
        this.hours = hours;
        this.minutes = minutes;
        this.description = description;
        this.vibroMode = vibroMode;
        this.silencePeriod = silencePeriod;
        this.snoozePeriod = snoozePeriod;
        this.wakeUpTest = wakeUpTest;
        this.gradualIncreasingVolume = gradualIncreasingVolume;
        this.random = random;
        this.type = type;
        this.weekNumber = weekNumber;
        this.bedTimeNotification = bedTimeNotification;
        this.bedTimeDnd = bedTimeDnd;
        this.bedTimeOverlay = bedTimeOverlay;
        this.ringtoneId = ringtoneId;
        this.ringtoneTitle = ringtoneTitle;
        this.ringtonePath = ringtonePath;
        this.ringtoneUri = ringtoneUri;
        this.ringtoneArtist = ringtoneArtist;
        this.ringtoneVolume = ringtoneVolume;
        this.testType = testType;
        this.testComplexity = testComplexity;
        this.testData = testData;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public AlarmEntity(long alarmId, int status, int hours, int minutes, String description, int vibroMode, int silencePeriod, int snoozePeriod,
            int wakeUpTest, int gradualIncreasingVolume, int random, int type, int weekNumber, int bedTimeNotification, int bedTimeDnd, int bedTimeOverlay,
            long ringtoneId, String ringtoneTitle, String ringtonePath, String ringtoneUri, String ringtoneArtist, int ringtoneVolume, int testType,
            int testComplexity, String testData, int mask, DefaultConstructorMarker marker) {
        // The bit with value 2 to the power i stands for parameter i, counting from alarmId at 1
        // up to testData at 16777216. For mask 6, status becomes 0 and hours becomes 7, and every
        // other argument is passed through unchanged. Defaults are put in place before the main
        // constructor's null checks run, so a null string whose bit is set is accepted.
        this((mask & 1) != 0 ? 0L : alarmId,
                (mask & 2) != 0 ? 0 : status,
                (mask & 4) != 0 ? 7 : hours,
                (mask & 8) != 0 ? 0 : minutes,
                (mask & 16) != 0 ? "" : description,
                (mask & 32) != 0 ? 1 : vibroMode,
                (mask & 64) != 0 ? -1 : silencePeriod,
                (mask & 128) != 0 ? 10 : snoozePeriod,
                (mask & 256) != 0 ? 0 : wakeUpTest,
                (mask & 512) == 0 ? gradualIncreasingVolume : 1,
                (mask & 1024) != 0 ? 0 : random,
                (mask & 2048) != 0 ? 3 : type,
                (mask & 4096) != 0 ? 0 : weekNumber,
                (mask & 8192) != 0 ? 0 : bedTimeNotification,
                (mask & 16384) != 0 ? 0 : bedTimeDnd,
                (mask & 32768) != 0 ? 0 : bedTimeOverlay,
                (mask & 65536) != 0 ? -4L : ringtoneId,
                (mask & 131072) != 0 ? "zenith" : ringtoneTitle,
                (mask & 262144) != 0 ? "2131820548" : ringtonePath,
                (mask & 524288) != 0 ? "android.resource://com.renmero.alarm/2131820548" : ringtoneUri,
                (mask & 1048576) != 0 ? "Dr.Alarm" : ringtoneArtist,
                (mask & 2097152) != 0 ? SelectionConfig.getMaxSelection() : ringtoneVolume,
                (mask & 4194304) != 0 ? 0 : testType,
                (mask & 8388608)  != 0 ? 0 : testComplexity,
                (mask & 16777216) != 0 ? "" : testData
        );
    }

    public AlarmEntity() {
        // 33554431 is 2 to the 25th minus 1, which sets all 25 mask bits. Every value passed here,
        // each null string included, is therefore replaced by its default before the null checks
        // run.
        this(0L, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, null, null, null, null, 0, 0, 0, null, 33554431,  null);
    }

    @Override
    public String toString() {
        // Labels random as isRandom and bedTimeDnd as bedTimeDND, which differ from the field
        // names.
        return "AlarmEntity(alarmId=" + this.alarmId + ", status=" + this.status + ", hours=" + this.hours + ", minutes=" + this.minutes + ", description=" + this.description + ", vibroMode=" + this.vibroMode + ", silencePeriod=" + this.silencePeriod + ", snoozePeriod=" + this.snoozePeriod + ", wakeUpTest=" + this.wakeUpTest + ", gradualIncreasingVolume=" + this.gradualIncreasingVolume + ", isRandom=" + this.random + ", type=" + this.type + ", weekNumber=" + this.weekNumber + ", bedTimeNotification=" + this.bedTimeNotification + ", bedTimeDND=" + this.bedTimeDnd + ", bedTimeOverlay=" + this.bedTimeOverlay + ", ringtoneId=" + this.ringtoneId + ", ringtoneTitle=" + this.ringtoneTitle + ", ringtonePath=" + this.ringtonePath + ", ringtoneUri=" + this.ringtoneUri + ", ringtoneArtist=" + this.ringtoneArtist + ", ringtoneVolume=" + this.ringtoneVolume + ", testType=" + this.testType + ", testComplexity=" + this.testComplexity + ", testData=" + this.testData + ")";
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the same 25 fields that equals compares, in declaration
        // order. Long.hashCode folds each 64-bit id into an int by xoring its two halves, and a
        // null string adds 0.
        int result = Long.hashCode(this.alarmId);
        result = result * 31 + this.status;
        result = result * 31 + this.hours;
        result = result * 31 + this.minutes;
        String text = this.description;
        int combined;
        result = ((((((((((((result * 31 + (text != null ? text.hashCode() : 0)) * 31 + this.vibroMode) * 31
                + this.silencePeriod) * 31 + this.snoozePeriod) * 31
                + this.wakeUpTest) * 31 + this.gradualIncreasingVolume)
                * 31 + this.random) * 31 + this.type) * 31 + this.weekNumber) * 31
                + this.bedTimeNotification) * 31 + this.bedTimeDnd)
                * 31 + this.bedTimeOverlay) * 31 + Long.hashCode(this.ringtoneId);
        text = this.ringtoneTitle;
        // Gives the same result as result * 31 plus the title's hash, with the * 31 for the next
        // field applied in advance. Each step after this adds one hash and multiplies again.
        combined = ((text != null ? text.hashCode() : 0) + result * 31) * 31;
        text = this.ringtonePath;
        combined = (combined + (text != null ? text.hashCode() : 0)) * 31;
        text = this.ringtoneUri;
        combined = (combined + (text != null ? text.hashCode() : 0)) * 31;
        text = this.ringtoneArtist;
        combined = ((((combined + (text != null ? text.hashCode() : 0))
                * 31 + this.ringtoneVolume) * 31
                + this.testType) * 31 + this.testComplexity) * 31;
        text = this.testData;
        return combined + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // An identical reference returns true at once. Otherwise the other object must be an
        // AlarmEntity with every field equal, and strings are compared null-safely with
        // Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof AlarmEntity) {
                AlarmEntity that = (AlarmEntity) other;
                if (this.alarmId == that.alarmId && this.status == that.status
                        && this.hours == that.hours && this.minutes == that.minutes
                        && Intrinsics.areEqual(this.description, that.description)
                        && this.vibroMode == that.vibroMode
                        && this.silencePeriod == that.silencePeriod
                        && this.snoozePeriod == that.snoozePeriod
                        && this.wakeUpTest == that.wakeUpTest
                        && this.gradualIncreasingVolume == that.gradualIncreasingVolume
                        && this.random == that.random && this.type == that.type
                        && this.weekNumber == that.weekNumber
                        && this.bedTimeNotification == that.bedTimeNotification
                        && this.bedTimeDnd == that.bedTimeDnd
                        && this.bedTimeOverlay == that.bedTimeOverlay
                        && this.ringtoneId == that.ringtoneId
                        && Intrinsics.areEqual(this.ringtoneTitle, that.ringtoneTitle)
                        && Intrinsics.areEqual(this.ringtonePath, that.ringtonePath)
                        && Intrinsics.areEqual(this.ringtoneUri, that.ringtoneUri)
                        && Intrinsics.areEqual(this.ringtoneArtist, that.ringtoneArtist)
                        && this.ringtoneVolume == that.ringtoneVolume
                        && this.testType == that.testType
                        && this.testComplexity == that.testComplexity
                        && Intrinsics.areEqual(this.testData, that.testData)) {
                    return true;
                }
                return false;
            }

            return false;
        }

        return true;
    }
}
