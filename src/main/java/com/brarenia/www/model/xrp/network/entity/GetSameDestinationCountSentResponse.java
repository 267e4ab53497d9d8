/*
 * Read-only holder for a count plus fee, leasing, energy, prepay and balance values. It has no
 * setters, so unless filled by reflection each long is 0, the flag is false and trxLeasingAddr is
 * null.
 */
package com.brarenia.www.model.xrp.network.entity;

public class GetSameDestinationCountSentResponse {
  private long count;
  private long trxFeeValue;
  private long trxFeeForLeasing;
  private String trxLeasingAddr;
  private long trxFeeEnergy;
  /**
   * Returned as stored by getTrxFeeEnough; nothing here compares it with trxFeeValue or the other
   * fee fields.
   */
  private boolean trxFeeEnough;
  private long trxPrepayValue;
  private long usdtBalance;

  public long getCount() {
    return count;
  }

  public long getTrxFeeValue() {
    return trxFeeValue;
  }

  public long getTrxFeeForLeasing() {
    return trxFeeForLeasing;
  }

  public String getTrxLeasingAddr() {
    return trxLeasingAddr;
  }

  public long getTrxFeeEnergy() {
    return trxFeeEnergy;
  }

  public boolean getTrxFeeEnough() {
    return trxFeeEnough;
  }

  public long getTrxPrepayValue() {
    return trxPrepayValue;
  }

  public long getUsdtBalance() {
    return usdtBalance;
  }
}
