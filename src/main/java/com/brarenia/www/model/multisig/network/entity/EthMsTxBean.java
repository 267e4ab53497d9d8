package com.brarenia.www.model.multisig.network.entity;

import java.util.List;

/**
 * A multi-signature transaction of an EVM chain.
 */
public class EthMsTxBean {

    private long msId;
    private long msTxId;
    private String address;
    private String fromAddress;
    private String toAddress;
    private String receiveAddress;
    private String amountHex;
    private String hexData;
    private String tokenId;
    private String gas;
    private String gasPrice;
    private String gasLimit;
    private long nonce;
    private long height;
    private String txHash;
    private String remark;
    private String sendContactId;
    private String receiveContactId;
    private String createTime;
    private String updateTime;
    private Double priceUsd;
    private String ethFromName;
    private String ethReceiveName;
    private String errorReason;
    private boolean hasInput;
    private int status;
    private long timestamp;
    private List<OwnersBean> owners;

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getAmountHex() {
        return amountHex;
    }

    public void setAmountHex(String amountHex) {
        this.amountHex = amountHex;
    }

    public String getHexData() {
        return hexData;
    }

    public void setHexData(String hexData) {
        this.hexData = hexData;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public long getNonce() {
        return nonce;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendContactId() {
        return sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getEthFromName() {
        return ethFromName;
    }

    public void setEthFromName(String ethFromName) {
        this.ethFromName = ethFromName;
    }

    public String getEthReceiveName() {
        return ethReceiveName;
    }

    public void setEthReceiveName(String ethReceiveName) {
        this.ethReceiveName = ethReceiveName;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public boolean getHasInput() {
        return hasInput;
    }

    public void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<OwnersBean> getOwners() {
        return owners;
    }

    public void setOwners(List<OwnersBean> owners) {
        this.owners = owners;
    }
}
