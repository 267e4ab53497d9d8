/*
 * Declares the ETC strategy type as an account-coin strategy, adding no members.
 */
package com.brarenia.www.model.strategy.etc;

import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;

public interface EtcStrategy extends EthAccountCoinStrategy {


}
