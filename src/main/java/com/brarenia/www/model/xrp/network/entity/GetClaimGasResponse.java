/*
 * Read-only holder of three long amounts; with no setters and no constructor arguments, each stays
 * 0 unless filled by reflection.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class GetClaimGasResponse extends Entity {
  private long unbound;
  private long grant;
  private long claimable;

  public long getClaimable() {
    return claimable;
  }

  public long getUnbound() {
    return unbound;
  }

  public long getGrant() {
    return grant;
  }
}
