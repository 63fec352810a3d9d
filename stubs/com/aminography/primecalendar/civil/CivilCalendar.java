// Stand-in for PrimeCalendar (com.aminography.primecalendar), which no registry serves: the civil
// (Gregorian) calendar on java.util.Calendar, with the members this app calls.
package com.aminography.primecalendar.civil;

import com.aminography.primecalendar.PrimeCalendar;

import java.util.GregorianCalendar;

/** The Gregorian calendar, set to now when made. */
public class CivilCalendar extends PrimeCalendar {
    public CivilCalendar() {
        super(new GregorianCalendar());
    }

    @Override
    public CivilCalendar clone() {
        CivilCalendar copy = new CivilCalendar();
        copy.setFirstDayOfWeek(getFirstDayOfWeek());
        copy.setTimeInMillis(getTimeInMillis());
        return copy;
    }
}
