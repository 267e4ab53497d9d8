/*
 * Carries one push message's data as plain fields: ids, wallet and coin identifiers, transaction
 * type, hash, amount and status, event and message type, and push settings. Each field has a
 * matching getter and setter that read or write it directly, with no validation or conversion, so
 * null strings and any int or long values pass through unchanged.
 */
package com.brarenia.www.service.push.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class MsPushMsg extends Entity {
    /**
     * Numeric identifiers default to 0 until set, so 0 cannot be told apart from an unset value
     * here.
     */
    private long msId;
    private long msTxId;

    private String msAlias;
    private String walletId;
    private String coinType;
    private String txType;
    private String txHash;
    private long version;
    /**
     * The amount is held as text; nothing in this class parses or formats it.
     */
    private String txAmount;
    /**
     * Status and event codes are raw ints; this class defines no allowed ranges for them.
     */
    private int msStatus;
    private boolean important;
    private int txStatus;
    private int eventType;
    private String msgType;
    private String pushParam;
    private String pushType;
    private String msDescription;
    /**
     * Defaults to false, as does important, until the matching setter is called.
     */
    private boolean push;
    public String getCoinType() {
        return this.coinType;
    }
    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }
    public String getMsDescription() {
        return this.msDescription;
    }
    public void setMsDescription(String msDescription) {
        this.msDescription = msDescription;
    }

    /**
     * Returns the stored text as is, possibly null; it is not parsed here.
     */
    public String getPushParam() {
        return pushParam;
    }

    public void setPushParam(String pushParam) {
        this.pushParam = pushParam;
    }

    public String getMsAlias() {
        return this.msAlias;
    }

    public void setMsAlias(String msAlias) {
        this.msAlias = msAlias;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getMsStatus() {
        return this.msStatus;
    }

    public void setMsStatus(int msStatus) {
        this.msStatus = msStatus;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getTxType() {
        return this.txType;
    }

    public void setTxType(String txType) {
        this.txType = txType;
    }

    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
    /**
     * Boolean accessors use the is prefix, unlike the get prefix of the other fields.
     */
    public boolean isPush() {
        return this.push;
    }
    public void setPush(boolean push) {
        this.push = push;
    }
    public String getTxAmount() {
        return this.txAmount;
    }
    public void setTxAmount(String txAmount) {
        this.txAmount = txAmount;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public int getTxStatus() {
        return this.txStatus;
    }

    public void setTxStatus(int txStatus) {
        this.txStatus = txStatus;
    }

    public boolean isImportant() {
        return this.important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public long getMsId() {
        return this.msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public long getMsTxId() {
        return this.msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }
}
