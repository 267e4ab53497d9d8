/*
 * Marker type tying DGB to the shared UTXO coin strategy contract.
 */
package com.brarenia.www.model.strategy.dgb;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface DgbStrategy extends UtxoCoinStrategy {
}
