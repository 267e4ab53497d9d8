package com.brarenia.www.model.btc.network.entity;

import java.util.List;

public class RefreshAddressRequest {

    private String walletId;
    private List<CoinListBean> coinList;

    public RefreshAddressRequest(String walletId, List<CoinListBean> coinList) {
        this.walletId = walletId;
        this.coinList = coinList;
    }

    /**
     * Derive the coin's addresses from these receive and change indexes on.
     */
    public static class CoinListBean {

        private String coinType;
        private long indexNo;
        private long changeIndexNo;

        public CoinListBean(String coinType, long indexNo, long changeIndexNo) {
            this.coinType = coinType;
            this.indexNo = indexNo;
            this.changeIndexNo = changeIndexNo;
        }
    }
}
