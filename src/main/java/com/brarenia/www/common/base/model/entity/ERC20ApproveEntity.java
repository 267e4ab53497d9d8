package com.brarenia.www.common.base.model.entity;

/**
 * One token allowance: the token contract, the spender it was approved to, the third part of the
 * server's key and the approved value.
 */
public class ERC20ApproveEntity extends Entity {

    private String contract;
    private String approveTo;
    private String extra;
    private String approveValue;

    public ERC20ApproveEntity(String contract, String approveTo, String extra, String approveValue) {
        this.contract = contract;
        this.approveTo = approveTo;
        this.extra = extra;
        this.approveValue = approveValue;
    }

    public String getContract() {
        return contract;
    }

    public String getApproveTo() {
        return approveTo;
    }

    public String getExtra() {
        return extra;
    }

    public String getApproveValue() {
        return approveValue;
    }
}
