/*
 * Full UTXO coin strategy, joining the base strategy with the address, send and check operations.
 */
package com.brarenia.www.model.strategy.base.utxo;

import com.brarenia.www.model.strategy.base.CoinStrategy;

public interface UtxoCoinStrategy extends CoinStrategy, UtxoAddressCoinStrategy, UtxoSendCoinStrategy, UtxoCheckCoinStrategy {
}
