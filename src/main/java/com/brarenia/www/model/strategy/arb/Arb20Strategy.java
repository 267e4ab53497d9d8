/*
 * Marker type for ARB20 token strategies, adding nothing to ArbStrategy.
 */
package com.brarenia.www.model.strategy.arb;

public interface Arb20Strategy extends ArbStrategy {

}
