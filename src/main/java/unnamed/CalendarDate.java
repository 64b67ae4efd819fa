/*
 * Wraps a Calendar set from a Date so callers can step by days and read the fields in Date's old
 * numbering; for example, a YEAR of 2000 reads as 100.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A day, in the terms of java.util.Date: years since 1900, months from 0, the day of the month. */
public final class CalendarDate {
    private final Calendar calendar = Calendar.getInstance();

    public CalendarDate(Date date) {
        calendar.setTime(date);
    }

    public void addDays(int days) {
        // Adding to DAY_OF_MONTH rolls over into the month and year, so adding 1 to the last day
        // of month 11 gives day 1 of month 0 of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR) - 1900;
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
