/*
 * Declares the BASE strategy type as an account-coin strategy, adding no members.
 */
package com.brarenia.www.model.strategy.ethbase;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface BaseStrategy extends EthAccountCoinStrategy {


}
