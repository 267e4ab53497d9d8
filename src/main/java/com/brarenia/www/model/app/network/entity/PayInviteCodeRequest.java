/*
 * Carries the same three values as PayByOthersRequest plus the buyer's membership end block and a
 * caller-supplied hash; unlike the login and config requests, this hash is not computed here.
 */
package com.brarenia.www.model.app.network.entity;

public class PayInviteCodeRequest {
    private String equipment; // 签名机地址
    private int level; // 要购买的等级

    private String inviteCode;  // 邀请码
    private int membershipEndsBlock;// 购买者会员到期区块高度
    private String hash;

    /**
     * The constructor takes inviteCode before level, the reverse of the field order, so positional
     * calls must follow this signature.
     */
    public PayInviteCodeRequest(String equipment, String inviteCode, int level, int membershipEndsBlock, String hash) {
        this.equipment = equipment;
        this.level = level;

        this.inviteCode = inviteCode;  // 邀请码
        this.membershipEndsBlock = membershipEndsBlock;// 购买者会员到期区块高度
        this.hash = hash;
    }
}
