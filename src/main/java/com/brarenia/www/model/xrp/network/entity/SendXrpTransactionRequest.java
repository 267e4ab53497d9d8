/*
 * Gathers a transfer's addresses, amount, hashes, nonce, symbol, type, tag, fee, remark, contact
 * ids and contract address. Only the key and secret go up to ApiRequest, and no field has an
 * accessor.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.ApiRequest;

public class SendXrpTransactionRequest extends ApiRequest {

  private String address;
  private String to;
  private String amount;
  private String txHash;
  private String hexTx;
  private String nonce;
  private String transactionType;
  private String symbol;
  private String fee;
  private String remark;
  private String destinationTag;
  private String inflationDest;
  private String sendContactId;
  private String receiveContactId;
  private String contractAddress;

  /**
   * Takes sixteen String parameters with no checks. Their order differs from the field order:
   * symbol comes before transactionType, and destinationTag before fee. Because every argument is
   * a String, swapped arguments still compile, so callers must follow the parameter list position
   * by position.
   */
  public SendXrpTransactionRequest(String apiKey, String apiSecret, String address, String to,
      String amount, String txHash, String hexTx, String nonce, String symbol,
      String transactionType, String destinationTag,String fee, String remark,
                                   String sendContactId, String receiveContactId,String contractAddress) {

    super(apiKey, apiSecret);
    this.address = address;
    this.to = to;
    this.amount = amount;
    this.txHash = txHash;
    this.hexTx = hexTx;
    this.nonce = nonce;
    this.symbol = symbol;
    this.transactionType = transactionType;
    this.destinationTag = destinationTag;
    this.fee = fee;
    this.remark = remark;
    this.sendContactId = sendContactId;
    this.receiveContactId = receiveContactId;
    this.contractAddress =contractAddress;
  }
}
