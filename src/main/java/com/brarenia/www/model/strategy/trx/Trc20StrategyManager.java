/*
 * TRC20 token strategy built on TrxStrategyManager. It reports the TRC20 coin type, uses TRX for
 * the fee symbol and block height, takes its symbol from the current coin record, and checks a
 * send amount against the balance and the coin type's minimum send amount. Wallet lookup, address
 * checks and transaction building come from the parent, including the shared static choice between
 * current and old XrpModel calls.
 */
package com.brarenia.www.model.strategy.trx;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Trc20StrategyManager extends TrxStrategyManager implements XrpStrategy{
    private final static String TAG = Trc20StrategyManager.class.getSimpleName();

    @Inject
    public Trc20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.TRC20;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.TRX.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        return mCoin != null ? getCoin().getSymbol() : null;
    }

    /**
     * Keeps nothing, since the height is always read from the TRX entry in getBlockHeight.
     */
    @Override
    public void setBlockHeight(long blockHeight) {

    }

    @Override
    public long getBlockHeight() {
        // Tokens share the chain height of the base TRX coin.
        return getAppModel().getBlockHeight(CoinType.TRX.getSymbol());
    }

    @Override
    public boolean isValidAmount(String balanceStr, String recommendFeeStr, String amountStr) {
        Coin coin = getCoin();
        // Coin presence is tested first, so getCoin().getCoinType() never runs on a missing coin,
        // and empty strings never reach DecimalUtils. Example: balance "10" with amount "10"
        // passes, because the final compare accepts equality, while amount "12" is rejected there.
        return coin != null && !StringUtils.isEmpty(balanceStr) &&
                !StringUtils.isEmpty(amountStr) &&
                DecimalUtils.isPositive(balanceStr) &&
                DecimalUtils.isPositive(amountStr) &&
                (DecimalUtils.compare(amountStr, getCoin().getCoinType().getMinSendAmount()) >= 0) &&
                DecimalUtils.compare(balanceStr, amountStr) >= 0;
    }

}
