/*
 * Holds one transaction record as plain state on top of TxBean: addresses and their display names,
 * amount, gas figures, nonce, hash, block data, remarks, contact ids, USD price and balances. The
 * 27-argument constructor fills most fields, and the rest are reachable only through setters.
 * fromCoinBal, recCoinBal and the two editable remarks have no setter at all. No method derives
 * one field from another, so values stay in the text or number form they were given, and paired
 * fields are stored independently.
 */
package com.brarenia.www.model.eth.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

/**
 * Some fields are set in the constructor and others only through setters. blockHash, blockNumber,
 * blockTime, isbitbill, chainId, the index fields, walletId, isDelete, fromBrarenia, inputEth and
 * rEth, sEth and vEth keep their defaults (null, 0 or false) until a setter runs.
 */
public class EthTxBean extends TxBean {

    private String blockHash;
    /**
     * Kept as the hex text it was given; nothing here parses it, and amountVaoueFlot is not
     * refreshed when it changes.
     */
    private String amountValueHex;
    /**
     * An int, independent of the String blockNumber declared further down. Values above 2147483647
     * would not fit, and setting either field leaves the other as it was.
     */
    private int blockNumberInt;
    private String createdTime;
    private String ethFrom;
    private String ethTo;
    /**
     * gas, gasPrice and gasLimit are all Strings and the class does no arithmetic on them, so any
     * fee figure has to be computed by a caller after parsing.
     */
    private String gas;
    private String gasPrice;
    /**
     * A primitive long, so it cannot be null; it is separate from tokenId, which is a String.
     */
    private long id;
    private String nonce;
    /**
     * receive is a separate String from ethTo; the constructor copies each from its own argument
     * and no method links them.
     */
    private String receive;
    private String receiveContactId;
    private String remark;
    private String sendContactId;
    private String txHash;
    private String updateTime;
    /**
     * A boxed Double, so it may be null; unboxing getPriceUsd() into a double throws
     * NullPointerException in that case.
     */
    private Double priceUsd;
    private String tokenId;
    /**
     * inOut is a plain int copied from the constructor; this class defines no named values for it.
     */
    private int inOut;
    private String gasLimit;
    private String errorReason;
    private String ethFromName;
    private String ethReceiveName;
    private boolean hasInput;
    /**
     * fromCoinBal and recCoinBal come only from the constructor: each has a getter at the end of
     * the class but no setter.
     */
    private String fromCoinBal;
    private String recCoinBal;
    /**
     * fromRemarkEditable and recRemarkEditable have neither getter nor setter, so no method of
     * this class exposes what the constructor stored in them.
     */
    private String fromRemarkEditable;
    private String recRemarkEditable;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so new EthTxBean(...)
     * needs all 27 values in this exact order. Many neighbouring parameters are Strings, so
     * swapping two of them still compiles. The fromremark and recremark arguments are stored as
     * fromRemarkEditable and recRemarkEditable.
     */
    public EthTxBean(String amountValueHex, int blockNumberInt, String createdTime, String ethFrom,
                     String ethTo, String gas, String gasPrice, long id, String nonce,
                     String receive, String receiveContactId, String remark, String sendContactId,
                     String txHash, String updateTime, Double priceUsd, String tokenId,
                     int inOut, String gasLimit, String ethFromName, String ethReceiveName,
                     String errorReason, boolean hasInput, String fromCoinBal, String recCoinBal,
                     String fromremark, String recremark) {
        this.amountValueHex = amountValueHex;
        this.blockNumberInt = blockNumberInt;
        this.createdTime = createdTime;
        this.ethFrom = ethFrom;
        this.ethTo = ethTo;
        this.gas = gas;
        this.gasPrice = gasPrice;
        this.id = id;
        this.nonce = nonce;
        this.receive = receive;
        this.receiveContactId = receiveContactId;
        this.remark = remark;
        this.sendContactId = sendContactId;
        this.txHash = txHash;
        this.updateTime = updateTime;
        this.priceUsd = priceUsd;
        this.tokenId = tokenId;
        this.inOut = inOut;
        this.gasLimit = gasLimit;
        this.ethFromName = ethFromName;
        this.ethReceiveName = ethReceiveName;
        this.errorReason = errorReason;
        this.hasInput = hasInput;
        this.fromCoinBal = fromCoinBal;
        this.recCoinBal = recCoinBal;
        this.fromRemarkEditable = fromremark;
        this.recRemarkEditable = recremark;
    }

    public String getAmountValueHex() {
        return amountValueHex;
    }

    public void setAmountValueHex(String amountValueHex) {
        this.amountValueHex = amountValueHex;
    }

    /**
     * Filled only by setAmountVaoueFlot and 0.0 otherwise; no code in this class converts
     * amountValueHex into this value.
     */
    private double amountVaoueFlot;

    public double getAmountVaoueFlot() {
        return amountVaoueFlot;
    }

    public void setAmountVaoueFlot(double amountVaoueFlot) {
        this.amountVaoueFlot = amountVaoueFlot;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    /**
     * block_number_int : 7167857
     * block_time : 2018-02-27T06:44:42Z
     * is_brarenia : false
     * created_time : 2018-02-27T06:44:42Z
     */

    private String blockNumber;
    private String blockTime;
    private boolean isbitbill;

    /**
     * setBlockNumber and setBlockNumberInt write separate fields, so this String and
     * getBlockNumberInt can disagree until a caller sets both.
     */
    public String getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public int getBlockNumberInt() {
        return blockNumberInt;
    }

    public void setBlockNumberInt(int blockNumberInt) {
        this.blockNumberInt = blockNumberInt;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    /**
     * The getter name isIsbitbill follows the field name as it stands, with is added in front of
     * it.
     */
    public boolean isIsbitbill() {
        return isbitbill;
    }

    public void setIsbitbill(boolean isbitbill) {
        this.isbitbill = isbitbill;
    }

    /**
     * chain_id : kovan
     * from_index : 0
     * id : 3.1258115e+07
     * iseth : true
     * receive_index : 1
     * to_index : 1
     * txHash_index : 2
     * walletId : 220
     * isDelete : 0
     */

    private String chainId;
    private int fromIndex;
    /**
     * iseth is not set by the constructor either, so isIseth returns false until setIseth runs.
     */
    private boolean iseth;
    private int receiveIndex;
    private int toIndex;
    private int txHashIndex;
    /**
     * An int here, whereas CaInfoResponse and CreateEthRequest carry walletId as a String, so
     * values passed between them need conversion.
     */
    private int walletId;
    /**
     * An int flag, not a boolean; the class gives no meaning to particular values, and setIsDelete
     * accepts any int.
     */
    private int isDelete;
    private boolean fromBrarenia;
    private String inputEth;
    /**
     * rEth, sEth and vEth are reached through getREth/setREth, getSEth/setSEth and
     * getVEth/setVEth, with the letter after get or set in upper case.
     */
    private String rEth;
    private String sEth;
    private String vEth;

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getEthFrom() {
        return ethFrom;
    }

    public void setEthFrom(String ethFrom) {
        this.ethFrom = ethFrom;
    }

    public String getEthTo() {
        return ethTo;
    }

    public void setEthTo(String ethTo) {
        this.ethTo = ethTo;
    }

    public boolean isFromBrarenia() {
        return fromBrarenia;
    }

    public void setFromBrarenia(boolean fromBrarenia) {
        this.fromBrarenia = fromBrarenia;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInputEth() {
        return inputEth;
    }

    public void setInputEth(String inputEth) {
        this.inputEth = inputEth;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isIseth() {
        return iseth;
    }

    public void setIseth(boolean iseth) {
        this.iseth = iseth;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getREth() {
        return rEth;
    }

    public void setREth(String rEth) {
        this.rEth = rEth;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public int getReceiveIndex() {
        return receiveIndex;
    }

    public void setReceiveIndex(int receiveIndex) {
        this.receiveIndex = receiveIndex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSEth() {
        return sEth;
    }

    public void setSEth(String sEth) {
        this.sEth = sEth;
    }

    public String getSendContactId() {
        return sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public int getToIndex() {
        return toIndex;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public int getTxHashIndex() {
        return txHashIndex;
    }

    public void setTxHashIndex(int txHashIndex) {
        this.txHashIndex = txHashIndex;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVEth() {
        return vEth;
    }

    public void setVEth(String vEth) {
        this.vEth = vEth;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getEthFromName() {
        return ethFromName;
    }

    public void setEthFromName(String name) {
        this.ethFromName = name;
    }

    public String getEthReceiveName() {
        return ethReceiveName;
    }

    public void setEthReceiveName(String name) {
        this.ethReceiveName = name;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    /**
     * This boolean accessor uses the get- prefix, unlike isFromBrarenia and isIseth in the same
     * class.
     */
    public boolean getHasInput() {
        return hasInput;
    }

    public void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
    }

    public String getFromCoinBal() {
        return fromCoinBal;
    }

    public String getRecCoinBal() {
        return recCoinBal;
    }
}
