/*
 * Holds one transaction record as a mutable bean that extends TxBean. Each field is private and is
 * read or written only through its matching getter and setter. Nothing validates or converts
 * values, so strings stay exactly as the caller set them. The long and int fields stay 0 until
 * set, the String and Double fields stay null, and no call order is required.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

public class AtomTxBean extends TxBean {
  private String fromAccount;
  private String txHash;

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  /**
   * Kept as text, so the value is stored exactly as given and must be parsed before any
   * arithmetic.
   */
  private String amount;//转账金额
  private String asset;
  private String msgType;
  private String memo;
  /**
   * Text like amount; the bean never checks that it is a number or that it is non-negative.
   */
  private String fee;//手续费
  private long block;
  /**
   * A long here, whereas XrpTxBean keeps its sequence as a String, so code shared between the two
   * beans cannot pass the value straight across.
   */
  private long sequence;
  private String receiveContactId;
  private String sendContactId;

  public String getFromAccount() {
    return fromAccount;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public String getToAccount() {
    return toAccount;
  }

  public void setToAccount(String toAccount) {
    this.toAccount = toAccount;
  }

  public int getTxType() {
    return txType;
  }

  public void setTxType(int txType) {
    this.txType = txType;
  }

  public String getUpdatedTime() {
    return updatedTime;
  }

  public void setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
  }

  private String toAccount;
  private int txType;
  private String updatedTime;
  private String createdTime;
  /**
   * Boxed Double, so it stays null until setPriceUsd runs, and unboxing getPriceUsd() into a
   * double before then throws NullPointerException.
   */
  private Double priceUsd;
  private String errorReason;
  /**
   * A plain int that is 0 when never set; the bean gives no meaning to any value and accepts every
   * int.
   */
  private int inOut;
  private String fromAccountTag;
  private String toAccountTag;

  /**
   * Leaves every field at its default, so callers fill the record through the setters afterwards.
   */
  public AtomTxBean() {
    super();
  }

  public String getTxHash() {
    return txHash;
  }

  public void setTxHash(String txHash) {
    this.txHash = txHash;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getAsset() {
    return asset;
  }

  public void setAsset(String asset) {
    this.asset = asset;
  }

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public String getFee() {
    return fee;
  }

  public void setFee(String fee) {
    this.fee = fee;
  }

  public long getBlock() {
    return block;
  }

  public void setBlock(long block) {
    this.block = block;
  }

  public long getSequence() {
    return sequence;
  }

  public void setSequence(long sequence) {
    this.sequence = sequence;
  }

  public String getReceiveContactId() {
    return receiveContactId;
  }

  public void setReceiveContactId(String receiveContactId) {
    this.receiveContactId = receiveContactId;
  }

  public String getSendContactId() {
    return sendContactId;
  }

  public void setSendContactId(String sendContactId) {
    this.sendContactId = sendContactId;
  }

  public Double getPriceUsd() {
    return priceUsd;
  }

  public void setPriceUsd(Double priceUsd) {
    this.priceUsd = priceUsd;
  }

  public String getErrorReason() {
    return errorReason;
  }

  public void setErrorReason(String errorReason) {
    this.errorReason = errorReason;
  }

  public int getInOut() {
    return inOut;
  }

  public void setInOut(int inOut) {
    this.inOut = inOut;
  }

  public String getFromAccountTag() {
    return fromAccountTag;
  }

  public void setFromAccountTag(String fromAccountTag) {
    this.fromAccountTag = fromAccountTag;
  }

  public String getToAccountTag() {
    return toAccountTag;
  }

  public void setToAccountTag(String toAccountTag) {
    this.toAccountTag = toAccountTag;
  }
}
