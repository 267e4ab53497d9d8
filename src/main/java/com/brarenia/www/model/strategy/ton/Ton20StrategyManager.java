/*
 * Specializes the TON strategy for tokens on the TON chain. It reports the TON20 coin type and
 * uses the base TON symbol for both the fee symbol and block height. Its display symbol comes from
 * the current coin record, and it checks a send amount against the balance and the coin type's
 * minimum send amount. Wallet lookup and the mnemonic-based address and payment calls are
 * inherited from TonStrategyManager.
 */
package com.brarenia.www.model.strategy.ton;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Ton20StrategyManager extends TonStrategyManager implements XrpStrategy {
    private final static String TAG = Ton20StrategyManager.class.getSimpleName();

    @Inject
    public Ton20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.TON20;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.TON.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        return mCoin != null ? mCoin.getSymbol() : null;
    }

    /**
     * Nothing is stored here, because getBlockHeight below always reads the height kept under the
     * TON symbol.
     */
    @Override
    public void setBlockHeight(long blockHeight) {

    }

    @Override
    public long getBlockHeight() {
        // A token has no height of its own, so it reports the same height as the base TON coin.
        return getAppModel().getBlockHeight(CoinType.TON.getSymbol());
    }

    @Override
    public boolean isValidAmount(String balanceStr, String recommendFeeStr, String amountStr) {
        Coin coin = getCoin();
        // The coin null check comes first, so the short circuit keeps getCoin().getCoinType() from
        // running without a coin, and empty strings are rejected before DecimalUtils parses them.
        // Example: balance "5" with amount "5" passes the last compare because equal counts, while
        // amount "6" fails it.
        return coin != null && !StringUtils.isEmpty(balanceStr) && !StringUtils.isEmpty(amountStr) &&
                DecimalUtils.isPositive(balanceStr) &&
                DecimalUtils.isPositive(amountStr) &&
                (DecimalUtils.compare(amountStr, getCoin().getCoinType().getMinSendAmount()) >= 0) &&
                DecimalUtils.compare(balanceStr, amountStr) >= 0;
    }
}
