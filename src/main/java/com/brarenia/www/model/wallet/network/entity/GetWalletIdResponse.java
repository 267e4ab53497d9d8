package com.brarenia.www.model.wallet.network.entity;

/**
 * The wallet id the server has for the keys, its type, and the block height it was first seen at.
 */
public class GetWalletIdResponse {

    private String walletId;
    private String walletType;
    private long blockHeight;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public long getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(long blockHeight) {
        this.blockHeight = blockHeight;
    }
}
