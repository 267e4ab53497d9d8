/*
 * Interface that binds LTC to the UTXO coin strategy contract and declares nothing of its own.
 */
package com.brarenia.www.model.strategy.ltc;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface LtcStrategy extends UtxoCoinStrategy {
}
