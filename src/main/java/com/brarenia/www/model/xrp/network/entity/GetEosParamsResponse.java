/*
 * Holds two resource-price values, cpuPerEOS and ramPrice, as strings with plain accessors; both
 * are null until set and nothing here parses them.
 */
package com.brarenia.www.model.xrp.network.entity;

public class GetEosParamsResponse {

  private String cpuPerEOS;
  private String ramPrice;

  public String getRamPrice() {
    return ramPrice;
  }

  public void setRamPrice(String ramPrice) {
    this.ramPrice = ramPrice;
  }

  public String getCpuPerEOS() {
    return cpuPerEOS;
  }

  public void setCpuPerEOS(String cpuPerEOS) {
    this.cpuPerEOS = cpuPerEOS;
  }
}
