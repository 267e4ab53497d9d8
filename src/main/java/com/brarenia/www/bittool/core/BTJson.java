/*
 * Reads values out of org.json objects without throwing, collapsing absent, JSON null, empty or
 * unparseable values to null. The typed readers build on one numeric core, dbl(Object), so lng,
 * integer and millis all accept both numbers and numeric strings. The list helpers drop elements
 * of the wrong type instead of failing.
 */
package com.brarenia.www.bittool.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tolerant JSONObject traversal helpers: no strict typing, missing → null,
 * string numbers → numbers, all optional.
 */
public final class BTJson {

    private BTJson() {}

    public static String str(JSONObject o, String key) {
        // JSON null and "" both read as null, so callers only need to test for null.
        if (o == null || !o.has(key) || o.isNull(key)) return null;
        String s = o.optString(key, null);
        return (s == null || s.isEmpty()) ? null : s;
    }

    public static String strOr(JSONObject o, String key, String fallback) {
        String s = str(o, key);
        return s != null ? s : fallback;
    }

    /** Parses number | numeric string → Double, else null. */
    public static Double dbl(Object raw) {
        if (raw == null || raw == JSONObject.NULL) return null;
        if (raw instanceof Number) return ((Number) raw).doubleValue();
        if (raw instanceof String) {
            try {
                // Surrounding whitespace is trimmed, so " 42 " gives 42.0; any parse failure
                // yields null.
                return Double.parseDouble(((String) raw).trim());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Forgiving numeric parse: {@link #dbl(Object)} plus strips commas, spaces and
     * non-breaking spaces, so "1,234.56" still parses. Returns null for non-numeric values.
     */
    public static Double looseDbl(Object raw) {
        Double d = dbl(raw);
        if (d != null) return d;
        if (raw instanceof String) {
            // This runs only after dbl failed. For example, "12 500" loses its space and gives
            // 12500.0, while "," becomes empty and gives null.
            String s = ((String) raw).replace(",", "").replace(" ", "").replace("\u00A0", "");
            try {
                return s.isEmpty() ? null : Double.parseDouble(s);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public static Double dbl(JSONObject o, String key) {
        return o == null ? null : dbl(o.opt(key));
    }

    public static Long lng(JSONObject o, String key) {
        Double d = dbl(o, key);
        return d == null ? null : d.longValue();
    }

    public static Integer integer(JSONObject o, String key) {
        Double d = dbl(o, key);
        // Conversion from double truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; values
        // beyond int range saturate at the int limits.
        return d == null ? null : d.intValue();
    }

    /** Parses bool | "true"/"false" | 1/0 → Boolean, else null. */
    public static Boolean bool(JSONObject o, String key) {
        if (o == null || !o.has(key) || o.isNull(key)) return null;
        Object raw = o.opt(key);
        if (raw instanceof Boolean) return (Boolean) raw;
        // Any string other than "true", ignoring case, reads as false. Numbers are truncated
        // before the test, so 0.5 reads as false.
        if (raw instanceof String) return "true".equalsIgnoreCase((String) raw);
        if (raw instanceof Number) return ((Number) raw).intValue() != 0;
        return null;
    }

    public static List<String> stringList(JSONArray arr) {
        List<String> out = new ArrayList<>();
        if (arr == null) return out;
        for (int i = 0; i < arr.length(); i++) {
            // Non-string elements, such as numbers or nested objects, are skipped rather than
            // converted.
            Object v = arr.opt(i);
            if (v instanceof String) out.add((String) v);
        }
        return out;
    }

    public static List<JSONObject> objectList(JSONArray arr) {
        List<JSONObject> out = new ArrayList<>();
        if (arr == null) return out;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    /** Parses a JSON object from a raw string; null on failure. */
    public static JSONObject parseObject(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Epoch seconds|millis numeric → epoch millis Long, else null. */
    public static Long millis(Object raw) {
        Double d = dbl(raw);
        if (d == null) return null;
        // Values above 1e11 are taken as milliseconds as they stand, and smaller ones as seconds.
        // So 1000000000 becomes 1000000000000, while 2000000000000 is kept.
        return d > 1e11 ? d.longValue() : (long) (d * 1000.0);
    }
}
