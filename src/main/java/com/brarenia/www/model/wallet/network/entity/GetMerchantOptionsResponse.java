/*
 * Carries a merchant's name, website and callback URL, with volume and fee figures and a processed
 * count, each with a plain getter and setter.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetMerchantOptionsResponse {
    private String merchantName;
    private String merchantWebsite;
    private String callbackUrl;
    /**
     * Volume and fee amounts are Strings; this class neither parses them nor checks that feeLeft
     * is at most feeTotal.
     */
    private String totalVolume;
    private String feeTotal;
    private String feeLeft;
    /**
     * This is a primitive int, so it reads 0 when never set, and values above 2147483647 cannot be
     * stored.
     */
    private int processedCount;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantWebsite() {
        return merchantWebsite;
    }

    public void setMerchantWebsite(String merchantWebsite) {
        this.merchantWebsite = merchantWebsite;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getFeeLeft() {
        return feeLeft;
    }

    public void setFeeLeft(String feeLeft) {
        this.feeLeft = feeLeft;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }
}
