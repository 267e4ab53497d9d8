/*
 * Marker interface tying OP strategies to the ETH-style account strategy contract.
 */
package com.brarenia.www.model.strategy.op;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface OpStrategy extends EthAccountCoinStrategy {
}
