/*
 * Marker interface typing the DCR strategy as a UTXO coin strategy.
 */
package com.brarenia.www.model.strategy.dcr;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface DcrStrategy extends UtxoCoinStrategy {
}
