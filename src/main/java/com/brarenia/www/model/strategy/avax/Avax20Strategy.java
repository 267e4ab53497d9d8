/*
 * Adds no members, so AVAX20 token strategies take the whole AvaxStrategy contract.
 */
package com.brarenia.www.model.strategy.avax;

public interface Avax20Strategy extends AvaxStrategy {
}
