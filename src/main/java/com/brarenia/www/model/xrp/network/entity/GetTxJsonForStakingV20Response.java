/*
 * Read-only holder for one transaction JSON string, null unless filled by reflection.
 */
package com.brarenia.www.model.xrp.network.entity;

public class GetTxJsonForStakingV20Response {
  private String txJson;

  public String getTxJson() {
    return txJson;
  }
}
