/*
 * Plain getter and setter holder for an account number, a sequence, a gas price and a chain id.
 * The snake_case field names are kept as they stand, and the class extends nothing.
 */
package com.brarenia.www.model.xrp.network.entity;

public class GetAtomAccountInfoResponse {

  private long account_number;
  private long sequence;
  /**
   * Held as text rather than a number, so callers must parse it before computing fees; it is null
   * until set.
   */
  private String gas_price;
  private String chain_id;

  public long getAccount_number() {
    return account_number;
  }

  public void setAccount_number(long account_number) {
    this.account_number = account_number;
  }

  public long getSequence() {
    return sequence;
  }

  public void setSequence(long sequence) {
    this.sequence = sequence;
  }

  public String getGas_price() {
    return gas_price;
  }

  public void setGas_price(String gas_price) {
    this.gas_price = gas_price;
  }

  public String getChain_id() {
    return chain_id;
  }

  public void setChain_id(String chain_id) {
    this.chain_id = chain_id;
  }
}
