/*
 * Marker interface typing the DASH strategy as a UTXO coin strategy.
 */
package com.brarenia.www.model.strategy.dash;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface DashStrategy extends UtxoCoinStrategy {
}
