/*
 * Marker send strategy for account-based coins; declares nothing beyond the base send strategy.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.model.strategy.base.SendCoinStrategy;

public interface AccountSendCoinStrategy extends SendCoinStrategy {

}
