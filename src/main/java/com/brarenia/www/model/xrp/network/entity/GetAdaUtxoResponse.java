/*
 * Wraps a list of UTXO entries; the list reference is stored and returned as-is and stays null
 * until setUtxo runs.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.ArrayList;

public class GetAdaUtxoResponse extends Entity {
  private ArrayList<AdaUtxoBean> utxo;

  public ArrayList<AdaUtxoBean> getUtxo() {
    return utxo;
  }

  public void setUtxo(ArrayList<AdaUtxoBean> utxo) {
    this.utxo = utxo;
  }

  /**
   * Has no accessors, so its private fields can only be reached by reflection.
   */
  public static class AdaUtxoBean extends Entity {
    private String address;
    private String txHash;
    private int outputIndex;
    private String rawTx;
    private long coins;
  }
}
