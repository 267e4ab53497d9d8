package com.brarenia.www.model.strategy.xmr;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;

/**
 * XMR接口类
 */

public interface XmrStrategy extends UtxoCoinStrategy {

}
