/*
 * Adapts the ARB strategy to ARB20 tokens. The symbol and contract come from the current Coin,
 * while the fee symbol, the block height and the chain id used to build transactions stay those of
 * ARB. Amount checks compare the token balance with the amount alone, and the gas limit is raised
 * above the base ARB value.
 */
package com.brarenia.www.model.strategy.arb;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;

import javax.inject.Inject;

public class Arb20StrategyManager extends ArbStrategyManager implements Arb20Strategy {

    private static final String TAG = "Arb20StrategyManager";

    @Inject
    public Arb20StrategyManager(CoinModel coinModel,
                               AppModel appModel,
                               EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ARB20;
    }

    /**
     * Null until a coin is set; after that it is the token's own symbol, not ARB's.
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
        return CoinType.ARB.getTransactionSymbol();
    }

    @Override
    public boolean isValidAmount(String totalMoney, String txFee, String amount) {
        Coin coin = getCoin();
        if (null == coin
                || StringUtils.isEmpty(totalMoney)
                || StringUtils.isEmpty(amount)
        ) {
            return false;
        }

        if (!DecimalUtils.isPositive(totalMoney)) {
            return false;
        }


        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }

        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }

        // txFee plays no part here, because getCoinFeeSymbol names ARB as the fee currency, so
        // only the token balance must cover amount. Example with totalMoney "10": amount "10"
        // passes, "10.5" fails.
        return DecimalUtils.compare(totalMoney, amount) >= 0;
    }

    /**
     * Returns 500,000 on each path, above the 200,000 that ArbStrategyManager reports.
     */
    @Override
    public Long getGasLimit(boolean useHourFee) {
        if (mCoin != null) {
            String contractAddress = getCoin().getContractAddress();
            if (StringUtils.isNotEmpty(contractAddress)) {
                return contractAddress.indexOf("_") > 0 ? 500000l : 500_000l;
            }

        }

        return 500_000l;
    }

    @Override
    public long getBlockHeight() {
        // Keyed by the ARB symbol, so this height is shared with the ARB strategy rather than
        // stored per token.
        return getAppModel().getBlockHeight(CoinType.ARB.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        getAppModel().setBlockHeight(CoinType.ARB.getSymbol(), blockHeight);
    }
}
