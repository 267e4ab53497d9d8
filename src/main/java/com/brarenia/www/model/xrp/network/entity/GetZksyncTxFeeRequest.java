/*
 * Request for a fee quote that passes the API credentials to ApiRequest and stores a transaction
 * type and a symbol, both as strings with no accessors.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.ApiRequest;

public class GetZksyncTxFeeRequest extends ApiRequest {
  private String txType;
  private String symbol;

  public GetZksyncTxFeeRequest(String apiKey, String apiSecret, String txType,
                               String symbol) {
    super(apiKey, apiSecret);
    this.txType = txType;
    this.symbol = symbol;
  }
}
