package com.belrovio.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server come as unix timestamps in seconds (a long, or digits in a string; 13
 * digits are taken as milliseconds) or as dates like "2023-05-12 10:00:00". An unreadable time
 * formats to "".
 */
public class DateUtils {

    /**
     * Tried longest first: parse accepts a match on the start of the text, so "yyyy-MM-dd" alone
     * would read "2023-05-12 10:00:00" and drop the time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * This month as "MM", e.g. "05".
     */
    public static String getCurrentMonth() {
        return format(new Date(), "MM");
    }

    public static String getMonth(String time) {
        return format(parse(time), "MM");
    }

    /**
     * "yyyy-MM", e.g. "2023-05".
     */
    public static String getYearMonth(String time) {
        return format(parse(time), "yyyy-MM");
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String formatDate(String time) {
        return format(parse(time), "yyyy-MM-dd");
    }

    public static String formatDate(long seconds) {
        // Seconds become milliseconds here; passing milliseconds would land far in the future.
        return format(new Date(seconds * 1000L), "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime(String time) {
        return format(parse(time), "yyyy-MM-dd HH:mm");
    }

    /**
     * "HH:mm", e.g. "10:00".
     */
    public static String formatTime(String time) {
        return format(parse(time), "HH:mm");
    }

    public static String formatTime(long seconds) {
        return format(new Date(seconds * 1000L), "HH:mm");
    }

    /**
     * The hour without a leading zero, e.g. "9" for 09:30.
     */
    public static String formatHour(String time) {
        return format(parse(time), "H");
    }

    /**
     * "yyyy-MM-dd" as "M月d日", e.g. "2023-05-01" gives "5月1日".
     */
    public static String toReleaseTime(String date) {
        return format(parse(date), "M月d日");
    }

    /**
     * Milliseconds from now until the time, negative once it has passed; 0 when it cannot be
     * read with the pattern.
     */
    public static long getTimeLeft(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        if (TextUtils.isDigitsOnly(time)) {
            long value = Long.parseLong(time);
            // e.g. "1700000000" (10 digits) is seconds and is multiplied by 1000; 13 or more
            // digits are used as they are.
            return new Date(time.length() >= 13 ? value : value * 1000L);
        }
        for (String pattern : PATTERNS) {
            try {
                // A new formatter per call, as SimpleDateFormat keeps parse state and cannot be
                // shared across threads.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        // Locale.CHINA fixes the output whatever the device language; the time zone is the
        // device's.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
