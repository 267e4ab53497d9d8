package com.brarenia.www.model.btc.js.entity;

import java.util.List;

/**
 * An unsigned UTXO transaction as the signing script takes it (serialized to JSON): the inputs to
 * spend, the outputs to pay, and optionally the chain tip it was built at, a lock time and an
 * OP_RETURN payload.
 */
public class Transaction {

    private List<Input> inputs;
    private List<Output> outputs;
    private String blockHash;
    private long blockHeight;
    private long locktime;
    private String ophex;

    public Transaction(List<Input> inputs, List<Output> outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public Transaction(List<Input> inputs, List<Output> outputs, String blockHash, long blockHeight) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.blockHash = blockHash;
        this.blockHeight = blockHeight;
    }

    public List<Input> getInputs() {
        return inputs;
    }

    public List<Output> getOutputs() {
        return outputs;
    }

    public void setLocktime(long locktime) {
        this.locktime = locktime;
    }

    /**
     * Hex of the data for an OP_RETURN output.
     */
    public void setOphex(String ophex) {
        this.ophex = ophex;
    }

    /**
     * One output to spend: its transaction and index, how its address pays (segwit), its value in
     * satoshis, and where the wallet derives the key (its index on the chain, bip39Index, and the chain).
     */
    public static class Input {

        private String txHash;
        private long index;
        private String segwit;
        private long satoshis;
        private long bip39Index;
        private boolean isChange;
        private String scriptPubKeyHex;
        private String txHex;

        public Input(String txHash, long index, String segwit, long satoshis) {
            this.txHash = txHash;
            this.index = index;
            this.segwit = segwit;
            this.satoshis = satoshis;
        }

        public Input(String txHash, long index, String segwit, long bip39Index, boolean isChange,
                     long satoshis, String scriptPubKeyHex, String txHex) {
            this.txHash = txHash;
            this.index = index;
            this.segwit = segwit;
            this.bip39Index = bip39Index;
            this.isChange = isChange;
            this.satoshis = satoshis;
            this.scriptPubKeyHex = scriptPubKeyHex;
            this.txHex = txHex;
        }

        /**
         * How an address pays: "p2wpkh" for a bech32 (native segwit) address, "p2shp2wpkh" for a
         * P2SH address, "" for a legacy one.
         */
        public static String getSegwitFromAddress(String address) {
            if (address == null) {
                return "";
            }
            String lower = address.toLowerCase();
            if (lower.startsWith("bc1") || lower.startsWith("tb1") || lower.startsWith("bcrt1")
                    || lower.startsWith("ltc1") || lower.startsWith("tltc1") || lower.startsWith("dgb1")) {
                return "p2wpkh";
            }
            if (address.startsWith("3") || address.startsWith("2") || address.startsWith("M")
                    || address.startsWith("S")) {
                return "p2shp2wpkh";
            }
            return "";
        }

        public String getTxHash() {
            return txHash;
        }

        public long getIndex() {
            return index;
        }

        public String getSegwit() {
            return segwit;
        }

        public long getSatoshis() {
            return satoshis;
        }

        public void setSatoshis(long satoshis) {
            this.satoshis = satoshis;
        }

        public String getTxHex() {
            return txHex;
        }

        public void setTxHex(String txHex) {
            this.txHex = txHex;
        }
    }

    /**
     * One payment: the address and the amount in satoshis.
     */
    public static class Output {

        private String address;
        private long amount;

        public Output(String address, long amount) {
            this.address = address;
            this.amount = amount;
        }

        public String getAddress() {
            return address;
        }

        public long getAmount() {
            return amount;
        }
    }
}
