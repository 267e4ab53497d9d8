package com.brarenia.www.model.eth.network.entity;

import java.util.List;

public class QueryPriceResponse {

    private List<PriceListBean> priceList;

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    /**
     * USD price of one symbol; value carries the rate of the "_COMPOUND_INTEREST" entry.
     */
    public static class PriceListBean {

        private String symbol;
        private String usd;
        private String value;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getUsd() {
            return usd;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
