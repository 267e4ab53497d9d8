/*
 * Carries a device address, a membership level and an invite code, all set once in the
 * constructor.
 */
package com.brarenia.www.model.app.network.entity;

public class PayByOthersRequest {
    private String equipment; // 签名机地址
    private int level; // 要购买的等级
    private String inviteCode;  // 邀请码

    public PayByOthersRequest(String equipment, int level, String inviteCode) {
        this.equipment = equipment;
        this.level = level;
        this.inviteCode = inviteCode;
    }
}
