/*
 * Holds one signer's record: sign order, sign weight, wallet and show names, a status code and an
 * update time. TxOwnerView reads the wallet name, show name, sign weight and status to build one
 * row.
 */
package com.brarenia.www.ui.widget;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.Date;

public class TxOwner extends Entity {

    private Integer signOrder;
    private Integer signWeight;
    private String walletName;
    private String showName;
    /**
     * TxOwnerView.setStatus interprets codes 0 to 3; signWeight and updateTime have no setter, so
     * only the constructor sets them.
     */
    private Integer status;
    private Date updateTime;

    public TxOwner(Integer signOrder, Integer signWeight, String walletName, String showName, Integer status, Date updateTime) {
        this.signOrder = signOrder;
        this.signWeight = signWeight;
        this.walletName = walletName;
        this.showName = showName;
        this.status = status;
        this.updateTime = updateTime;
    }

    public Integer getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(Integer signOrder) {
        this.signOrder = signOrder;
    }

    public String getWalletName() {
        return walletName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Unboxes with a default: a null weight reads as 1, while a stored 0 or negative value is
     * returned unchanged.
     */
    public int getSignWeight() {
        return signWeight == null ? 1 : signWeight;
    }
}
