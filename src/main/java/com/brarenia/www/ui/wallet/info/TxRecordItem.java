/*
 * Plain data holder for one transaction-history row, with the type and status codes that the list
 * delegates switch on. Values come from the full constructor or from setters, and none are
 * checked, so type and status may hold any int. The delegates also test its concrete subclass to
 * reach chain-specific entities and wallets.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Date;

/**
 * 描述：交易记录
 */
public class TxRecordItem extends Entity {

    /**
     * The delegates use these codes to pick the sign: receive gets "+", transfer gets none, and
     * send and operation get "-".
     */
    public static final int TYPE_RECEIVE = 0;// 收的交易记录
    public static final int TYPE_SEND = 1;// 发送的交易记录
    public static final int TYPE_TRANSFER = 2;// 转账的交易记录
    public static final int TYPE_OPERATION = 3;// 操作交易记录

    /**
     * Fail and cancel are negative codes. In the all-records delegate, any status other than fail,
     * cancel or unconfirmed is shown by type in the same way as STATUS_CONFIMED.
     */
    public static final int STATUS_FAIL = -1;// 失败
    public static final int STATUS_CANCEL = -2;// 废弃
    public static final int STATUS_UNCONFIMED = 0;// 未确认
    public static final int STATUS_CONFIMED = 1;// 已确认

    // 0:收的交易记录，1：发送的交易记录，2：转账的交易记录，3：操作交易记录
    private int type;
    private int status;
    /**
     * getTxHash also returns this same field.
     */
    private String txHex;
    private Coin coin;
    /**
     * Kept as text and handed unchanged to the app's amount formatter together with the sign
     * prefix.
     */
    private String sumAmount;
    private Long height;
    private Date createdTime;
    private String sendWalletId;
    private String receiveWalletId;
    private String remark;
    private String symbol;
    private String feeStr;

    /**
     * Only the full constructor sets this field, because it has no setter.
     */
    private double priceUsd;

    /**
     * The all-records delegate reads this only for unconfirmed, non-operation records.
     */
    private boolean isRevocable;//是否可撤销

    private boolean mSelected;

    /**
     * Int fields default to zero, so type starts as TYPE_RECEIVE and status as STATUS_UNCONFIMED.
     * Until they are set, such an item renders with "+" and the unconfirmed icon.
     */
    public TxRecordItem() {
    }

    public TxRecordItem(int type, int status, String txHex, String sumAmount, Long height,
                        Date createdTime, String sendWalletId, String receiveWalletId,
                        String remark, String symbol, String feeStr, Coin coin, boolean isRevocable,
                        double priceUsd) {
        this.type = type;
        this.status = status;
        this.txHex = txHex;
        this.sumAmount = sumAmount;
        this.height = height;
        this.createdTime = createdTime;
        this.sendWalletId = sendWalletId;
        this.receiveWalletId = receiveWalletId;
        this.remark = remark;
        this.symbol = symbol;
        this.feeStr = feeStr;
        this.coin = coin;
        this.isRevocable = isRevocable;
        this.priceUsd = priceUsd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTxHex() {
        return txHex;
    }

    public void setTxHex(String txHex) {
        this.txHex = txHex;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public String getReceiveWalletId() {
        return receiveWalletId;
    }

    public void setReceiveWalletId(String receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getFeeStr() {
        return feeStr;
    }

    public void setFeeStr(String feeStr) {
        this.feeStr = feeStr;
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isRevocable() {
        return isRevocable;
    }

    public void setRevocable(boolean revocable) {
        isRevocable = revocable;
    }

    /**
     * Derived from type rather than stored, so setType(TYPE_OPERATION) also makes this return
     * true.
     */
    public boolean isOperation() {
        return type == TYPE_OPERATION;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public String getTxHash(){
        return txHex;
    }
}
