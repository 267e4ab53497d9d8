/*
 * Strategy for the BSV coin type that reuses all BCH behaviour and only changes the reported coin
 * type.
 */
package com.brarenia.www.model.strategy.bsv;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.bch.BchStrategyManager;

import javax.inject.Inject;

public class BsvStrategyManager extends BchStrategyManager implements BsvStrategy {
    /**
     * Hides any same-named field declared higher up; BtcStrategyManager's methods keep reading the
     * field declared there, so injection must fill each level separately.
     */
    @Inject
    BtcModel mBtcModel;

    @Inject
    public BsvStrategyManager(CoinModel coinModel,
                              AppModel appModel,
                              BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BSV;
    }
}
