/*
 * Holds the result of a wallet import: a map of per-coin index counters, a wallet type string and
 * an integer version. There is no constructor, so coinMap and walletType start as null and
 * walletVersion as 0 until their setters run.
 */
package com.brarenia.www.model.wallet.network.entity;

import java.util.Map;

public class ImportWalletResponse {

    /**
     * The getter hands back this same map instance, so changes made through it show up in this
     * object.
     */
    private Map<String, CoinMapBean> coinMap;

    private String walletType;

    private int walletVersion;

    public Map<String, CoinMapBean> getCoinMap() {
        return coinMap;
    }

    public void setCoinMap(Map<String, CoinMapBean> coinMap) {
        this.coinMap = coinMap;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public int getWalletVersion() {
        return walletVersion;
    }

    public void setWalletVersion(int walletVersion) {
        this.walletVersion = walletVersion;
    }

    /**
     * Pairs a coin type string with two int counters, indexNo and changeIndexNo, which are 0 until
     * set.
     */
    public static class CoinMapBean {

        private int changeIndexNo;

        private int indexNo;

        private String coinType;

        public int getChangeIndexNo() {
            return changeIndexNo;
        }

        public void setChangeIndexNo(int changeIndexNo) {
            this.changeIndexNo = changeIndexNo;
        }

        public int getIndexNo() {
            return indexNo;
        }

        public void setIndexNo(int indexNo) {
            this.indexNo = indexNo;
        }

        public String getCoinType() {
            return coinType;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }
    }
}
