/*
 * Wraps one invite code, fixed at construction, for a check request.
 */
package com.brarenia.www.model.app.network.entity;

public class CheckInviteCodeRequest {
    private String inviteCode;

    public CheckInviteCodeRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
