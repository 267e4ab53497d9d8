/*
 * Gives XLM its own strategy type, which adds nothing to XrpAccountCoinStrategy.
 */
package com.brarenia.www.model.strategy.xlm;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface XlmStrategy extends XrpAccountCoinStrategy {
}
