package com.brarenia.www.model.multisig.network.entity;

import java.util.List;

/**
 * A multi-signature transaction of TRON.
 */
public class TrxMsTxBean {

    private long msId;
    private long msTxId;
    private String address;
    private String fromAccount;
    private String fromAccountTag;
    private String toAccount;
    private String toAccountTag;
    private String amount;
    private String fee;
    private String assetId;
    private String msgType;
    private int txType;
    private long height;
    private String txHash;
    private String remark;
    private String receiveContactId;
    private String createTime;
    private String updateTime;
    private double priceUsd;
    private String trxErrorReason;
    private String jsonStr;
    private int status;
    private long timestamp;
    private List<OwnersBean> owners;

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromAccountTag() {
        return fromAccountTag;
    }

    public void setFromAccountTag(String fromAccountTag) {
        this.fromAccountTag = fromAccountTag;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getToAccountTag() {
        return toAccountTag;
    }

    public void setToAccountTag(String toAccountTag) {
        this.toAccountTag = toAccountTag;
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

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getTrxErrorReason() {
        return trxErrorReason;
    }

    public void setTrxErrorReason(String trxErrorReason) {
        this.trxErrorReason = trxErrorReason;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<OwnersBean> getOwners() {
        return owners;
    }

    public void setOwners(List<OwnersBean> owners) {
        this.owners = owners;
    }
}
