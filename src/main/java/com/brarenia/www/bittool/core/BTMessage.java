/*
 * Wraps one message JSON object in final fields, filling missing seq and createdAt with 0 and a
 * missing status with QUEUED. The status constants back isActive and isTerminal, which split every
 * status string between them. Answer blocks and limitations are kept as raw strings and parsed
 * again on each call to answerPackage or limitations.
 */
package com.brarenia.www.bittool.core;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A parsed message; the raw JSON is kept as well. The answer blocks are decoded on demand via
 * {@link BTAnswerPackage#parse}.
 */
public final class BTMessage {
    public static final String QUEUED = "QUEUED";
    public static final String RUNNING = "RUNNING";
    public static final String WAITING_USER = "WAITING_USER";
    public static final String COMPLETED = "COMPLETED";
    public static final String FAILED = "FAILED";
    public static final String CANCELLED = "CANCELLED";

    /**
     * Only these three statuses count as active; null or any unrecognized string is treated as not
     * active, so isTerminal returns true for it.
     */
    public static boolean isActiveStatus(String status) {
        return QUEUED.equals(status) || RUNNING.equals(status) || WAITING_USER.equals(status);
    }

    public final JSONObject raw;
    public final String messageNo;
    public final String taskNo;
    public final long seq;
    public final String text;
    public final String depth;
    public final long createdAt;
    public final String status;
    /**
     * Kept as a nullable Double so an absent progress stays null instead of reading as 0.
     */
    public final Double progress;
    public final String resultContent;
    public final String resultJson;
    public final String resultBlocksJson;
    public final JSONArray entities;
    public final JSONArray artifacts;
    public final JSONArray attachments;
    public final JSONObject askUser;
    public final String errorCode;
    public final String errorMessage;
    public final String creditsPhase;
    public final Integer estimatedCredits;
    public final Integer actualCredits;
    public final String feedback;

    public BTMessage(JSONObject raw) {
        this.raw = raw;
        messageNo = BTJson.strOr(raw, "messageNo", "");
        taskNo = BTJson.str(raw, "taskNo");
        Long s = BTJson.lng(raw, "seq");
        seq = s != null ? s : 0L;
        text = BTJson.str(raw, "text");
        depth = BTJson.str(raw, "depth");
        Long c = BTJson.lng(raw, "createdAt");
        createdAt = c != null ? c : 0L;
        // A message without a status defaults to QUEUED, which makes it active until the server
        // reports otherwise.
        status = BTJson.strOr(raw, "status", QUEUED);
        progress = BTJson.dbl(raw, "progress");
        resultContent = BTJson.str(raw, "resultContent");
        resultJson = BTJson.str(raw, "resultJson");
        resultBlocksJson = BTJson.str(raw, "resultBlocksJson");
        entities = raw.optJSONArray("entities");
        artifacts = raw.optJSONArray("artifacts");
        attachments = raw.optJSONArray("attachments");
        askUser = raw.optJSONObject("askUser");
        errorCode = BTJson.str(raw, "errorCode");
        errorMessage = BTJson.str(raw, "errorMessage");
        creditsPhase = BTJson.str(raw, "creditsPhase");
        estimatedCredits = BTJson.integer(raw, "estimatedCredits");
        actualCredits = BTJson.integer(raw, "actualCredits");
        feedback = BTJson.str(raw, "feedback");
    }

    public boolean isActive() {
        return isActiveStatus(status);
    }

    public boolean isTerminal() {
        return !isActive();
    }

    public boolean isDeep() {
        // The match ignores case, so "deep" and "Deep" also count as deep.
        return depth != null && "DEEP".equalsIgnoreCase(depth);
    }

    /**
     * The ask card shows only while the message waits for the user and its askUser is still
     * PENDING.
     */
    public boolean shouldShowAskCard() {
        return WAITING_USER.equals(status) && askUser != null
                && "PENDING".equals(BTJson.str(askUser, "status"));
    }

    /**
     * Nothing is cached: each call parses resultBlocksJson again.
     */
    public BTAnswerPackage answerPackage() {
        return BTAnswerPackage.parse(resultBlocksJson);
    }

    public List<String> limitations() {
        // result is null when resultJson is missing or does not parse as an object; that null is
        // passed on to stringList instead of an array lookup.
        JSONObject result = BTJson.parseObject(resultJson);
        return BTJson.stringList(result == null ? null : result.optJSONArray("limitations"));
    }
}
