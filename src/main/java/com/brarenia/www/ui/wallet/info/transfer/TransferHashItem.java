/*
 * Titled list row carrying a transaction hash and a network info string. Both stay null until
 * setHash assigns them together and returns the item for chaining.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class TransferHashItem extends TitleItem {

  String hash;
  String networkInfo;

  public String getHash() {
    return hash;
  }

  public String getNetworkInfo() {
    return networkInfo;
  }

  public TransferHashItem setHash(String hash,String networkInfo) {
    this.hash = hash;
    this.networkInfo = networkInfo;
    return this;
  }
}
