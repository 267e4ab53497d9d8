/*
 * Marker interface placing POA under the Ethereum-style account send-coin contract, adding no
 * methods.
 */
package com.brarenia.www.model.strategy.poa;

import com.brarenia.www.model.strategy.base.account.EthAccountSendCoinStrategy;

public interface PoaStrategy extends EthAccountSendCoinStrategy {

}
