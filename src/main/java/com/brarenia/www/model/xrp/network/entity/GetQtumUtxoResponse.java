/*
 * Wraps a list of QtumUtxoBean entries behind a plain getter and setter; the list is kept by
 * reference and is null until set.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.ArrayList;

public class GetQtumUtxoResponse extends Entity {
  private ArrayList<QtumUtxoBean> utxo;

  public ArrayList<QtumUtxoBean> getUtxo() {
    return utxo;
  }

  public void setUtxo(ArrayList<QtumUtxoBean> utxo) {
    this.utxo = utxo;
  }

  /**
   * Declares fields but no accessors, so only reflection can read or write them; amount and
   * satoshis are separate longs kept side by side.
   */
  public static class QtumUtxoBean extends Entity {
    private String address;
    private String txid;
    private String scriptPubKey;
    private int vout;
    private long amount;
    private long satoshis;
    private long height;
    private long confirmations;
    private int isStake;

  }
}
