/*
 * Declares no members of its own, so ATOM strategies take exactly the XrpAccountCoinStrategy
 * contract.
 */
package com.brarenia.www.model.strategy.atom;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface AtomStrategy extends XrpAccountCoinStrategy {
}
