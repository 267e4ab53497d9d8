package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

/**
 * An Omni (USDT) transaction as the server lists it.
 */
public class UsdtTxBean extends TxBean {

    private long id;
    private String txId;
    private String amount;
    private String fee;
    private String remark;
    private String sendingAddress;
    private String referenceAddress;
    private String sendContactId;
    private String receiveContactId;
    private String createDate;
    private String modifyDate;
    private Long block;
    private Long blockTime;
    private int txAllType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendingAddress() {
        return sendingAddress;
    }

    public void setSendingAddress(String sendingAddress) {
        this.sendingAddress = sendingAddress;
    }

    public String getReferenceAddress() {
        return referenceAddress;
    }

    public void setReferenceAddress(String referenceAddress) {
        this.referenceAddress = referenceAddress;
    }

    public String getSendContactId() {
        return sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Long getBlock() {
        return block;
    }

    public void setBlock(Long block) {
        this.block = block;
    }

    public Long getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(Long blockTime) {
        this.blockTime = blockTime;
    }

    public int getTxAllType() {
        return txAllType;
    }

    public void setTxAllType(int txAllType) {
        this.txAllType = txAllType;
    }
}
