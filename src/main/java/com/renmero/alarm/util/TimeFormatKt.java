/*
 * Text helpers for clock display: two-digit padding, a greeting chosen by the current hour, and
 * timestamp formatting that follows the device's 12- or 24-hour setting.
 */
package com.renmero.alarm.util;

import android.content.Context;

import com.renmero.alarm.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatKt {
    /**
     * Pads only values below 10: 7 gives "07", 12 gives "12" and 100 stays "100".
     */
    public static final String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Hour bands: 6–10 morning, 11–16 afternoon, 17–22 evening, and 23 plus 0–5 night, so 5:59
     * still counts as night.
     */
    public static final String greeting(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        String greeting;
        if (6 <= timeOfDay && 10 >= timeOfDay) {
            greeting = context.getString(R.string.morning_greeting);
            Intrinsics.checkNotNullExpressionValue(greeting, "context.getString(R.string.morning_greeting)");
        } else if (11 <= timeOfDay && 16 >= timeOfDay) {
            greeting = context.getString(R.string.afternoon_greeting);
            Intrinsics.checkNotNullExpressionValue(greeting, "context.getString(R.string.afternoon_greeting)");
        } else if (17 <= timeOfDay && 22 >= timeOfDay) {
            greeting = context.getString(R.string.evening_greeting);
            Intrinsics.checkNotNullExpressionValue(greeting, "context.getString(R.string.evening_greeting)");
        } else {
            greeting = context.getString(R.string.night_greeting);
            Intrinsics.checkNotNullExpressionValue(greeting, "context.getString(R.string.night_greeting)");
        }

        return greeting;
    }

    public static final String formatTime(Context context, long timestamp) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Monday 14:30 gives "Mon 14:30" or, in an English locale on a 12-hour clock,
        // "Mon 2:30 PM".
        return formatDateTime(timestamp, context, "EEE HH:mm", "EEE h:mm a");
    }

    /**
     * Builds a new formatter on each call, in the default locale and time zone, so no
     * SimpleDateFormat instance is shared between calls; the 12-hour pattern is used whenever the
     * 24-hour setting is off.
     */
    public static final String formatDateTime(long timestamp, Context context, String format24Hours, String format12Hours) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(format24Hours, "format24Hours");
        Intrinsics.checkNotNullParameter(format12Hours, "format12Hours");
        SimpleDateFormat formatter = !DateUtilsKt.is24HourFormat(context) ? new SimpleDateFormat(format12Hours, Locale.getDefault()) : new SimpleDateFormat(format24Hours, Locale.getDefault());
        // The timestamp is read as epoch milliseconds.
        String formatted = formatter.format(new Date(timestamp));
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(Date(this))");
        return formatted;
    }
}
