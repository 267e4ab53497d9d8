/*
 * Turns raw card values (JSON numbers, strings, link objects or JSONObject.NULL) into display text
 * chosen by a kind string, plus an optional full copy value, a copy-confirm flag and a tint.
 * format lowercases the kind and dispatches to helpers, and every helper falls back to stringValue
 * when doubleValue cannot read a number. Grouped and fractional numbers follow the default locale
 * through NumberFormat and DecimalFormat, while the abbreviated K/M/B forms build their digits
 * with Locale.US. Dates accept epoch seconds, epoch milliseconds or ISO-8601 instants, and risk
 * labels are read from string resources through the given Context.
 */
package com.brarenia.www.bittool.render;

import android.content.Context;
import android.text.format.DateUtils;

import com.brarenia.www.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Single formatting location for card values. Cards only declare a
 * {@code kind}; the shown text is decided here. Addresses and transaction
 * hashes are shortened for display and keep their full value for copying.
 */
public final class BTValueFormatter {

    /**
     * Result of formatting: display text, the full value to copy (null when
     * there is none), whether copying must confirm, and optional colouring.
     */
    public static final class Formatted {
        public final String text;
        public final String copyPayload;
        public final boolean needsCopyGuard;
        /**
         * Null means no colouring; only the percent-change and risk kinds set a tint.
         */
        public final Tint tint;

        Formatted(String text, String copyPayload, boolean needsCopyGuard, Tint tint) {
            this.text = text;
            this.copyPayload = copyPayload;
            this.needsCopyGuard = needsCopyGuard;
            this.tint = tint;
        }

        static Formatted plain(String text) {
            return new Formatted(text, null, false, null);
        }
    }

    public enum Tint { POSITIVE, NEGATIVE, HIGH, MEDIUM, LOW, MUTED }

    private BTValueFormatter() {
    }

    /**
     * Kinds match case-insensitively because they are lowercased with Locale.US, and any
     * unrecognised kind is shown as plain text.
     */
    public static Formatted format(Context context, Object value, String rawKind) {
        String kind = rawKind == null ? "text" : rawKind.toLowerCase(Locale.US);
        if (value == null || value == JSONObject.NULL) {
            return Formatted.plain("—");
        }
        switch (kind) {
            case "usd":
            case "currency": {
                Double n = doubleValue(value);
                // Magnitudes of 100,000 or more switch to compact form with the sign moved in
                // front of the dollar: 2,500,000 gives "$2.5M" and -150,000 gives "-$150K".
                if (n != null && Math.abs(n) >= 100_000) {
                    return Formatted.plain((n < 0 ? "-$" : "$") + compact(Math.abs(n)));
                }
                // Below the threshold, up to two fraction digits are kept and trailing zeros are
                // dropped, so 12.5 shows as "$12.5".
                return Formatted.plain(currency(value, 2));
            }
            case "usd2":
                // Keeps up to four fraction digits for small prices and never takes the compact
                // path.
                return Formatted.plain(currency(value, 4));
            case "percent":
                return Formatted.plain(pct(value));
            case "pct_change":
            case "percent_change":
            case "change_percent": {
                Double n = doubleValue(value);
                if (n == null) return Formatted.plain(stringValue(value));
                // Negatives get their minus from the formatter, and zero gets neither a sign nor a
                // tint; 3.456 becomes "+3.46%" with the POSITIVE tint.
                String sign = n > 0 ? "+" : "";
                return new Formatted(sign + trimZeros(n, 2) + "%", null, false,
                        n > 0 ? Tint.POSITIVE : n < 0 ? Tint.NEGATIVE : null);
            }
            case "integer": {
                Double n = doubleValue(value);
                // longValue truncates toward zero, so 12.9 shows as "12".
                return Formatted.plain(n == null ? stringValue(value) : grouped(n.longValue()));
            }
            case "number":
            case "token_amount": {
                Double n = doubleValue(value);
                return Formatted.plain(n == null ? stringValue(value) : trimZeros(n, 8));
            }
            case "date":
                return Formatted.plain(date(value, false));
            case "datetime":
                return Formatted.plain(date(value, true));
            case "duration":
                return Formatted.plain(duration(value));
            case "address": {
                String full = stringValue(value);
                // Addresses and transaction hashes both copy the full string, but only addresses
                // ask for confirmation before copying.
                return new Formatted(middleEllipsis(full), full, true, null);
            }
            case "tx_hash": {
                String full = stringValue(value);
                return new Formatted(middleEllipsis(full), full, false, null);
            }
            case "url":
            case "link":
                if (value instanceof JSONObject) {
                    JSONObject link = (JSONObject) value;
                    // The label wins, then text, then url, and an object with none of these shows
                    // as an empty string.
                    return Formatted.plain(link.optString("label", link.optString("text",
                            link.optString("url", ""))));
                }
                return Formatted.plain(stringValue(value));
            case "risk": {
                String text = stringValue(value);
                // Recognised levels get a localised label and a tint, while any other level keeps
                // its own text and gets the MUTED tint.
                return new Formatted(riskLabel(context, text), null, false, riskTint(text));
            }
            case "confidence": {
                Double n = doubleValue(value);
                if (n == null) return Formatted.plain(stringValue(value));
                // Values up to 1 are read as ratios and larger ones as percentages already: 0.87
                // and 87 both give "87%", and 1 gives "100%".
                double percent = n <= 1 ? n * 100 : n;
                return Formatted.plain(trimZeros(percent, 0) + "%");
            }
            case "text":
            default:
                return Formatted.plain(stringValue(value));
        }
    }

    /** Head + ellipsis + tail, so the value stays recognisable at a glance. */
    public static String middleEllipsis(String address) {
        return middleEllipsis(address, 8, 6);
    }

    /** Middle ellipsis with explicit head and tail lengths. */
    public static String middleEllipsis(String address, int head, int tail) {
        if (address == null) return "";
        int keep = head + tail;
        // Strings no longer than head + tail + 3 are kept whole. With the defaults of 8 and 6, a
        // 17-character value stays as it is, and a 42-character one becomes 15 characters.
        if (address.length() <= keep + 3) return address;
        return address.substring(0, head) + "…" + address.substring(address.length() - tail);
    }

    public static String stringValue(Object value) {
        if (value instanceof String) return (String) value;
        if (value instanceof Number) {
            double n = ((Number) value).doubleValue();
            // Whole values below 1e15 print without ".0", so 42.0 gives "42" while 1.5 stays
            // "1.5".
            if (n == Math.rint(n) && Math.abs(n) < 1e15) return String.valueOf((long) n);
            return String.valueOf(n);
        }
        return String.valueOf(value);
    }

    /**
     * Only Numbers and numeric strings (trimmed first) yield a value; every other type, and any
     * string that fails to parse, gives null.
     */
    public static Double doubleValue(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static String currency(Object value, int maxFraction) {
        Double n = doubleValue(value);
        if (n == null) return stringValue(value);
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMaximumFractionDigits(maxFraction);
        format.setMinimumFractionDigits(0);
        format.setGroupingUsed(true);
        return "$" + format.format(n);
    }

    /** 1.23B / 4.5M / 12K style. */
    public static String compact(double n) {
        // Each threshold sits at 999.5 of the smaller unit, so a value that would round to "1000"
        // moves up a unit: 999,600 gives trim(0.9996, 2) = "1.00", which becomes "1M". Negative
        // input skips every branch and is only rounded and grouped.
        if (n >= 999.5e9) return trim(n / 1e12, 2) + "T";
        if (n >= 999.5e6) return trim(n / 1e9, 2) + "B";
        if (n >= 999.5e3) return trim(n / 1e6, 2) + "M";
        if (n >= 1000) return trim(n / 1e3, 1) + "K";
        return grouped(Math.round(n));
    }

    /** Compact form with a leading minus for negative values. */
    public static String compactSigned(double n) {
        double abs = Math.abs(n);
        String sign = n < 0 ? "-" : "";
        // Uses exact powers as thresholds and has no trillion unit, and trimChart sets the
        // fraction digits: 1,234,567 gives "1.23M" and -45,600 gives "-45.6K".
        if (abs >= 1e9) return sign + trimChart(abs / 1e9) + "B";
        if (abs >= 1e6) return sign + trimChart(abs / 1e6) + "M";
        if (abs >= 1000) return sign + trimChart(abs / 1e3) + "K";
        return sign + trimChart(abs);
    }

    /** Fewer fraction digits the larger the value. */
    private static String trimChart(double n) {
        return trimZeros(n, n < 10 ? 2 : n < 100 ? 1 : 0);
    }

    public static String withUnit(double n, String unit) {
        // withUnit(1500, "BTC") gives "1.5K BTC"; the dollar sign goes in front, a percent sign is
        // appended directly, and any other unit follows a space.
        if (unit == null || unit.isEmpty()) return compactSigned(n);
        if ("USD".equals(unit) || "$".equals(unit)) return "$" + compactSigned(n);
        if ("%".equals(unit)) return compactSigned(n) + "%";
        return compactSigned(n) + " " + unit;
    }

    private static String trim(double n, int decimals) {
        // Locale.US guarantees a "." separator for the stripping below, which runs only when a
        // point is present, so "1000" is never cut down to "1".
        String s = String.format(Locale.US, "%." + decimals + "f", n);
        if (s.contains(".")) {
            while (s.endsWith("0")) s = s.substring(0, s.length() - 1);
            if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String pct(Object value) {
        Double n = doubleValue(value);
        return n == null ? stringValue(value) : trimZeros(n, 2) + "%";
    }

    public static String grouped(long n) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(n);
    }

    public static String grouped(int n) {
        return grouped((long) n);
    }

    /** Precise grouped format with up to 8 fraction digits. */
    public static String groupedFull(double n) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMaximumFractionDigits(8);
        format.setMinimumFractionDigits(0);
        format.setGroupingUsed(true);
        return format.format(n);
    }

    public static String trimZeros(double n, int maxFraction) {
        // setMaximumFractionDigits overrides the eight places in the pattern, and the separators
        // come from the default locale: trimZeros(1234.5, 2) gives "1,234.5" in a US locale.
        DecimalFormat format = new DecimalFormat("#,##0.########",
                DecimalFormatSymbols.getInstance(Locale.getDefault()));
        format.setMaximumFractionDigits(maxFraction);
        format.setMinimumFractionDigits(0);
        format.setGroupingUsed(true);
        return format.format(n);
    }

    private static String duration(Object value) {
        Double n = doubleValue(value);
        if (n == null) return stringValue(value);
        // Fractional seconds are dropped and only the largest whole unit is shown: 5400 seconds
        // gives "1h".
        long seconds = n.longValue();
        if (seconds < 60) return seconds + "s";
        if (seconds < 3600) return (seconds / 60) + "m";
        if (seconds < 86400) return (seconds / 3600) + "h";
        return (seconds / 86400) + "d";
    }

    public static String date(Object value, boolean withTime) {
        Long millis = null;
        Double n = doubleValue(value);
        // doubleValue also parses numeric strings, so "1700000000" goes through the same
        // seconds-or-milliseconds cutoff as the number would.
        if (n != null) {
            // Heuristic: large numbers are ms, small ones are seconds.
            millis = n > 100_000_000_000d ? n.longValue() : (long) (n * 1000);
        } else if (value instanceof String) {
            try {
                // Non-numeric strings must be ISO-8601 instants; anything else, including a date
                // with no time, falls back to its raw text.
                millis = Instant.parse((String) value).toEpochMilli();
            } catch (Exception ignored) {
                millis = null;
            }
        }
        if (millis == null) return stringValue(value);
        DateFormat format = withTime
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.SHORT, Locale.getDefault())
                : DateFormat.getDateInstance(DateFormat.MEDIUM,
                        Locale.getDefault());
        return format.format(new Date(millis));
    }

    public static String relative(Context context, long millis, long now) {
        long diff = Math.abs(now - millis);
        // Beyond seven days in either direction an absolute date is shown; closer times get an
        // abbreviated relative phrase at minute granularity.
        if (diff > 7 * 24 * 3600_000L) {
            return date(millis, false);
        }
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    private static String riskLabel(Context context, String level) {
        // MODERATE is treated as MEDIUM and CRITICAL as HIGH; the same mapping is repeated in
        // riskTint.
        switch (level.toUpperCase(Locale.US)) {
            case "LOW": return context.getString(R.string.bt_risk_low);
            case "MEDIUM":
            case "MODERATE": return context.getString(R.string.bt_risk_medium);
            case "HIGH":
            case "CRITICAL": return context.getString(R.string.bt_risk_high);
            case "UNKNOWN":
            case "NONE": return context.getString(R.string.bt_risk_unknown);
            default: return level;
        }
    }

    private static Tint riskTint(String level) {
        // UNKNOWN, NONE and every unmatched level all fall to MUTED.
        switch (level.toUpperCase(Locale.US)) {
            case "LOW": return Tint.LOW;
            case "MEDIUM":
            case "MODERATE": return Tint.MEDIUM;
            case "HIGH":
            case "CRITICAL": return Tint.HIGH;
            default: return Tint.MUTED;
        }
    }
}
