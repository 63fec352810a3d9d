// Stand-in for PrimeCalendar (com.aminography.primecalendar), which no registry serves: the civil
// (Gregorian) calendar on java.util.Calendar, with the members this app calls.
package com.aminography.primecalendar.common;

public enum CalendarType {
    CIVIL
}
