/*
 * Marker type for the XZC coin strategy; it adds nothing to UtxoCoinStrategy.
 */
package com.brarenia.www.model.strategy.xzc;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface XzcStrategy extends UtxoCoinStrategy {
}
