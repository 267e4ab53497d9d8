/*
 * Marker interface for account-based coin address strategies; adds no methods.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.model.strategy.base.AddressCoinStrategy;

public interface AccountAddressCoinStrategy extends AddressCoinStrategy {

}
