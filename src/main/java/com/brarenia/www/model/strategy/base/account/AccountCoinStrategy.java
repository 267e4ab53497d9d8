/*
 * Merges the base coin strategy with the account address, send and check strategies into one type.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.model.strategy.base.CoinStrategy;

public interface AccountCoinStrategy extends CoinStrategy, AccountAddressCoinStrategy,
        AccountSendCoinStrategy, AccountCheckCoinStrategy {

}
