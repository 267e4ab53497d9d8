/*
 * Holds the reply to an invite code check: the code echoed back and a value saying whether it
 * exists.
 */
package com.brarenia.www.model.app.network.entity;

public class CheckInviteCodeResponse {
    /**
     * Kept as a String rather than a boolean, so callers must compare text to learn the outcome.
     */
    private String exists;
    private String inviteCode;

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
