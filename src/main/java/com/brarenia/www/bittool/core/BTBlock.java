/*
 * Wraps one card descriptor object and exposes tolerant, defaulted readers over it; the type
 * constants name the card kinds that a type() value is compared with. Nothing is parsed up front.
 * Each accessor reads the wrapped object through BTJson on every call, so missing or mistyped
 * fields come back as null, empty lists or the defaults chosen here.
 */
package com.brarenia.www.bittool.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A rendered-card descriptor. */
public final class BTBlock {

    public static final String KPI_CARDS = "KPI_CARDS";
    public static final String LINE_CHART = "LINE_CHART";
    public static final String BAR_CHART = "BAR_CHART";
    public static final String PIE_CHART = "PIE_CHART";
    public static final String SANKEY = "SANKEY";
    public static final String ENTITY_GRAPH = "ENTITY_GRAPH";
    public static final String PRICE_CHART = "PRICE_CHART";
    public static final String HOLDER_DISTRIBUTION = "HOLDER_DISTRIBUTION";
    public static final String TABLE = "TABLE";
    public static final String TIMELINE = "TIMELINE";
    public static final String ALERT_BANNER = "ALERT_BANNER";
    public static final String EVIDENCE_LIST = "EVIDENCE_LIST";
    public static final String SECURITY_SIMULATION = "SECURITY_SIMULATION";
    public static final String NEWS_CARDS = "NEWS_CARDS";
    public static final String MARKDOWN = "MARKDOWN";

    /**
     * Never null, because a null argument is replaced by an empty object, so every accessor can
     * read without null checks.
     */
    public final JSONObject raw;

    public BTBlock(JSONObject json) {
        this.raw = json != null ? json : new JSONObject();
    }

    /**
     * A missing or empty type yields "", which matches none of the constants.
     */
    public String type() {
        return BTJson.strOr(raw, "type", "");
    }

    public String title() {
        return BTJson.str(raw, "title");
    }

    public String subtitle() {
        return BTJson.str(raw, "subtitle");
    }

    /**
     * A missing priority defaults to 50; a fractional value is truncated, so 7.9 reads as 7.
     */
    public int priority() {
        Integer p = BTJson.integer(raw, "priority");
        return p != null ? p : 50;
    }

    /**
     * An explicit value wins; otherwise only evidence-list cards default to true, and
     * defaultCollapsed follows the same rule.
     */
    public boolean collapsible() {
        Boolean b = BTJson.bool(raw, "collapsible");
        return b != null ? b : EVIDENCE_LIST.equals(type());
    }

    public boolean defaultCollapsed() {
        Boolean b = BTJson.bool(raw, "defaultCollapsed");
        return b != null ? b : EVIDENCE_LIST.equals(type());
    }

    /** "PARTIAL"|"STALE" only; null otherwise. */
    public String statusBadge() {
        String s = BTJson.str(raw, "status");
        return ("PARTIAL".equals(s) || "STALE".equals(s)) ? s : null;
    }

    /**
     * Partial when coverage.partial is true or coverage.complete is explicitly false; no coverage
     * object, or a missing complete flag, counts as full coverage.
     */
    public boolean isPartialCoverage() {
        JSONObject cov = raw.optJSONObject("coverage");
        if (cov == null) return false;
        Boolean partial = BTJson.bool(cov, "partial");
        if (partial != null && partial) return true;
        Boolean complete = BTJson.bool(cov, "complete");
        return complete != null && !complete;
    }

    public List<String> warnings() {
        return BTJson.stringList(raw.optJSONArray("warnings"));
    }

    public boolean truncated() {
        Boolean b = BTJson.bool(raw, "truncated");
        return b != null && b;
    }

    public Integer truncatedTotal() {
        // Keys are tried in this order and the first present one wins, so a block carrying both
        // totalRows and totalNodes reports totalRows.
        for (String k : new String[]{"totalRows", "totalNodes", "totalPoints", "totalEdges"}) {
            Integer v = BTJson.integer(raw, k);
            if (v != null) return v;
        }
        return null;
    }

    public List<String> sourceProviders() {
        // The linked set drops repeated providers while keeping first-seen order, so A, B, A gives
        // [A, B]; refs without a provider are skipped.
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (JSONObject ref : BTJson.objectList(raw.optJSONArray("sourceRefs"))) {
            String p = BTJson.str(ref, "provider");
            if (p != null) out.add(p);
        }
        return new ArrayList<>(out);
    }

    public Integer itemCount() {
        // items takes precedence over rows even when it is empty; the result is null only when
        // neither array exists.
        JSONArray items = raw.optJSONArray("items");
        if (items != null) return items.length();
        JSONArray rows = raw.optJSONArray("rows");
        return rows != null ? rows.length() : null;
    }

    // typed data accessors
    public String string(String key) {
        return BTJson.str(raw, key);
    }

    public Integer integer(String key) {
        return BTJson.integer(raw, key);
    }

    public Boolean bool(String key) {
        return BTJson.bool(raw, key);
    }

    public JSONObject dict(String key) {
        return raw.optJSONObject(key);
    }

    public JSONArray array(String key) {
        return raw.optJSONArray(key);
    }

    public List<JSONObject> dictArray(String key) {
        return BTJson.objectList(raw.optJSONArray(key));
    }
}
