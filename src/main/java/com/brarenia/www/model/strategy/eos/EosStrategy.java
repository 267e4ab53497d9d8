/*
 * Marker interface that groups EOS strategies under XrpAccountCoinStrategy without adding members.
 */
package com.brarenia.www.model.strategy.eos;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface EosStrategy extends XrpAccountCoinStrategy {
}
