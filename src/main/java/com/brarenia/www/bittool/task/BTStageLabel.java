/*
 * Turns a task event into progress text. Sub-stage overrides are checked first, then a string
 * resource looked up by name from the stage code, with displayText or the raw code as fallbacks.
 * PLANNED and REPLANNING add detail taken from the payload, and interpolate fills the {key}
 * placeholders used by stage and node.
 */
package com.brarenia.www.bittool.task;

import android.content.Context;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.render.BTValueFormatter;

import org.json.JSONObject;

/**
 * Maps SSE {@code stage}/{@code subStage} codes to localized progress text.
 */
public final class BTStageLabel {

    private BTStageLabel() {
    }

    /** Label for one event; falls back to {@code displayText} for unmapped stages. */
    public static String stage(Context context, BTTaskEvent event) {
        if ("ask_answered".equals(event.subStage)) {
            return context.getString(R.string.bt_stage_ASK_ANSWERED);
        }
        if ("recovered".equals(event.subStage)) {
            return context.getString(R.string.bt_stage_RECOVERED);
        }
        String code = event.stage;
        if (code == null || code.isEmpty()) {
            return event.displayText != null ? event.displayText : "";
        }
        // The resource name is built at runtime, so stage "PLANNED" looks up bt_stage_PLANNED;
        // getIdentifier returns 0 when no such string exists.
        int resId = context.getResources().getIdentifier(
                "bt_stage_" + code, "string", context.getPackageName());
        if (resId == 0) {
            return event.displayText != null ? event.displayText : code;
        }
        String base = context.getString(resId);
        // When estimatedCredits is present, the result is the base label, " · ", and the estimate
        // template with {n} replaced by the grouped credit count.
        if ("PLANNED".equals(code) && event.payload != null) {
            Integer credits = BTJson.integer(event.payload, "estimatedCredits");
            if (credits != null) {
                String template = context.getString(R.string.bt_msg_estimate);
                return base + " · " + interpolate(template, "n", BTValueFormatter.grouped(credits));
            }
        }
        if ("REPLANNING".equals(code) && event.payload != null) {
            // A "failed" key, whatever its value, takes priority over round; with neither key the
            // plain label is returned.
            if (event.payload.has("failed")) {
                return context.getString(R.string.bt_stage_replanReroute);
            }
            Integer round = BTJson.integer(event.payload, "round");
            if (round != null) {
                return interpolate(context.getString(R.string.bt_stage_replanRound),
                        "n", String.valueOf(round));
            }
        }
        return base;
    }

    /** Fills the "{name}" placeholder with the node name taken from the payload. */
    public static String node(Context context, int resId, JSONObject payload) {
        return interpolate(context.getString(resId), "name", nodeName(payload));
    }

    /**
     * Prefers "expertId / workflowId", then workflowId alone, then nodeId, and finally an empty
     * string.
     */
    private static String nodeName(JSONObject payload) {
        if (payload == null) {
            return "";
        }
        String expertId = BTJson.str(payload, "expertId");
        String workflowId = BTJson.str(payload, "workflowId");
        if (expertId != null && workflowId != null) {
            return expertId + " / " + workflowId;
        }
        if (workflowId != null) {
            return workflowId;
        }
        return BTJson.strOr(payload, "nodeId", "");
    }

    /** Replaces {@code {key}} placeholders with the supplied alternating key/value pairs. */
    public static String interpolate(String template, String... keyValues) {
        String result = template != null ? template : "";
        // Arguments are read as key/value pairs, so a trailing key without a value is ignored and
        // a null value becomes ""; interpolate("Round {n}", "n", "2") gives "Round 2".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            result = result.replace("{" + keyValues[i] + "}",
                    keyValues[i + 1] != null ? keyValues[i + 1] : "");
        }
        return result;
    }
}
