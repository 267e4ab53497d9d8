package com.brarenia.www.model.multisig.network.entity;

import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;

import java.util.List;

/**
 * A multi-signature transaction of a UTXO chain.
 */
public class UtxoMsTxBean {

    private long msId;
    private long msTxId;
    private String txHash;
    private long height;
    private String createTime;
    private String updateTime;
    private String remark;
    private String receiveContactId;
    private int txType;
    private Double priceUsd;
    private Long txSize;
    private Long txVsize;
    private int status;
    private long timestamp;
    private List<InputsBean> inputs;
    private List<OutputsBean> outputs;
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

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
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

    public Long getTxSize() {
        return txSize;
    }

    public void setTxSize(Long txSize) {
        this.txSize = txSize;
    }

    public Long getTxVsize() {
        return txVsize;
    }

    public void setTxVsize(Long txVsize) {
        this.txVsize = txVsize;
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

    public List<OwnersBean> getOwners() {
        return owners;
    }

    public void setOwners(List<OwnersBean> owners) {
        this.owners = owners;
    }
}
