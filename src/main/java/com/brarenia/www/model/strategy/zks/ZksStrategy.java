package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;

/**
 * @Description: 底层账号策略相关
 * <p>
 */

public interface ZksStrategy extends XrpAccountCoinStrategy {
}
