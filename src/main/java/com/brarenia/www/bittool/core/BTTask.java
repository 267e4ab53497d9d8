/*
 * Read-only view of one task parsed from its JSON object. Missing taskNo becomes empty, and
 * missing timestamps and queue count become 0.
 */
package com.brarenia.www.bittool.core;

import android.content.Context;

import com.brarenia.www.R;

import org.json.JSONObject;

/**
 * 任务。
 */
public final class BTTask {
    public final String taskNo;
    /**
     * The only mutable field; changing it does not update raw.
     */
    public String title;
    public final String summary;
    public final String status;
    public final String activeMessageNo;
    public final long createdAt;
    public final long updatedAt;
    public final int queuedCount;
    public final JSONObject raw;

    public BTTask(JSONObject o) {
        raw = o;
        taskNo = BTJson.strOr(o, "taskNo", "");
        title = BTJson.str(o, "title");
        summary = BTJson.str(o, "summary");
        status = BTJson.str(o, "status");
        activeMessageNo = BTJson.str(o, "activeMessageNo");
        Long c = BTJson.lng(o, "createdAt");
        Long u = BTJson.lng(o, "updatedAt");
        createdAt = c != null ? c : 0;
        updatedAt = u != null ? u : 0;
        Integer q = BTJson.integer(o, "queuedCount");
        queuedCount = q != null ? q : 0;
    }

    /** 忙/排队中 */
    public boolean isBusy() {
        // E.g. an empty activeMessageNo with queuedCount 2 still counts as busy.
        return (activeMessageNo != null && !activeMessageNo.isEmpty()) || queuedCount > 0;
    }

    public long sortTime() {
        // A missing updatedAt is stored as 0, so such tasks sort by createdAt.
        return updatedAt != 0 ? updatedAt : createdAt;
    }

    public String displayTitle(Context ctx) {
        // A null or empty title shows a localized placeholder from resources.
        return title != null && !title.isEmpty() ? title : ctx.getString(R.string.bt_task_untitled);
    }
}
