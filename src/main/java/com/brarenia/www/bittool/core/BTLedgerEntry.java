package com.brarenia.www.bittool.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * One usage ledger row. A row with no credit bucket and a zero amount is a placeholder.
 */
public final class BTLedgerEntry {
    public final String ledgerNo;
    public final String entryType;
    public final String description;
    public final String creditBucket;
    public final int amount;
    public final int balanceAfter;
    public final long createdAt;

    public BTLedgerEntry(JSONObject raw) {
        this.ledgerNo = BTJson.str(raw, "ledgerNo");
        // entryType defaults to "" rather than null, so typeLabel always builds a resource name
        // and its fallback is never null.
        this.entryType = BTJson.strOr(raw, "entryType", "");
        this.description = BTJson.str(raw, "description");
        this.creditBucket = BTJson.str(raw, "creditBucket");
        Integer a = BTJson.integer(raw, "amount");
        // A missing amount reads as 0, so a row lacking both amount and creditBucket counts as a
        // placeholder.
        this.amount = a != null ? a : 0;
        Integer bal = BTJson.integer(raw, "balanceAfter");
        this.balanceAfter = bal != null ? bal : 0;
        Long ts = BTJson.lng(raw, "createdAt");
        this.createdAt = ts != null ? ts : 0L;
    }

    public boolean isPlaceholder() {
        return creditBucket == null && amount == 0;
    }

    /** Localized usage-type label keyed by the entryType; falls back to the raw entryType. */
    public String typeLabel(Context context) {
        int resId = context.getResources().getIdentifier(
                "bt_usage_type_" + entryType, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : entryType;
    }
}
