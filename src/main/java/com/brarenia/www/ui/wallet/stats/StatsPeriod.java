package com.brarenia.www.ui.wallet.stats;

import java.util.Calendar;

/**
 * Period presets for the wallet stats screen. Each preset yields a time range
 * [from, to] in epoch millis and a grouping granularity: month-level over short
 * ranges, quarter-level over 2 years, and half-year-level over 5 years.
 */
public enum StatsPeriod {

    THIS_MONTH,
    LAST_MONTH,
    LAST_3_MONTHS,
    LAST_6_MONTHS,
    THIS_YEAR,
    LAST_2_YEARS,
    LAST_5_YEARS;

    public static final int GRAN_MONTH = 0;
    public static final int GRAN_QUARTER = 1;
    public static final int GRAN_HALF_YEAR = 2;

    public String shortLabel() {
        switch (this) {
            case THIS_MONTH:
                return "0M";
            case LAST_MONTH:
                return "1M";
            case LAST_3_MONTHS:
                return "3M";
            case LAST_6_MONTHS:
                return "6M";
            case THIS_YEAR:
                return "1Y";
            case LAST_2_YEARS:
                return "2Y";
            case LAST_5_YEARS:
            // Any other constant falls to "5Y", the same label as LAST_5_YEARS.
            default:
                return "5Y";
        }
    }

    public int granularity() {
        switch (this) {
            case THIS_MONTH:
            case LAST_MONTH:
            case LAST_3_MONTHS:
            case LAST_6_MONTHS:
            case THIS_YEAR:
                return GRAN_MONTH;
            case LAST_2_YEARS:
                return GRAN_QUARTER;
            case LAST_5_YEARS:
            // Unmatched constants get half-year grouping, like LAST_5_YEARS.
            default:
                return GRAN_HALF_YEAR;
        }
    }

    /**
     * Returns {fromMillis, toMillis} for this preset, ending at {@code now}
     * (the upper bound is {@code now + 1}, exclusive).
     */
    public long[] range(long now) {
        // Adding 1 makes the exclusive upper bound still include now itself.
        long to = now + 1;
        // Calendar.getInstance uses the default time zone, so every boundary is a local midnight.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);

        switch (this) {
            case THIS_MONTH: {
                return new long[]{startOfMonth(c), to};
            }
            case LAST_MONTH: {
                // [start of previous month, this month's start)
                long thisStart = startOfMonth(c);
                c.setTimeInMillis(thisStart);
                c.add(Calendar.MONTH, -1);
                // Ends at this month's start, not at now, so the current month is excluded. For
                // example, now on the 15th of March gives [1 February, 1 March).
                return new long[]{c.getTimeInMillis(), thisStart};
            }
            case LAST_3_MONTHS: {
                // this month + 2 before = 3 months
                c.setTimeInMillis(startOfMonth(c));
                // For example, now in May gives a start of 1 March.
                c.add(Calendar.MONTH, -2);
                return new long[]{c.getTimeInMillis(), to};
            }
            case LAST_6_MONTHS: {
                c.setTimeInMillis(startOfMonth(c));
                // For example, now in May gives 1 December of the previous year, which is six
                // months counting May.
                c.add(Calendar.MONTH, -5);
                return new long[]{c.getTimeInMillis(), to};
            }
            case THIS_YEAR: {
                // Only month and day change, so the year stays the current one.
                c.set(Calendar.MONTH, Calendar.JANUARY);
                c.set(Calendar.DAY_OF_MONTH, 1);
                clearTime(c);
                return new long[]{c.getTimeInMillis(), to};
            }
            case LAST_2_YEARS: {
                // quarter-granularity: 8 quarters ending with current quarter
                c.set(Calendar.MONTH, (c.get(Calendar.MONTH) / 3) * 3);
                c.set(Calendar.DAY_OF_MONTH, 1);
                clearTime(c);
                c.add(Calendar.MONTH, -21); // 7 quarters before the current one
                return new long[]{c.getTimeInMillis(), to};
            }
            case LAST_5_YEARS:
            default: {
                // half-year granularity: 10 half-years ending with current H
                int halfStart = c.get(Calendar.MONTH) < 6 ? Calendar.JANUARY : Calendar.JULY;
                c.set(Calendar.MONTH, halfStart);
                c.set(Calendar.DAY_OF_MONTH, 1);
                clearTime(c);
                c.add(Calendar.MONTH, -54); // 9 half-years before the current one
                return new long[]{c.getTimeInMillis(), to};
            }
        }
    }

    private static long startOfMonth(Calendar c) {
        // Works on a clone, so the caller's calendar is left unchanged.
        Calendar copy = (Calendar) c.clone();
        copy.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(copy);
        return copy.getTimeInMillis();
    }

    /**
     * Only the time of day is zeroed; date fields are left as they are.
     */
    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
