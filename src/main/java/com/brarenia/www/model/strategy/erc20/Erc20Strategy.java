/*
 * Marker interface that groups ERC20 strategies under EthStrategy without adding members.
 */
package com.brarenia.www.model.strategy.erc20;

import com.brarenia.www.model.strategy.eth.EthStrategy;

public interface Erc20Strategy extends EthStrategy {
}
