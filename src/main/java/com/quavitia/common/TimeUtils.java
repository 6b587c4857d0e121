package com.quavitia.common;

public class TimeUtils {

    /**
     * Whole days and hours of a span given in days, e.g. 3.5 gives "3 days 12 hours".
     */
    public static String getDaysAndHours(double days, String daysWord, String hoursWord) {
        int hours = (int) (days * 24);
        return hours / 24 + " " + daysWord + " " + hours % 24 + " " + hoursWord;
    }
}
