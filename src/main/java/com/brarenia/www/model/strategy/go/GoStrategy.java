/*
 * Interface that gives GO the Ethereum-style account send-coin contract and adds no members of its
 * own.
 */
package com.brarenia.www.model.strategy.go;

import com.brarenia.www.model.strategy.base.account.EthAccountSendCoinStrategy;

public interface GoStrategy extends EthAccountSendCoinStrategy {
}
