/*
 * Account coin strategy for XRP-style coins that adds the XRP payment-building methods.
 */
package com.brarenia.www.model.strategy.base.account;

public interface XrpAccountCoinStrategy extends AccountCoinStrategy, XrpAccountSendCoinStrategy {

}
