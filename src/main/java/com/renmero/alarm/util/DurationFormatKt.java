/*
 * Splits millisecond durations into day, hour, minute, second and milli parts and renders them
 * three ways. formatClock is an unrounded clock with hundredths. formatAbbrev is localized text
 * rounded to the nearest minute. formatShort gives mm:ss or hh:mm:ss rounded to the nearest
 * second. formatClock and formatShort drop whole days and show only the hours left over.
 */
package com.renmero.alarm.util;

import android.content.Context;

import com.renmero.alarm.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DurationFormatKt {

    public static final long[] splitDuration(long toSplit) {
        return splitDurationUnits(toSplit, TimeUnit.MILLISECONDS, true);
    }

    /**
     * Each unit is taken modulo its range, with days uncapped; when round is set, 500 ms or more
     * carries one second up through minutes, hours and days, so 3_599_600 ms becomes 1 h 0 min 0 s
     * with millis 0.
     */
    private static final long[] splitDurationUnits(long toSplit, TimeUnit unit, boolean round) {
        long days = unit.toDays(toSplit);
        long hours = unit.toHours(toSplit) % 24;
        long minutes = unit.toMinutes(toSplit) % 60;
        long seconds = unit.toSeconds(toSplit) % 60;
        long millis = unit.toMillis(toSplit) % 1000;
        if (round && millis >= 500L) {
            seconds++;
            millis = 0;
            if (seconds == 60L) {
                seconds = 0;
                minutes++;
                if (minutes == 60L) {
                    minutes = 0;
                    hours++;
                    if (hours == 24L) {
                        hours = 0;
                        days++;
                    }
                }
            }
        }
        return new long[] { days, hours, minutes, seconds, millis };
    }

    /**
     * Chooses among eight format strings by which of days, hours and minutes are zero; seconds
     * never count, and all three at zero selects the less-than-one-minute string.
     */
    private static final int abbrevResId(long days, long hours, long minutes) {
        if (days != 0L) {
            if (hours == 0L) {
                if (minutes == 0L) {
                    return R.string.abbrev_days;
                } else {
                    return R.string.abbrev_days_and_minutes;
                }
            } else {
                if (minutes == 0L) {
                    return R.string.abbrev_days_and_hours;
                } else {
                    return R.string.abbrev_days_hours_and_minutes;
                }
            }
        } else {
            if (hours == 0L) {
                if (minutes == 0L) {
                    return R.string.abbrev_less_than_one_minute;
                } else {
                    return R.string.abbrev_minutes;
                }
            } else {
                if (minutes == 0L) {
                    return R.string.abbrev_hours;
                } else {
                    return R.string.abbrev_hours_and_minutes;
                }
            }
        }
    }

    public static final long oneMinuteMillis() {
        return TimeUnit.MINUTES.toMillis(1);
    }

    /**
     * Unrounded, with millis cut to hundredths and whole days dropped: 3_723_456 ms gives
     * "01:02:03:45" and 62_340 ms gives "01:02:34".
     */
    public static final String formatClock(long toSplit) {
        long[] diff = splitDurationUnits(toSplit, TimeUnit.MILLISECONDS, false);
        long hours = diff[1];
        long minutes = diff[2];
        long seconds = diff[3];
        long hundredths = diff[4] / 10;
        String time;
        String format;
        Object[] args;
        if (hours == 0L) {
            args = new Object[] { minutes, seconds, hundredths };
            format = "%02d:%02d:%02d";
            args = Arrays.copyOf(args, 3);
            time = String.format(format, args);
        } else {
            args = new Object[] { hours, minutes, seconds, hundredths };
            format = "%02d:%02d:%02d:%02d";
            args = Arrays.copyOf(args, 4);
            time = String.format(format, args);
        }

        Intrinsics.checkNotNullExpressionValue(time, "java.lang.String.format(format, *args)");
        return time;
    }

    /**
     * Rounds to the nearest minute in two steps: splitDuration first carries 500 ms into a second,
     * then 31 s or more carries a minute. So 90_400 ms stays 1 minute, while 90_600 ms becomes 1
     * min 31 s and then 2 minutes.
     */
    public static final String formatAbbrev(long toSplit, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        long[] diff = splitDuration(toSplit);
        long days = diff[0];
        long hours = diff[1];
        long minutes = diff[2];
        long seconds = diff[3];
        if (seconds >= 31L) {
            ++minutes;
            if (minutes == 60L) {
                ++hours;
                minutes = 0L;
                if (hours == 24L) {
                    ++days;
                    hours = 0L;
                }
            }
        }

        // All three values are passed whichever string is chosen.
        return context.getString(abbrevResId(days, hours, minutes), days, hours, minutes);
    }

    /**
     * Rounded to the nearest second and without days: 3_599_600 ms gives "01:00:00" and 61_000 ms
     * gives "01:01"; the hours part appears only when it is above zero.
     */
    public static final String formatShort(long toSplit) {
        long[] diff = splitDuration(toSplit);
        StringBuilder durationBuilder = new StringBuilder();
        long hours = diff[1];
        long minutes = diff[2];
        long seconds = diff[3];
        if (hours > 0L) {
            durationBuilder.append(TimeFormatKt.padTwoDigits((int) hours));
            durationBuilder.append(':');
        }

        durationBuilder.append(TimeFormatKt.padTwoDigits((int) minutes));
        durationBuilder.append(":");
        durationBuilder.append(TimeFormatKt.padTwoDigits((int) seconds));
        String result = durationBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "durationBuilder.toString()");
        return result;
    }
}
