/*
 * Holds one transaction record as a TxBean subclass. A 22-argument constructor fills every field
 * at once, and getters and setters allow later reads and changes. Since this is the only
 * constructor declared, the class has no no-argument constructor.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

public class XrpTxBean extends TxBean {
  private String fromAccount;
  private String toAccount;
  private String txHash;

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  /**
   * Text rather than a number, so the value stays exactly as given and must be parsed before
   * arithmetic.
   */
  private String amount;//转账金额
  private String assetType;
  private String operationType;
  private String memo;
  private String memoType;
  private String fee;//手续费
  private String inflationDest;
  /**
   * A long, while sequence just below is a String; in AtomTxBean the sequence is a long, so values
   * cannot be copied between the two beans without conversion.
   */
  private long ledger;
  private String sequence;
  private String receiveContactId;
  private String sendContactId;
  private String errorReason;
  /**
   * Text, so a tag is stored without range checks or parsing.
   */
  private String destinationTag;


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

  /**
   * Filled from the constructor's transactionType parameter; the names differ, so a search for one
   * name misses the other.
   */
  private int txType;
  private String updatedTime;
  private String createdTime;
  private String fromAccountTag;
  private String toAccountTag;

  /**
   * Boxed Double. The constructor's primitive double is boxed, so a freshly built bean never holds
   * null here; for example, 1.5 becomes Double.valueOf(1.5). After setPriceUsd(null), however,
   * getPriceUsd() returns null.
   */
  private Double priceUsd;

  /**
   * Parameters arrive in a different order from the field declarations: fee follows amount,
   * transactionType comes before assetType, and memo and memoType sit near the end. Many share the
   * String type, so swapped arguments compile silently. Nothing is validated; empty strings and a
   * ledger of 0 are stored as given.
   */
  public XrpTxBean(String txHash, String fromAccount, String toAccount, String amount,
      String fee, int transactionType, String assetType, String operationType,
                   String destinationTag, String inflationDest, long ledger, String sequence,
                   String receiveContactId, String sendContactId, String memo, String memoType, String createdTime,
                   String updatedTime, double priceUsd, String errorReason, String fromAccountTag,
                   String toAccountTag) {
    // No assignment reads another field, so their order does not matter.
    this.txHash = txHash;
    this.fromAccount = fromAccount;
    this.toAccount = toAccount;
    this.amount = amount;
    this.fee = fee;
    this.txType = transactionType;
    this.assetType = assetType;
    this.operationType = operationType;
    this.destinationTag = destinationTag;
    this.inflationDest = inflationDest;
    this.ledger = ledger;
    this.sequence = sequence;
    this.receiveContactId = receiveContactId;
    this.sendContactId = sendContactId;
    this.memo = memo;
    this.memoType = memoType;
    this.createdTime = createdTime;
    this.updatedTime = updatedTime;
    this.priceUsd = priceUsd;
    this.errorReason = errorReason;
    this.fromAccountTag = fromAccountTag;
    this.toAccountTag = toAccountTag;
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

  public String getOperationType() {
    return operationType;
  }

  public void setOperationType(String operationType) {
    this.operationType = operationType;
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

  public String getInflationDest() {
    return inflationDest;
  }

  public void setInflationDest(String inflationDest) {
    this.inflationDest = inflationDest;
  }

  public long getLedger() {
    return ledger;
  }

  public void setLedger(long ledger) {
    this.ledger = ledger;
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

  public String getAssetType() {
    return assetType;
  }

  public void setAssetType(String assetType) {
    this.assetType = assetType;
  }

  public String getMemoType() {
    return memoType;
  }

  public void setMemoType(String memoType) {
    this.memoType = memoType;
  }

  public String getSequence() {
    return sequence;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }

  public String getDestinationTag() {
    return destinationTag;
  }

  public void setDestinationTag(String destinationTag) {
    this.destinationTag = destinationTag;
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
