/*
 * Marker interface giving the BSV strategy the full BCH strategy contract, adding no methods.
 */
package com.brarenia.www.model.strategy.bsv;

import com.brarenia.www.model.strategy.bch.BchStrategy;

public interface BsvStrategy extends BchStrategy {
}
