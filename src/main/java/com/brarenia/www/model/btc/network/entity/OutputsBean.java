package com.brarenia.www.model.btc.network.entity;

public class OutputsBean {

    private String address;
    private long value;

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
}
