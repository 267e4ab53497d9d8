/*
 * Carries market data for one coin: supply, rank, market cap, volume, current and start USD
 * prices, a BTC price, and a series of timestamped USD prices in the nested bean. It extends the
 * shared Entity base and exposes every field through a getter and setter pair.
 */
package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.List;

public class GetMarketResponse extends Entity {
    /**
     * Supply, cap, rank and volume are whole-number longs, while prices are doubles that can hold
     * fractions.
     */
    private long circulatingSupply;
    private String cnName;
    private double curBtcUsd;
    private double curPriceUsd;
    private long marketCap;
    private String name;
    private long rank;
    /**
     * Together with curPriceUsd this gives a change over the period; for example, a start of 2.0
     * and a current price of 2.5 is a rise of 25 percent, though this class does not compute it.
     */
    private double startPriceUsd;
    private String symbol;
    private long totalSupply;
    private long volume24H;

    public long getCirculatingSupply() {
        return circulatingSupply;
    }

    public void setCirculatingSupply(long circulatingSupply) {
        this.circulatingSupply = circulatingSupply;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public double getCurBtcUsd() {
        return curBtcUsd;
    }

    public void setCurBtcUsd(double curBtcUsd) {
        this.curBtcUsd = curBtcUsd;
    }

    public double getCurPriceUsd() {
        return curPriceUsd;
    }

    public void setCurPriceUsd(double curPriceUsd) {
        this.curPriceUsd = curPriceUsd;
    }

    public long getMarketCap() {
        return marketCap;
    }

    public void setMarketCap(long marketCap) {
        this.marketCap = marketCap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public double getStartPriceUsd() {
        return startPriceUsd;
    }

    public void setStartPriceUsd(double startPriceUsd) {
        this.startPriceUsd = startPriceUsd;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getTotalSupply() {
        return totalSupply;
    }

    public void setTotalSupply(long totalSupply) {
        this.totalSupply = totalSupply;
    }

    public long getVolume24H() {
        return volume24H;
    }

    public void setVolume24H(long volume24H) {
        this.volume24H = volume24H;
    }

    public List<ToolCoinMarketItemsBean> getToolCoinMarketItems() {
        return toolCoinMarketItems;
    }

    public void setToolCoinMarketItems(List<ToolCoinMarketItemsBean> toolCoinMarketItems) {
        this.toolCoinMarketItems = toolCoinMarketItems;
    }

    /**
     * Declared after its accessors and null until set.
     */
    private List<ToolCoinMarketItemsBean> toolCoinMarketItems;

    /**
     * Each item is one point of a price series: a creation time and the USD price at that time;
     * this code fixes no unit for createdTime.
     */
    public static class ToolCoinMarketItemsBean {

        private long createdTime;
        private double priceUsd;

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public double getPriceUsd() {
            return priceUsd;
        }

        public void setPriceUsd(double priceUsd) {
            this.priceUsd = priceUsd;
        }
    }
}
