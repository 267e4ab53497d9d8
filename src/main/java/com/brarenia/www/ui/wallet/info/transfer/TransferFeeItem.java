/*
 * Titled list row holding a fee string and an optional subtitle. Its setters return the same item,
 * so calls can be chained.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class TransferFeeItem extends TitleItem {

  String fee;
  /**
   * Stays null until setSubtitle is called, because the constructor sets only the fee.
   */
  String subtitle;

  public TransferFeeItem(String fee) {
    this.fee = fee;
  }

  public String getFee() {
    return fee;
  }

  public TransferFeeItem setFee(String fee) {
    this.fee = fee;
    return this;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public TransferFeeItem setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }
}
