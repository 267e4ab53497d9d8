/*
 * Carries the API key and secret to ApiRequest, along with the addresses for an account-info call.
 * Address and to are fixed at construction, while contractAddress and remark can be set later.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.ApiRequest;

public class GetAccountInfoRequest extends ApiRequest {
  private String address;
  private String contractAddress;
  private String remark;
  private String to;

  /**
   * Leaves contractAddress and remark null until their setters run or the five-argument
   * constructor is used.
   */
  public GetAccountInfoRequest(String apiKey, String apiSecret, String address,String to) {
    super(apiKey, apiSecret);
    this.address = address;
    this.to = to;
  }

  public GetAccountInfoRequest(String apiKey, String apiSecret, String address,String to,String contractAddress) {
    super(apiKey, apiSecret);
    this.address = address;
    this.to = to;
    this.contractAddress = contractAddress;
  }

  public void setContractAddress(String contractAddress) {
    this.contractAddress = contractAddress;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

}
