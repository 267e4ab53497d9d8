/*
 * Handles a BASE20 contract coin whose entry is held in mCoin. The symbol comes from that entry,
 * while the fee symbol and the stored block height belong to the BASE coin. Amount checks leave
 * the fee out, since fees are reported in BASE's transaction symbol. Transaction building is
 * inherited unchanged from BaseStrategyManager.
 */
package com.brarenia.www.model.strategy.ethbase;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;

import javax.inject.Inject;

public class Base20StrategyManager extends BaseStrategyManager implements Base20Strategy {

    private static final String TAG = "Base20StrategyManager";

    @Inject
    public Base20StrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BASE20;
    }

    /**
     * Returns null while mCoin is null; otherwise the symbol is whatever the current coin entry
     * holds.
     */
    @Override
    public String getCoinSymbol() {
        if (mCoin != null) {
            return getCoin().getSymbol();
        }
        return null;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.BASE.getTransactionSymbol();
    }

    /**
     * txFee is neither checked nor used. The amount must be strictly positive, at least the
     * minimum, and no greater than the balance. Example: balance 5 with amount 5 passes; amount 0
     * fails.
     */
    @Override
    public boolean isValidAmount(String balance, String txFee, String finalAmountStr) {
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(finalAmountStr)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        if (!DecimalUtils.isPositive(finalAmountStr)) {
            return false;
        }
        if (DecimalUtils.compare(finalAmountStr, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        return DecimalUtils.compare(balance, finalAmountStr) >= 0;
    }

    /**
     * A contract address containing an underscore gets 150800 gas. Any other address, or a null
     * mCoin, gets 120000.
     */
    @Override
    public Long getGasLimit(boolean isBuildingErc20Tx) {
        if (mCoin != null) {
            String contractAddress = getCoin().getContractAddress();
            if (StringUtils.isNotEmpty(contractAddress) && contractAddress.indexOf("_") != -1) {
                return 150800L;
            }
        }
        return 120000L;
    }

    /**
     * Height is read and written under the BASE symbol, so this coin shares BASE's stored block
     * height.
     */
    @Override
    public long getBlockHeight() {
        return getAppModel().getBlockHeight(CoinType.BASE.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        getAppModel().setBlockHeight(CoinType.BASE.getSymbol(), blockHeight);
    }
}
