/*
 * Marks ARB strategies as EthAccountCoinStrategy types without adding members.
 */
package com.brarenia.www.model.strategy.arb;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface ArbStrategy extends EthAccountCoinStrategy {

}
