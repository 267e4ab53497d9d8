/*
 * Holds one output set (XmrUtxo wrapping a list of XmrOutput), a list of fee records, and a block
 * hash and height. Each XmrOutput carries per-output data such as the amount text, global index,
 * keys, key-image list, height and timestamp, and orders itself by numeric amount. Amounts stay
 * strings; getAmountLong and compareTo both parse them to long and fall back to 0 when parsing
 * fails. The utxo field has no setter, while fees, block hash and block height do.
 */
package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.btc.db.entity.FeesBean;

import java.util.ArrayList;
import java.util.List;

public class GetXmrTxElementResponse extends Entity {
    private XmrUtxo utxo;
    private List<FeesBean> fees;
    private String blockHash;
    private long blockHeight;

    public XmrUtxo getUtxo() {
        return utxo;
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

    public static class XmrUtxo extends Entity {
        private ArrayList<XmrOutput> outputs;

        public ArrayList<XmrOutput> getOutputs() {
            return outputs;
        }

    }

    public static class XmrOutput extends Entity implements Comparable<XmrOutput> {
        private String amount;

        private long global_index;

        private String public_key;

        private String rct;

        private String tx_hash;

        private List<String> spend_key_images;

        private long height;

        private String tx_pub_key;

        private String tx_prefix_hash;

        private long timestamp;

        private long tx_id;

        private int index;

        public int getIndex() {
            return index;
        }

        public long getGlobalIndex() {
            return global_index;
        }

        public String getPublicKey() {
            return public_key;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Returns 0 for a null, non-numeric or out-of-range amount, e.g. "12.5" gives 0 while
         * "125" gives 125, so a result of 0 does not prove the amount is zero.
         */
        public long getAmountLong() {
            try {
                return Long.parseLong(amount);
            } catch (Exception e) {

            }
            return 0L;
        }

        public String getRct() {
            return rct;
        }

        public List<String> getSpendKeyImages() {
            return spend_key_images;
        }

        public String getTxHash() {
            return tx_hash;
        }

        public long getHeight() {
            return height;
        }

        public String getTxPubKey() {
            return tx_pub_key;
        }

        public String getTxPrefixHash() {
            return tx_prefix_hash;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getTxId() {
            return tx_id;
        }

        @Override
        public String toString() {
            // Delegates to the jsonString method inherited from Entity.
            return jsonString();
        }

        @Override
        public int compareTo(XmrOutput another) {
            // An amount that cannot be parsed, or a null other output (its field access throws
            // inside the try), leaves the matching value at 0, so such outputs sort as if their
            // amount were zero.
            long anotherAmount = 0L;
            long myAmount = 0L;
            try {
                myAmount = Long.parseLong(amount);
            } catch (Exception e) {

            }
            try {
                anotherAmount = Long.parseLong(another.amount);
            } catch (Exception e) {

            }
            // Arguments are swapped to sort in descending order: amounts 5 (this) and 9 (another)
            // give Long.compare(9, 5) = 1, which places this after the larger output.
            return Long.compare(anotherAmount, myAmount);
        }
    }
}
