package com.brarenia.www.service.push.entity;

import com.brarenia.www.common.base.model.entity.Entity;

/**
 * The content of a push or socket message; its fields are read from the message JSON.
 */
public class PushContext extends Entity {

    private String walletId;
    private String coinType;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }
}
