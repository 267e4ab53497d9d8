/*
 * Marker interface placing BNB strategies under XrpAccountCoinStrategy, with no added methods.
 */
package com.brarenia.www.model.strategy.bnb;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

public interface BnbStrategy extends XrpAccountCoinStrategy {

}
