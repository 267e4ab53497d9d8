package com.brarenia.www.model.multisig.network.entity;

import java.util.List;

public class InitiateUtxoMsTxRequest {

    private String remark;
    private String amount;
    private long msId;
    private String toAddress;
    private String receiveContactId;
    private String extendedKeysHash;
    private List<InputsBean> inputs;
    private List<OutputsBean> outputs;
    private String[] sigList;

    public InitiateUtxoMsTxRequest(String remark, String amount, long msId, String toAddress, String receiveContactId, String extendedKeysHash, List<InputsBean> inputs, List<OutputsBean> outputs, String[] sigList) {
        this.remark = remark;
        this.amount = amount;
        this.msId = msId;
        this.toAddress = toAddress;
        this.receiveContactId = receiveContactId;
        this.extendedKeysHash = extendedKeysHash;
        this.inputs = inputs;
        this.outputs = outputs;
        this.sigList = sigList;
    }

    public static class InputsBean {

        private String txHash;
        private long index;
        private String txHex;
        private String segwit;
        private long satoshis;

        public InputsBean(String txHash, long index, String txHex, String segwit, long satoshis) {
            this.txHash = txHash;
            this.index = index;
            this.txHex = txHex;
            this.segwit = segwit;
            this.satoshis = satoshis;
        }
    }

    public static class OutputsBean {

        private String address;
        private long amount;

        public OutputsBean(String address, long amount) {
            this.address = address;
            this.amount = amount;
        }
    }
}
