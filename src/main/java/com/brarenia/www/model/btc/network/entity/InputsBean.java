package com.brarenia.www.model.btc.network.entity;

public class InputsBean {

    private String address;
    private long value;
    private long satoshis;
    private String txHash;
    private String txHex;
    private int vIndex;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getSatoshis() {
        return satoshis;
    }

    public void setSatoshis(long satoshis) {
        this.satoshis = satoshis;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getTxHex() {
        return txHex;
    }

    public void setTxHex(String txHex) {
        this.txHex = txHex;
    }

    public int getVIndex() {
        return vIndex;
    }

    public void setVIndex(int vIndex) {
        this.vIndex = vIndex;
    }
}
