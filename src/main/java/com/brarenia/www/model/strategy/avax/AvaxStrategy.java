/*
 * Adds no members, so AVAX strategies use the EthAccountCoinStrategy contract unchanged.
 */
package com.brarenia.www.model.strategy.avax;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface AvaxStrategy extends EthAccountCoinStrategy {
}
