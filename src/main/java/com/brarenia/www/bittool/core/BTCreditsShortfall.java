/*
 * Holds the detail of an insufficient-credits error, built from the data object of an API result.
 */
package com.brarenia.www.bittool.core;

import org.json.JSONObject;

/** Insufficient-credits detail. */
public final class BTCreditsShortfall {

    public final Integer balance;
    public final Integer missingCredits;
    public final Integer minCreditsToStartPlanning;
    /** "AFTER_PLANNING" means credits were charged — don't claim "nothing was charged". */
    public final String phase;

    public BTCreditsShortfall(JSONObject json) {
        this.balance = BTJson.integer(json, "balance");
        this.missingCredits = BTJson.integer(json, "missingCredits");
        this.minCreditsToStartPlanning = BTJson.integer(json, "minCreditsToStartPlanning");
        this.phase = BTJson.str(json, "phase");
    }

    /**
     * True for any phase other than AFTER_PLANNING, including a missing phase.
     */
    public boolean nothingCharged() {
        return !"AFTER_PLANNING".equals(phase);
    }

    public static BTCreditsShortfall from(BTApiResult result) {
        // Returns null rather than an all-null instance when there is no result or no data.
        if (result == null || result.data == null) return null;
        return new BTCreditsShortfall(result.data);
    }
}
