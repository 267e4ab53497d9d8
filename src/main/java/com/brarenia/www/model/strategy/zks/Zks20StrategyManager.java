/*
 * Variant of the ZKS strategy for ZKS20 tokens. It inherits the ETH-backed wallet lookup and
 * zkSync building from ZksStrategyManager and overrides only the coin type, fee symbol, block
 * height and symbol lookup.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

/**
 * @Description: 底层账号策略管理类
 * <p>
 */

public class Zks20StrategyManager extends ZksStrategyManager implements XrpStrategy {

    private static final String TAG = "Zks20StrategyManager";

    @Inject
    public Zks20StrategyManager(CoinModel coinModel,
                                AppModel appModel,
                                XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ZKS20;
    }

    /**
     * Fees are named in this coin's own symbol, taken from getCoin().
     */
    @Override
    public String getCoinFeeSymbol() {
        return getCoin().getSymbol();
    }

    // Block height is tracked under the ZKS main coin
    @Override
    public long getBlockHeight() {
        // Asks AppModel for the height stored under the ZKS symbol, so this class reports the same
        // height as the ZKS coin.
        return getAppModel().getBlockHeight(CoinType.ZKS.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {

    }

    @Override
    public String getCoinSymbol() {
        // Reads the mCoin field directly and returns null when no coin is set, instead of failing.
        if (mCoin != null) {
            return mCoin.getSymbol();
        } else {
            return null;
        }
    }
}
