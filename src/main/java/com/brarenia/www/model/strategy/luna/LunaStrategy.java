/*
 * Declares no members of its own, so LUNA strategies expose only the XrpAccountCoinStrategy
 * contract.
 */
package com.brarenia.www.model.strategy.luna;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface LunaStrategy extends XrpAccountCoinStrategy {
}
