/*
 * Marker type for the ZEC coin strategy; it adds nothing to UtxoCoinStrategy.
 */
package com.brarenia.www.model.strategy.zec;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface ZecStrategy extends UtxoCoinStrategy {
}
