/*
 * Describes leasing state: a default lease node name and address, both with setters, and a list of
 * WavesLeaseItem entries that can only be read.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.List;

public class GetWavesLeasingResponse extends Entity {
  private String defaultLeaseNodeName;

  private String defaultLeaseNodeAddress;
  /**
   * No setter exists, so this list is null unless filled by reflection, and getLeasing returns it
   * by reference.
   */
  private List<WavesLeaseItem> leasing;

  public String getDefaultLeaseNodeName() {
    return defaultLeaseNodeName;
  }

  public void setDefaultLeaseNodeName(String defaultLeaseNodeName) {
    this.defaultLeaseNodeName = defaultLeaseNodeName;
  }

  public String getDefaultLeaseNodeAddress() {
    return defaultLeaseNodeAddress;
  }

  public void setDefaultLeaseNodeAddress(String defaultLeaseNodeAddress) {
    this.defaultLeaseNodeAddress = defaultLeaseNodeAddress;
  }

  public List<WavesLeaseItem> getLeasing() {
    return leasing;
  }

  /**
   * One lease, made of an id string and a long amount, both read-only.
   */
  public static class WavesLeaseItem extends Entity {
    private String leaseId;
    private long leaseAmount;

    public String getLeaseId() {
      return leaseId;
    }

    public long getLeaseAmount() {
      return leaseAmount;
    }
  }
}
