/*
 * Marker type for SOL strategies; it adds nothing to the inherited contract.
 */
package com.brarenia.www.model.strategy.sol;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface SolStrategy extends XrpAccountCoinStrategy {
}
