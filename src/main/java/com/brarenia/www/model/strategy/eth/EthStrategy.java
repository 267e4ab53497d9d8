/*
 * Declares the ETH strategy type as an account-coin strategy, adding no members.
 */
package com.brarenia.www.model.strategy.eth;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface EthStrategy extends EthAccountCoinStrategy {


}
