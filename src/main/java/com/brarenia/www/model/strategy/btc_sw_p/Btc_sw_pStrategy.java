/*
 * Marker interface typing the BTC_SW_P strategy as a UTXO coin strategy.
 */
package com.brarenia.www.model.strategy.btc_sw_p;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface Btc_sw_pStrategy extends UtxoCoinStrategy {
}
