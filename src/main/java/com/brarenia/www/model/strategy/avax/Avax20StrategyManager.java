/*
 * Provides the AVAX20 token strategy by extending the native AVAX manager and overriding the
 * token-specific parts. The symbol comes from the stored coin, fees are named in AVAX, the amount
 * check leaves out the gas fee, and the gas limit depends on the contract address. Block height is
 * read and written under the AVAX symbol, so tokens and the native coin share one stored height.
 * Transaction building is inherited unchanged.
 */
package com.brarenia.www.model.strategy.avax;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;

import javax.inject.Inject;

public class Avax20StrategyManager extends AvaxStrategyManager implements Avax20Strategy {

    private static final String TAG = Avax20StrategyManager.class.getSimpleName();

    @Inject
    public Avax20StrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.AVAX20;
    }

    @Override
    public String getCoinSymbol() {
        // Returns null until mCoin is set, where the native AVAX manager would return a fixed
        // symbol.
        if (mCoin != null) {
            return getCoin().getSymbol();
        }
        return null;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.AVAX.getSymbol();
    }

    /**
     * gasFee is not used here, which matches getCoinFeeSymbol naming AVAX as the fee coin. The
     * amount must also be strictly positive. Example: balance 5 with amount 5 passes, and amount 0
     * fails.
     */
    @Override
    public boolean isValidAmount(String balance, String gasFee, String amount) {
        Coin coin = getCoin();
        if (coin != null && !StringUtils.isEmpty(balance)
                    && !StringUtils.isEmpty(amount)) {
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            if (!DecimalUtils.isPositive(amount)) {
                return false;
            }
            if (DecimalUtils.compare(amount,
                    getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }

            return DecimalUtils.compare(balance, amount) >= 0;
        }

        return false;
    }

    @Override
    public Long getGasLimit(boolean estimate) {
        if (mCoin != null) {
            String contractAddress = getCoin().getContractAddress();
            if (StringUtils.isNotEmpty(contractAddress)) {
                // An underscore anywhere in the contract address selects the higher limit. For
                // example, "0xab_cd" gives 150800, while "0xabcd", an empty address or no coin
                // gives 120000. The estimate flag has no effect.
                boolean merged = contractAddress.indexOf("_") != -1;
                if (merged) {
                    return 150800L;
                }
            }
        }
        return 120000L;
    }

    @Override
    public long getBlockHeight() {
        return getAppModel().getBlockHeight(CoinType.AVAX.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        getAppModel().setBlockHeight(CoinType.AVAX.getSymbol(), blockHeight);
    }
}
