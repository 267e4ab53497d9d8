/*
 * Marker interface placing BSC strategies under EthAccountCoinStrategy, with no added methods.
 */
package com.brarenia.www.model.strategy.bsc;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface BscStrategy extends EthAccountCoinStrategy {

}
