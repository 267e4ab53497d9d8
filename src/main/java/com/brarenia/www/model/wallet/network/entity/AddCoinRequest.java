/*
 * Describes coins for a wallet identified by walletId and extendedKeysHash. Each coin is a
 * CoinListBean built by one of two constructors, and each constructor fills a different set of
 * fields. The outer request keeps the caller's list reference, and its hash field is set only by
 * the constructor.
 */
package com.brarenia.www.model.wallet.network.entity;

import java.util.List;

public class AddCoinRequest {
    private String walletId;
    private String extendedKeysHash;
    private List<CoinListBean> coinList;
    private String hash;

    public AddCoinRequest(String walletId, String extendedKeysHash, List<CoinListBean> coinList, String hash) {
        this.walletId = walletId;
        this.extendedKeysHash = extendedKeysHash;
        this.coinList = coinList;
        this.hash = hash;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinListBean> coinList) {
        this.coinList = coinList;
    }

    public static class CoinListBean {
        private String coinType;
        private Long indexNo;
        private String coinPublicKey;
        private String coinAddress;
        private String coinExtendedKeys;
        private String coinExtendedChangeKeys;
        private String coinAddressPath;
        /**
         * This is a boxed Long, and the four-argument constructor leaves it null. Unboxing
         * getChangeIndexNo() into a long then throws NullPointerException.
         */
        private Long changeIndexNo;

        /**
         * Extended-key form: fills the keys, change keys, path, address and both index numbers,
         * and leaves coinPublicKey null. The argument order differs from the field order, because
         * coinAddress comes fifth, before the indexes. For example, (type, ek, eck, path, addr, 4,
         * 0) autoboxes to indexNo 4 and changeIndexNo 0.
         */
        public CoinListBean(String coinType, String coinExtendedKeys, String coinExtendedChangeKeys, String coinAddressPath, String coinAddress, long indexNo, long changeIndexNo) {
            this.coinType = coinType;
            this.coinExtendedKeys = coinExtendedKeys;
            this.coinExtendedChangeKeys = coinExtendedChangeKeys;
            this.coinAddressPath = coinAddressPath;
            this.indexNo = indexNo;
            this.changeIndexNo = changeIndexNo;
            this.coinAddress = coinAddress;
        }

        /**
         * Public-key form: fills the type, index, public key and address, and leaves the extended
         * keys, path and changeIndexNo null. A call with four arguments resolves to this
         * constructor and a call with seven resolves to the other.
         */
        public CoinListBean(String coinType, Long indexNo, String coinPublicKey, String coinAddress) {
            this.coinType = coinType;
            this.indexNo = indexNo;
            this.coinPublicKey = coinPublicKey;
            this.coinAddress = coinAddress;
        }


        public String getCoinType() {
            return coinType;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public String getCoinExtendedKeys() {
            return coinExtendedKeys;
        }

        public void setCoinExtendedKeys(String coinExtendedKeys) {
            this.coinExtendedKeys = coinExtendedKeys;
        }

        public String getCoinExtendedChangeKeys() {
            return coinExtendedChangeKeys;
        }

        public void setCoinExtendedChangeKeys(String coinExtendedChangeKeys) {
            this.coinExtendedChangeKeys = coinExtendedChangeKeys;
        }

        public String getCoinAddressPath() {
            return coinAddressPath;
        }

        public void setCoinAddressPath(String coinAddressPath) {
            this.coinAddressPath = coinAddressPath;
        }

        public String getCoinAddress() {
            return coinAddress;
        }

        public void setCoinAddress(String coinAddress) {
            this.coinAddress = coinAddress;
        }

        public Long getIndexNo() {
            return indexNo;
        }

        public void setIndexNo(Long indexNo) {
            this.indexNo = indexNo;
        }

        public Long getChangeIndexNo() {
            return changeIndexNo;
        }

        public void setChangeIndexNo(Long changeIndexNo) {
            this.changeIndexNo = changeIndexNo;
        }
    }
}
