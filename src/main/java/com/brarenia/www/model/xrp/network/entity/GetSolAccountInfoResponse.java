/*
 * Read-only account data with one derived check. getShouldCreateTokenAccount reports true only
 * when a token mint longer than 10 characters is present and the token account is empty.
 */
package com.brarenia.www.model.xrp.network.entity;

import com.brarenia.www.common.utils.StringUtils;

public class GetSolAccountInfoResponse {

  private String blockHash;
  private long lastValidBlockHeight;
  private long solFee;
  private long rentExemption800;
  private long rentExemption400;
  private long msSendAddressBalance;
  private String tokenAccount;
  private String tokenMint;

  public String getBlockHash() {
    return blockHash;
  }

  public String getTokenAccount() {
    return tokenAccount;
  }

  public String getTokenMint() {
    return tokenMint;
  }

  public long getLastValidBlockHeight() {
    return lastValidBlockHeight;
  }

  public long getSolFee() {
    return solFee;
  }

  public long getRentExemption800() {
    return rentExemption800;
  }

  public long getRentExemption400() {
    return rentExemption400;
  }

  public long getMsSendAddressBalance() {
    return msSendAddressBalance;
  }

  /**
   * The && short-circuit calls tokenMint.length() only after isNotEmpty(tokenMint) returns true.
   * Example: a 44-character tokenMint with an empty tokenAccount gives true, while a 5-character
   * tokenMint gives false whatever tokenAccount holds.
   */
  public boolean getShouldCreateTokenAccount() {
    return StringUtils.isNotEmpty(tokenMint) && tokenMint.length() > 10 && StringUtils
        .isEmpty(tokenAccount);
  }
}
