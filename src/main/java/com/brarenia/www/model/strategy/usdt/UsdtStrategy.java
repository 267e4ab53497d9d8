/*
 * USDT strategy type that adds nothing beyond the UTXO coin contract.
 */
package com.brarenia.www.model.strategy.usdt;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

public interface UsdtStrategy extends UtxoCoinStrategy {
}
