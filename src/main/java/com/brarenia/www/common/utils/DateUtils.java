package com.brarenia.www.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of transactions and messages: parsing the server's date strings and the texts shown in
 * lists and titles.
 */
public final class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String LIST = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";

    /**
     * Date strings the server sends, tried in order. The ISO forms are in UTC.
     */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss",
            FULL, LIST, DAY};

    private DateUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Reads a date string of the server: one of the date formats, or seconds or milliseconds
     * since 1970. Null or unreadable text gives null.
     */
    public static Date parseDate(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            // Ten digits or fewer are seconds.
            return new Date(value.length() <= 10 ? number * 1000L : number);
        }
        for (String pattern : SERVER_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            if (pattern.contains("'T'")) {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            sdf.setLenient(false);
            try {
                return sdf.parse(value);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or "" for no date.
     */
    public static String formatDate(Date date) {
        return date == null ? "" : format(FULL).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm" as shown in lists, or "" for no date.
     */
    public static String formatDateForList(Date date) {
        return date == null ? "" : format(LIST).format(date);
    }

    /**
     * The server's date string in the list form; text that cannot be read is shown as it is.
     */
    public static String formatDateForList(String dateStr) {
        Date date = parseDate(dateStr);
        return date == null ? (dateStr == null ? "" : dateStr) : formatDateForList(date);
    }

    /**
     * Title of the day group a date belongs to: "" for today, else "yyyy-MM-dd".
     */
    public static String getDateTitle(Date date) {
        if (date == null) {
            return "";
        }
        String day = format(DAY).format(date);
        return day.equals(format(DAY).format(new Date())) ? "" : day;
    }

    /**
     * The year of the date, "yyyy".
     */
    public static String getYearTitle(Date date) {
        return date == null ? "" : format("yyyy").format(date);
    }

    /**
     * The month of the date, "MM".
     */
    public static String getMonthTitle(Date date) {
        return date == null ? "" : format("MM").format(date);
    }

    public static Calendar getCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * Seconds since 1970.
     */
    public static long getCurrentSecond() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The moment in milliseconds, cut to whole seconds.
     */
    public static Date getDateTimeBySecond(long timeMillis) {
        return new Date(timeMillis / 1000L * 1000L);
    }

    /**
     * Two hours ago, in milliseconds.
     */
    public static long getRecent2hTime() {
        return System.currentTimeMillis() - 2L * 60 * 60 * 1000;
    }

    /**
     * Twenty-four hours ago, in milliseconds.
     */
    public static long getRecent24hTime() {
        return System.currentTimeMillis() - 24L * 60 * 60 * 1000;
    }
}
