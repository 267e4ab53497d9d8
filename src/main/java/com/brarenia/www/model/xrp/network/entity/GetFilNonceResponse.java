/*
 * Read-only holder for a nonce, a wallet flag, a token account and a receiver state. With no
 * setters, the fields stay 0, false or null unless they are filled by reflection.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class GetFilNonceResponse extends Entity {

  private long nonce;
  private boolean is_wallet;
  private String token_account;
  private int receiver_state;

  public long getNonce() {
    return nonce;
  }

  public boolean getIs_wallet() {
    return is_wallet;
  }

  public String getToken_account() {
    return token_account;
  }

  public int getReceiver_state() {
    return receiver_state;
  }
}
