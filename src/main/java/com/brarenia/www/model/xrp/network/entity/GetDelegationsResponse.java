/*
 * Describes an account's staking state: a default validator name and address, summary amounts as
 * strings, and a list of per-validator DelegationItem entries. All values are set and read through
 * plain accessors with no checks. The list is stored and returned by reference, so changes a
 * caller makes to it show up in every later getDelegations call.
 */
package com.brarenia.www.model.xrp.network.entity;

import java.util.List;

public class GetDelegationsResponse {
  private String defaultValidatorName;

  private String defaultValidatorAddress;
  /**
   * balance, delegation, undelegating and rewards are all strings; nothing here parses them or
   * checks that they agree with the item balances.
   */
  private String balance;

  private String delegation;
  private String undelegating;
  private String rewards;
  /**
   * Null until setDelegations runs, so a caller must handle null as well as an empty list.
   */
  private List<DelegationItem> delegations;

  public String getDefaultValidatorName() {
    return defaultValidatorName;
  }

  public void setDefaultValidatorName(String defaultValidatorName) {
    this.defaultValidatorName = defaultValidatorName;
  }

  public String getDefaultValidatorAddress() {
    return defaultValidatorAddress;
  }

  public void setDefaultValidatorAddress(String defaultValidatorAddress) {
    this.defaultValidatorAddress = defaultValidatorAddress;
  }

  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public String getDelegation() {
    return delegation;
  }

  public void setDelegation(String delegation) {
    this.delegation = delegation;
  }

  public String getUndelegating() {
    return undelegating;
  }

  public void setUndelegating(String undelegating) {
    this.undelegating = undelegating;
  }

  public String getRewards() {
    return rewards;
  }

  public void setRewards(String rewards) {
    this.rewards = rewards;
  }

  public List<DelegationItem> getDelegations() {
    return delegations;
  }

  public void setDelegations(List<DelegationItem> delegations) {
    this.delegations = delegations;
  }

  /**
   * One validator entry; validator_address keeps its snake_case name, and balance is text just
   * like the top-level amounts.
   */
  public static class DelegationItem {
    private String balance;
    private String validator_address;

    public String getValidator_address() {
      return validator_address;
    }

    public void setValidator_address(String validator_address) {
      this.validator_address = validator_address;
    }

    public String getBalance() {
      return balance;
    }

    public void setBalance(String balance) {
      this.balance = balance;
    }
  }
}
