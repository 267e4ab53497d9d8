/*
 * Marker interface tying the BTC strategy to the UTXO coin contract, adding no methods.
 */
package com.brarenia.www.model.strategy.btc;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface BtcStrategy extends UtxoCoinStrategy {
}
