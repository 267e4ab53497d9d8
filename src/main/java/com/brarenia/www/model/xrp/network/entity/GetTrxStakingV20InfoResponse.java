/*
 * Reports staking figures for an address. These cover balances, frozen and unfrozen amounts,
 * rental and free-resource rates, and network and energy totals, plus a list of DelegationItem
 * entries, each naming a target and the amounts delegated for energy and for bandwidth. Only
 * canWithdraw has a setter, so it is the one value a caller can change after the object is filled;
 * every other field is read-only.
 */
package com.brarenia.www.model.xrp.network.entity;

import java.util.List;

public class GetTrxStakingV20InfoResponse {
  private long trxValue;
  private long available;
  private long frozenForEnergy;
  private long frozenForBandwidth;
  private long unfrozenForAll;
  /**
   * The only mutable field: setCanWithdraw replaces the withdrawable amount without touching any
   * other figure.
   */
  private long canWithdraw;
  private long rentCount;
  private long trxForOneFreeEnergy;
  private long trxForOneFreeBandwidth;
  /**
   * The only rate held as a string; the other amounts and rates in this class are longs.
   */
  private String trxPerTx;
  private String trxPrepayAddr;
  /**
   * Null unless filled, and getDelegations returns the list by reference.
   */
  private List<DelegationItem> delegations;

  /**
   * netTotal and netAvailable form one pair and energyTotal and energyAvailable another; nothing
   * here checks that an available value does not exceed its total.
   */
  private long netTotal;
  private long netAvailable;

  private long energyTotal;
  private long energyAvailable;

  public long getAvailable() {
    return available;
  }

  public long getFrozenForEnergy() {
    return frozenForEnergy;
  }

  public long getFrozenForBandwidth() {
    return frozenForBandwidth;
  }

  public long getUnfrozenForAll() {
    return unfrozenForAll;
  }

  public long getCanWithdraw() {
    return canWithdraw;
  }

  public long getTrxForOneFreeEnergy() {
    return trxForOneFreeEnergy;
  }

  public long getTrxForOneFreeBandwidth() {
    return trxForOneFreeBandwidth;
  }

  public String getTrxPerTx() {
    return trxPerTx;
  }

  public String getTrxPrepayAddr() {
    return trxPrepayAddr;
  }

  public long getTrxValue() {
    return trxValue;
  }

  public long getRentCount() {
    return rentCount;
  }

  public void setCanWithdraw(long canWithdraw) {
    this.canWithdraw = canWithdraw;
  }

  public static class DelegationItem {
    private String to;
    private long delegatedForEnergy;
    private long delegatedForBandwidth;

    public String getTo() {
      return to;
    }

    public long getDelegatedForEnergy() {
      return delegatedForEnergy;
    }

    public long getDelegatedForBandwidth() {
      return delegatedForBandwidth;
    }
  }

  public List<DelegationItem> getDelegations() {
    return delegations;
  }

  public long getNetTotal() {
    return netTotal;
  }

  public long getNetAvailable() {
    return netAvailable;
  }

  public long getEnergyTotal() {
    return energyTotal;
  }

  public long getEnergyAvailable() {
    return energyAvailable;
  }
}
