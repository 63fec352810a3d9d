/*
 * Date helpers that read the default Calendar, the system 24-hour setting and the stored
 * first-day-of-week preference afresh on every call, with no cached state.
 */
package com.renmero.alarm.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtilsKt {
    private static final int MILLIS_PER_SECOND = 1000;

    private static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    private static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    private static final String ISO_DATE_PATTERN = "yyyy-MM-dd";

    public DateUtilsKt() {
    }

    /**
     * Week 1 is odd, so where a year has a week 53, the turn of the year gives two odd weeks in a
     * row.
     */
    public static final Parity getWeekParity() {
        int weekNumber = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        return weekNumber % 2 == 0 ? Parity.EVEN : Parity.ODD;
    }

    public static final boolean is24HourFormat(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return DateFormat.is24HourFormat(context);
    }

    public static final boolean isWeekStartingSunday() {
        boolean startsOnSunday;
        // Labelled block: break resolve skips the locale lookup once a stored value has decided.
        resolve: {
            String firstDay = AppPreferences.instance.getFirstDayOfWeek();
            // Any other stored value falls through to the locale.
            switch (firstDay.hashCode()) {
                // 48 and 49 are the String hash codes of "0" and "1"; the equals call guards
                // against other strings with the same hash.
                case 48:
                    if (firstDay.equals("0")) {
                        startsOnSunday = true;
                        break resolve;
                    }
                    // A hash match that is not "0" leaves the switch and reaches the locale
                    // lookup.
                    break;
                case 49:
                    if (firstDay.equals("1")) {
                        startsOnSunday = false;
                        break resolve;
                    }
            }

            // No explicit preference: follow the locale's first day of the week.
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
            startsOnSunday = Calendar.SUNDAY == calendar.getFirstDayOfWeek();
        }

        return startsOnSunday;
    }
}
