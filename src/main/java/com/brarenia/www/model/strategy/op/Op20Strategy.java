/*
 * Marker interface for OP20 token strategies; it adds nothing to OpStrategy.
 */
package com.brarenia.www.model.strategy.op;

public interface Op20Strategy extends OpStrategy {
}
