package com.brarenia.www.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on amounts held as decimal strings. Null, empty or unreadable text counts as
 * zero, except in parseOrNull. Results are plain decimal strings without trailing zeros.
 */
public final class DecimalUtils {

    /**
     * Digits kept by div.
     */
    private static final int DIV_SCALE = 18;

    private DecimalUtils() {
    }

    /**
     * The number the text holds, or null when it holds none.
     */
    public static BigDecimal parseOrNull(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim().replace(",", "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal of(String value) {
        BigDecimal decimal = parseOrNull(value);
        return decimal == null ? BigDecimal.ZERO : decimal;
    }

    private static String plain(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    public static String add(String a, String b) {
        return plain(of(a).add(of(b)));
    }

    public static String sub(String a, String b) {
        return plain(of(a).subtract(of(b)));
    }

    public static String mul(String a, String b) {
        return plain(of(a).multiply(of(b)));
    }

    /**
     * b divided by a (the first argument is the divisor), to 18 decimals; a zero divisor gives
     * "0".
     */
    public static String div(String a, String b) {
        BigDecimal divisor = of(a);
        if (divisor.signum() == 0) {
            return "0";
        }
        return plain(of(b).divide(divisor, DIV_SCALE, RoundingMode.HALF_UP));
    }

    /**
     * -1, 0 or 1 as a is less than, equal to or greater than b.
     */
    public static int compare(String a, String b) {
        return of(a).compareTo(of(b));
    }

    /**
     * compare after cutting both amounts to 8 decimals.
     */
    public static int compare8(String a, String b) {
        return of(a).setScale(8, RoundingMode.DOWN).compareTo(of(b).setScale(8, RoundingMode.DOWN));
    }

    public static boolean isPositive(String value) {
        return of(value).signum() > 0;
    }

    public static boolean isNegative(String value) {
        return of(value).signum() < 0;
    }

    public static boolean isZero(String value) {
        return of(value).signum() == 0;
    }

    /**
     * The whole-number part of the amount, e.g. "12.9" gives "12".
     */
    public static String toBigIntegerString(String value) {
        return of(value).toBigInteger().toString();
    }

    /**
     * The whole-number part of the amount as a long; 0 for no number.
     */
    public static long parseLong(String value) {
        return of(value).longValue();
    }
}
