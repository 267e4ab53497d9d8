package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.text.TextUtils;

import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTStageLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Renders one signal to a localized sentence: a string template with {name} placeholders, emitting a bracketed
 * group only when every placeholder inside it is present, and formatting numeric params compactly with a sign.
 */
public final class BTSignalRenderer {
    private BTSignalRenderer() {
    }

    public static String sentence(Context ctx, JSONObject signal) {
        String code = BTJson.strOr(signal, "code", "");
        // getIdentifier returns 0 when no string resource matches the code. That case uses the
        // fallback below.
        int res = ctx.getResources().getIdentifier("bt_dash_sig_" + code, "string", ctx.getPackageName());
        Map<String, String> data = new HashMap<>();
        JSONObject params = signal.optJSONObject("params");
        if (params != null) for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = params.opt(k);
            // Numbers get compact signed formatting. Any other value, booleans included, is stored
            // as its string form.
            data.put(k, v instanceof Number ? BTValueFormatter.compactSigned(((Number) v).doubleValue()) : String.valueOf(v));
        }
        // Metrics are written after params, so a metric overrides a param with the same key.
        for (JSONObject m : BTJson.objectList(signal.optJSONArray("metrics"))) {
            String k = BTJson.str(m, "key");
            Double v = BTJson.dbl(m, "value");
            if (k != null && v != null) data.put(k, BTValueFormatter.withUnit(v, BTJson.str(m, "unit")));
        }
        List<String> assets = BTJson.stringList(signal.optJSONArray("assets"));
        // The first asset fills {asset} only when neither params nor metrics supplied it.
        if (!assets.isEmpty() && !data.containsKey("asset")) data.put("asset", assets.get(0));

        if (res == 0) {
            // Without a template, the output is the first asset and the code with underscores as
            // spaces, for example "BTC · PRICE SPIKE".
            return (assets.isEmpty() ? "" : assets.get(0) + " · ") + code.replace('_', ' ');
        }
        String catalog = ctx.getString(res);
        StringBuilder out = new StringBuilder();
        int i = 0;
        // A bracketed group is kept only if every placeholder inside it has data. Otherwise the
        // whole group and its brackets are dropped. Groups end at the first ']', so nesting is not
        // supported.
        while (i < catalog.length()) {
            char ch = catalog.charAt(i);
            if (ch == '[') {
                int end = catalog.indexOf(']', i);
                // An unclosed '[' is kept literally along with the rest of the template.
                if (end < 0) { out.append(catalog.substring(i)); break; }
                String group = catalog.substring(i + 1, end);
                if (allPresent(group, data)) out.append(BTStageLabel.interpolate(group, flatten(data)));
                i = end + 1;
            } else {
                out.append(ch);
                i++;
            }
        }
        String sentence = BTStageLabel.interpolate(out.toString(), flatten(data));
        // Placeholders still unfilled after interpolation become an em dash instead of showing raw
        // braces.
        sentence = sentence.replaceAll("\\{[a-zA-Z0-9_]+\\}", "—");
        // Trimming removes spaces left around dropped groups at either end.
        return sentence.trim();
    }

    private static boolean allPresent(String group, Map<String, String> data) {
        // This uses the same placeholder character class as the em-dash substitution, so both
        // agree on what counts as a placeholder.
        Matcher m = Pattern.compile("\\{([a-zA-Z0-9_]+)\\}").matcher(group);
        while (m.find()) if (!data.containsKey(m.group(1))) return false;
        return true;
    }

    /**
     * Produces alternating key, value pairs. The pair order follows the HashMap and is
     * unspecified.
     */
    private static String[] flatten(Map<String, String> data) {
        List<String> kv = new ArrayList<>();
        for (Map.Entry<String, String> e : data.entrySet()) {
            kv.add(e.getKey());
            kv.add(e.getValue());
        }
        return kv.toArray(new String[0]);
    }

    /** The localized severity label, or the raw severity when no resource exists. */
    public static String severityLabel(Context ctx, String severity) {
        // A null severity looks up the LOW label. If that label is missing, the fallback returns
        // an empty string, not "LOW".
        int res = ctx.getResources().getIdentifier("bt_dash_severity_" + (severity == null ? "LOW" : severity.toUpperCase()),
                "string", ctx.getPackageName());
        return res != 0 ? ctx.getString(res) : (severity == null ? "" : severity);
    }

    /** The localized module name.
     *
     * @param ctx active localized context
     * @param kind module code
     * @return localized module name, or the code when no resource exists */
    public static String moduleTitle(Context ctx, String kind) {
        int res = ctx.getResources().getIdentifier("bt_dash_module_" + kind, "string", ctx.getPackageName());
        return res != 0 ? ctx.getString(res) : kind;
    }

    /** The localized module description, or an empty string when no resource exists. */
    public static String moduleDesc(Context ctx, String kind) {
        int res = ctx.getResources().getIdentifier("bt_dash_module_desc_" + kind, "string", ctx.getPackageName());
        return res != 0 ? ctx.getString(res) : "";
    }

    /** Joins assets into a comma-separated string. */
    public static String joinAssets(List<String> assets) {
        return TextUtils.join(", ", assets);
    }
}
