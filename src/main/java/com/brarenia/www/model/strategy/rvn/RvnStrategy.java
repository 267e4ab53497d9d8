/*
 * Marker interface placing RVN under the UTXO coin contract, adding no methods.
 */
package com.brarenia.www.model.strategy.rvn;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface RvnStrategy extends UtxoCoinStrategy {

}
