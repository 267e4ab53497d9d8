/*
 * Marker type tying DOGE to the shared UTXO coin strategy contract.
 */
package com.brarenia.www.model.strategy.doge;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface DogeStrategy extends UtxoCoinStrategy {
}
