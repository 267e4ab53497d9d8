/*
 * Marker type for BCH strategies; it adds nothing to the BTC strategy contract.
 */
package com.brarenia.www.model.strategy.bch;

import com.brarenia.www.model.strategy.btc.BtcStrategy;

public interface BchStrategy extends BtcStrategy {
}
