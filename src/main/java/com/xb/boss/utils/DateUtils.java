/*
 * Turns a year-month string into the first or last day of that month, formatted yyyy-MM-dd. Each
 * method splits the input on '-', parses the year and the 1-based month, moves a Calendar to that
 * month, sets the day and formats it.
 */
package com.xb.boss.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    //獲取某年某月的第一天
    public static String getFirstDayOfMonth(String currentMonth) {
        // Input must be year then month separated by '-'; a missing part throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String[] s = currentMonth.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        // The minimum DATE value is 1, so this always lands on the first day.
        c.set(Calendar.DAY_OF_MONTH, c.getMinimum(Calendar.DATE));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    //獲取某年某月的最後一天
    public static String getLastDayOfMonth(String currentMonth) {
        String[] s = currentMonth.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        final Calendar c = Calendar.getInstance();
        // avoid rolling into the next month when today's day exceeds the target month's length
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        // getActualMaximum uses the real length of the target month, so February gives 29 in a
        // leap year and 28 otherwise.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

}
