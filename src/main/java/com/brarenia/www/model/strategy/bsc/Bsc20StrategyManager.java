/*
 * Strategy for BSC20 tokens layered on BscStrategyManager, so transaction building with the BSC
 * chain id is inherited unchanged. Block height is stored and read under BSC's symbol, and fees
 * are labelled with BSC's transaction symbol. The gas limit depends on the current coin's contract
 * address. Unlike the parent, the amount check ignores the fee and requires a strictly positive
 * amount.
 */
package com.brarenia.www.model.strategy.bsc;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;

import javax.inject.Inject;

public class Bsc20StrategyManager extends BscStrategyManager implements Bsc20Strategy {

    private static final String TAG = Bsc20StrategyManager.class.getSimpleName();

    @Inject
    public Bsc20StrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BSC20;
    }

    @Override
    public String getCoinSymbol() {
        // Returns null until a coin has been set on the inherited mCoin state.
        if (mCoin != null) {
            return getCoin().getSymbol();
        }
        return null;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.BSC.getTransactionSymbol();
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        // Writes under BSC's symbol rather than the token's, so all BSC20 tokens share one stored
        // height with BSC.
        getAppModel().setBlockHeight(CoinType.BSC.getSymbol(), blockHeight);
    }

    @Override
    public long getBlockHeight() {
        return getAppModel().getBlockHeight(CoinType.BSC.getSymbol());
    }

    /**
     * The fee is not used here; only balance versus amount is compared. For example, balance "5"
     * with amount "5" passes, "0" fails the positivity check, and "5.1" fails the final
     * comparison.
     */
    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin != null && !StringUtils.isEmpty(balance) && !StringUtils.isEmpty(amount)) {
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // can't send 0 or negative number
            if (!DecimalUtils.isPositive(amount)) {
                return false;
            }
            if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
            return DecimalUtils.compare(balance, amount) >= 0;
        }
        return false;
    }

    @Override
    public Long getGasLimit(boolean isContract) {
        // isContract is ignored. For example, a coin with contract address "a_b" gets 150800,
        // while no coin, an empty address or one without an underscore gets 120000.
        if (mCoin != null) {
            String contractAddress = getCoin().getContractAddress();
            // contract addresses containing "_" get a higher gas limit
            if (StringUtils.isNotEmpty(contractAddress) && contractAddress.indexOf("_") != -1) {
                return 150800L;
            }
        }
        return 120000L;
    }
}
