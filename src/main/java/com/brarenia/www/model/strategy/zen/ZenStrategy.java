/*
 * Marker type for the ZEN coin strategy; it adds nothing to UtxoCoinStrategy.
 */
package com.brarenia.www.model.strategy.zen;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface ZenStrategy extends UtxoCoinStrategy {
}
