/*
 * Holds one transaction record: creation time, block height, hash, input and output lists, remark,
 * id, sending and receiving contact ids, a type number, a USD price and two size values. Identity
 * rests only on txHash, because equals and hashCode both ignore every other field. Records with
 * the same hash therefore count as duplicates in hash-based collections, even when their other
 * data differ.
 */
package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

import java.util.List;

public class TxElement extends TxBean {

    private String createdTime;
    private long height;
    private List<InputsBean> inputs;
    private List<OutputsBean> outputs;
    private String remark;
    private long id;
    private String txHash;

    private String sendContactId;

    private String receiveContactId;

    private int txType;

    private Double priceUsd;

    private Long txSize;
    private Long txVsize;

    /**
     * Argument order differs from field order, since txHash comes third, after height; priceUsd,
     * txSize and txVsize are boxed and may be passed as null.
     */
    public TxElement(String createdTime, long height, String txHash, List<InputsBean> inputs, List<OutputsBean> outputs, String remark, long id, String sendContactId, String receiveContactId, int txType, Double priceUsd, Long txSize, Long txVsize) {
        this.createdTime = createdTime;
        this.height = height;
        this.txHash = txHash;
        this.inputs = inputs;
        this.outputs = outputs;
        this.remark = remark;
        this.id = id;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
        this.txType = txType;
        this.priceUsd = priceUsd;
        this.txSize = txSize;
        this.txVsize = txVsize;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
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

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public void setInputs(List<InputsBean> inputs) {
        this.inputs = inputs;
    }

    public List<OutputsBean> getOutputs() {
        return outputs;
    }

    public void setOutputs(List<OutputsBean> outputs) {
        this.outputs = outputs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Two elements are equal only when this txHash is non-null and matches the other's; two
     * distinct instances with null hashes are never equal, though each still equals itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // An instanceof test rather than a class check lets subclass instances compare equal when
        // their hashes match.
        if (!(obj instanceof TxElement)) {
            return false;
        }

        TxElement tx = (TxElement) obj;

        if (txHash != null && txHash.equals(tx.getTxHash())) {
            return true;
        }

        return false;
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

    @Override
    public int hashCode() {
        // Consistent with equals: equal hashes give equal codes, and a null hash maps to 0.
        return txHash == null ? 0 : txHash.hashCode();
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    /**
     * The size values have no setters, so they keep what the constructor received, which may be
     * null.
     */
    public Long getTxSize() {
        return txSize;
    }

    public Long getTxVsize() {
        return txVsize;
    }
}
