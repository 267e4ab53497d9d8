package com.brarenia.www.model.strategy.xrp;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

/**
 * XRP接口类
 */

public interface XrpStrategy extends XrpAccountCoinStrategy {

}
