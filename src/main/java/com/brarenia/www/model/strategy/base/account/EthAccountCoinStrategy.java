/*
 * Account coin strategy for ETH-style coins that adds the ETH transaction-building methods.
 */
package com.brarenia.www.model.strategy.base.account;

public interface EthAccountCoinStrategy extends AccountCoinStrategy, EthAccountSendCoinStrategy {
}
