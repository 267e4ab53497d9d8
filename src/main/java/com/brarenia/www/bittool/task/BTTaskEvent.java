/*
 * Holds one immutable event row built from a JSON object taken from a stream frame or a poll page.
 * from rejects a null row or one without messageNo. The constructor copies fields through BTJson
 * and prefers a payload parsed from the payloadJson string over a nested payload object.
 * isMessageTerminal classifies the event by eventType.
 */
package com.brarenia.www.bittool.task;

import com.brarenia.www.bittool.core.BTJson;

import org.json.JSONObject;

/**
 * One row of a task's event stream (SSE frame or poll page).
 */
public final class BTTaskEvent {

    public final long eventId;
    public final String messageNo;
    /** Event type, e.g. COMPLETED / FAILED / CANCELLED. */
    public final String eventType;
    public final String taskNo;
    public final String status;
    public final String stage;
    /** e.g. ask_answered / recovered. */
    public final String subStage;
    public final Double progress;
    public final String displayText;
    public final Integer eventIndex;
    public final JSONObject payload;

    private BTTaskEvent(long eventId, JSONObject row) {
        this.eventId = eventId;
        // messageNo and eventType default to "", so isMessageTerminal can upper-case eventType
        // without a null check.
        this.messageNo = BTJson.strOr(row, "messageNo", "");
        this.eventType = BTJson.strOr(row, "eventType", "");
        this.taskNo = BTJson.str(row, "taskNo");
        this.status = BTJson.str(row, "status");
        this.stage = BTJson.str(row, "stage");
        this.subStage = BTJson.str(row, "subStage");
        this.progress = BTJson.dbl(row, "progress");
        this.displayText = BTJson.str(row, "displayText");
        this.eventIndex = BTJson.integer(row, "eventIndex");
        // The payloadJson string takes precedence; if it is absent or parses to null, the nested
        // payload object is used instead, which may itself be null.
        String payloadJson = BTJson.str(row, "payloadJson");
        JSONObject parsed = payloadJson != null ? BTJson.parseObject(payloadJson) : null;
        this.payload = parsed != null ? parsed : row.optJSONObject("payload");
    }

    public static BTTaskEvent from(long eventId, JSONObject row) {
        // Returning null here leaves the SSE client's cursor advanced but delivers no event.
        if (row == null || BTJson.str(row, "messageNo") == null) {
            return null;
        }
        return new BTTaskEvent(eventId, row);
    }

    /** True once the message has completed, failed or been cancelled. */
    public boolean isMessageTerminal() {
        // The match ignores case, so "completed" also counts as terminal.
        String upper = eventType.toUpperCase();
        return "COMPLETED".equals(upper) || "FAILED".equals(upper) || "CANCELLED".equals(upper);
    }
}
