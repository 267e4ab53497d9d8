/*
 * Request carrying a staking operation, source and target addresses, an amount as text, and a flag
 * choosing energy or bandwidth.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.ApiRequest;

public class GetTxJsonForStakingV20Request extends ApiRequest {
  private String operation;
  private String address;
  private String to;
  private String amount;
  private boolean forEnergy;

  public GetTxJsonForStakingV20Request(String operation, String address, String to,
      String amount, boolean forEnergy) {
    // Hands empty strings to the ApiRequest constructor in place of an API key and secret, so
    // callers supply no credentials here.
    super("", "");
    this.operation = operation;
    this.address = address;
    this.to = to;
    this.amount = amount;
    this.forEnergy = forEnergy;
  }
}
