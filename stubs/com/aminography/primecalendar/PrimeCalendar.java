// Stand-in for PrimeCalendar (com.aminography.primecalendar), which no registry serves: the civil
// (Gregorian) calendar on java.util.Calendar, with the members this app calls.
package com.aminography.primecalendar;

import java.util.Calendar;

public abstract class PrimeCalendar {
    protected final Calendar calendar;

    protected PrimeCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public int getFirstDayOfWeek() {
        return calendar.getFirstDayOfWeek();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    /** Adds amount to the java.util.Calendar field given (Calendar.YEAR, Calendar.DAY_OF_MONTH...). */
    public void add(int field, int amount) {
        calendar.add(field, amount);
    }

    /** A copy of this calendar at the same time. */
    @Override
    public abstract PrimeCalendar clone();
}
