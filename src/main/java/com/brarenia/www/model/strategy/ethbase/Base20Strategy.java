/*
 * Declares the BASE20 strategy type as a BaseStrategy subtype with no extra members.
 */
package com.brarenia.www.model.strategy.ethbase;

public interface Base20Strategy extends BaseStrategy {


}
