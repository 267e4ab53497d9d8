/*
 * Carries a wallet id, a BTC public key hash, a list of coin entries and a hash as one request
 * value. The list is stored by reference, so entries the caller adds to it after construction
 * still appear in the request.
 */
package com.brarenia.www.model.wallet.network.entity;

import java.util.List;

public class AddCoinPriKeyRequest {
    private String walletId;
    private String btcPublicKeyHash;

    private List<CoinListBean> coinList;
    /**
     * Set only by the constructor; no method in this class reads or replaces it.
     */
    private String hash;

    public AddCoinPriKeyRequest(String walletId, String btcPublicKeyHash, List<CoinListBean> coinList, String hash) {
        this.walletId = walletId;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.coinList = coinList;
        this.hash = hash;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getBtcPublicKeyHash() {
        return btcPublicKeyHash;
    }

    public void setBtcPublicKeyHash(String btcPublicKeyHash) {
        this.btcPublicKeyHash = btcPublicKeyHash;
    }

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinListBean> coinList) {
        this.coinList = coinList;
    }

    /**
     * One coin entry with a type, public key and address, all given at construction and
     * replaceable afterwards through plain setters. Nothing checks the arguments, so any of them
     * may be null.
     */
    public static class CoinListBean {
        private String coinType;
        private String coinPublicKey;
        private String coinAddress;

        public CoinListBean(String coinType, String coinPublicKey, String coinAddress) {
            this.coinType = coinType;
            this.coinPublicKey = coinPublicKey;
            this.coinAddress = coinAddress;
        }

        public String getCoinType() {
            return coinType;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public String getCoinPublicKey() {
            return coinPublicKey;
        }

        public void setCoinPublicKey(String coinPublicKey) {
            this.coinPublicKey = coinPublicKey;
        }

        public String getCoinAddress() {
            return coinAddress;
        }

        public void setCoinAddress(String coinAddress) {
            this.coinAddress = coinAddress;
        }
    }
}
