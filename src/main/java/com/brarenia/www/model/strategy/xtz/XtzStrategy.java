package com.brarenia.www.model.strategy.xtz;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

/**
 * XTZ接口类
 */

public interface XtzStrategy extends XrpAccountCoinStrategy {

}
