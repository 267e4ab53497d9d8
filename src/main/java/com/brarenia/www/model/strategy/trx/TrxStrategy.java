/*
 * Interface adding no members to XrpAccountCoinStrategy, used to type TRX strategies.
 */
package com.brarenia.www.model.strategy.trx;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface TrxStrategy extends XrpAccountCoinStrategy {
}
