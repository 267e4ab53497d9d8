package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.btc.db.entity.FeesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unspent outputs of the wallet's addresses, the fee levels, and the chain tip they were read at.
 */
public class GetTxElementResponse {

    private ArrayList<UtxoBean> utxo;
    private List<FeesBean> fees;
    private String blockHash;
    private long blockHeight;

    public ArrayList<UtxoBean> getUtxo() {
        return utxo;
    }

    public void setUtxo(ArrayList<UtxoBean> utxo) {
        this.utxo = utxo;
    }

    public List<FeesBean> getFees() {
        return fees;
    }

    public void setFees(List<FeesBean> fees) {
        this.fees = fees;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public long getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(long blockHeight) {
        this.blockHeight = blockHeight;
    }

    /**
     * One unspent output: where it is (txid, vIndex), its value, and the wallet address
     * (index, type 1 for a change address) holding it. Equal when txid and vIndex are.
     */
    public static class UtxoBean extends Entity {

        private String txid;
        private String txHash;
        private int vIndex;
        private String address;
        private String addressTxt;
        private int addressIndex;
        private int addressType;
        private long amount;
        private long sumOutAmount;
        private String scriptPubKeyHex;
        private String txHex;
        private long blockHeight;

        public String getTxid() {
            return txid;
        }

        public void setTxid(String txid) {
            this.txid = txid;
        }

        public String getTxHash() {
            return txHash;
        }

        public void setTxHash(String txHash) {
            this.txHash = txHash;
        }

        public int getVIndex() {
            return vIndex;
        }

        public void setVIndex(int vIndex) {
            this.vIndex = vIndex;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressTxt() {
            return addressTxt;
        }

        public void setAddressTxt(String addressTxt) {
            this.addressTxt = addressTxt;
        }

        public int getAddressIndex() {
            return addressIndex;
        }

        public void setAddressIndex(int addressIndex) {
            this.addressIndex = addressIndex;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public long getSumOutAmount() {
            return sumOutAmount;
        }

        public void setSumOutAmount(long sumOutAmount) {
            this.sumOutAmount = sumOutAmount;
        }

        public String getScriptPubKeyHex() {
            return scriptPubKeyHex;
        }

        public void setScriptPubKeyHex(String scriptPubKeyHex) {
            this.scriptPubKeyHex = scriptPubKeyHex;
        }

        public String getTxHex() {
            return txHex;
        }

        public void setTxHex(String txHex) {
            this.txHex = txHex;
        }

        public long getBlockHeight() {
            return blockHeight;
        }

        public void setBlockHeight(long blockHeight) {
            this.blockHeight = blockHeight;
        }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UtxoBean)) {
            return false;
        }
        UtxoBean that = (UtxoBean) o;
        return vIndex == that.vIndex && java.util.Objects.equals(txid, that.txid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(txid, vIndex);
    }
    }
}
