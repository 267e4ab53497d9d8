/*
 * User profile parsed from a JSON object. raw is kept so BTSession can store it back as a string.
 * Both fromJson forms return null when no object is available.
 */
package com.brarenia.www.bittool.core;

import org.json.JSONObject;

/** 用户资料 */
public final class BTUser {
    public final String userNo;
    public final String email;
    public final String displayName;
    public final String avatarUrl;
    public final String locale;
    public final String plan;
    public final JSONObject raw;

    private BTUser(JSONObject o) {
        raw = o;
        userNo = BTJson.str(o, "userNo");
        email = BTJson.str(o, "email");
        displayName = BTJson.str(o, "displayName");
        avatarUrl = BTJson.str(o, "avatarUrl");
        locale = BTJson.str(o, "locale");
        plan = BTJson.str(o, "plan");
    }

    public static BTUser fromJson(JSONObject o) {
        return o == null ? null : new BTUser(o);
    }

    public static BTUser fromJson(String s) {
        JSONObject o = BTJson.parseObject(s);
        return o == null ? null : new BTUser(o);
    }

    public boolean isAppleHiddenEmail() {
        return email != null && email.toLowerCase().endsWith("@privaterelay.appleid.com");
    }

    public String displayTitle() {
        if (displayName != null && !displayName.isEmpty()) return displayName;
        if (email == null || email.isEmpty() || isAppleHiddenEmail()) return "BitTool.ai";
        int idx = email.indexOf('@');
        return idx > 0 ? email.substring(0, idx) : email;
    }
}
