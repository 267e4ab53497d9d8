/*
 * Snapshot of a credits balance response; each field is read once in the constructor, and the
 * source object is kept as raw.
 */
package com.brarenia.www.bittool.core;

import org.json.JSONObject;

/** Credits balance. */
public final class BTCredits {

    public final Integer balance;
    public final String plan;
    public final Integer dailyBalance;
    public final Integer dailyRefreshCredits;
    public final Long nextDailyRefreshAt;
    public final Integer monthlyBalance;
    public final Long nextMonthlyRefreshAt;
    public final Integer welcomeBalance;
    public final Integer topupBalance;
    public final JSONObject raw;

    /**
     * Every field is nullable, since a missing or non-numeric key gives null, and a null json
     * leaves all fields and raw null. Numeric strings are accepted, and fractional counts are
     * truncated.
     */
    public BTCredits(JSONObject json) {
        this.raw = json;
        this.balance = BTJson.integer(json, "balance");
        this.plan = BTJson.str(json, "plan");
        this.dailyBalance = BTJson.integer(json, "dailyBalance");
        this.dailyRefreshCredits = BTJson.integer(json, "dailyRefreshCredits");
        this.nextDailyRefreshAt = BTJson.lng(json, "nextDailyRefreshAt");
        this.monthlyBalance = BTJson.integer(json, "monthlyBalance");
        this.nextMonthlyRefreshAt = BTJson.lng(json, "nextMonthlyRefreshAt");
        this.welcomeBalance = BTJson.integer(json, "welcomeBalance");
        this.topupBalance = BTJson.integer(json, "topupBalance");
    }
}
