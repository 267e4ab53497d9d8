/*
 * Holds two lowercase string tags, "btc" and "eth", for multisig coin kinds.
 */
package com.brarenia.www.model.multisig.utils;

public class MsCoinType {

    public static final String MS_BTC = "btc";

    public static final String MS_ETH = "eth";
}
