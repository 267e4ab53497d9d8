/*
 * Marker interface placing BSC20 token strategies under BscStrategy, with no added methods.
 */
package com.brarenia.www.model.strategy.bsc;

public interface Bsc20Strategy extends BscStrategy {

}
