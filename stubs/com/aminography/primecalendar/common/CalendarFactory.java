// Stand-in for PrimeCalendar (com.aminography.primecalendar), which no registry serves: the civil
// (Gregorian) calendar on java.util.Calendar, with the members this app calls.
package com.aminography.primecalendar.common;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.civil.CivilCalendar;

public final class CalendarFactory {
    private CalendarFactory() {
    }

    /** A calendar of the given type, set to now. */
    public static PrimeCalendar newInstance(CalendarType type) {
        switch (type) {
            case CIVIL:
            default:
                return new CivilCalendar();
        }
    }
}
