/*
 * Describes one spent output by key image, amount, output index, mixin and transaction public key;
 * only the key image and output index have getters.
 */
package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class SpentOutputBean extends Entity {
    private String key_image;
    private String amount;
    private int out_index;
    private int mixin;
    private String tx_pub_key;

    public String getKeyImage() {
        return key_image;
    }

    public int getOutIndex() {
        return out_index;
    }

    @Override
    public String toString() {
        // Prints only out_index and tx_pub_key, so key_image, amount and mixin never appear in the
        // text it builds.
        return new StringBuilder().append("{\"out_index\":")
                .append(out_index)
                .append(", \"tx_pub_key\":")
                .append("\"").append(tx_pub_key).append("\"}")
                .toString();
    }
}
