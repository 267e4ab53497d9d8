/*
 * Marker interface tying the BTC_SW_D strategy to the UTXO coin contract, adding no methods.
 */
package com.brarenia.www.model.strategy.bt_sw_d;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface Btc_sw_dStrategy extends UtxoCoinStrategy {
}
