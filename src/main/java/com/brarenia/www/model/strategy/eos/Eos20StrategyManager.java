/*
 * Strategy for EOS20 tokens, built on EosStrategyManager, whose EOS wallet lookup and XrpModel
 * calls it inherits unchanged. It overrides only the coin type, the fee symbol, the symbol, the
 * block height and amount validation. The fee symbol and block height come from the plain EOS
 * coin, so every token shares the chain's values. The token's own symbol comes from the coin
 * record held in mCoin.
 */
package com.brarenia.www.model.strategy.eos;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Eos20StrategyManager extends EosStrategyManager implements
        XrpStrategy {

    private static final String TAG = Eos20StrategyManager.class.getSimpleName();

    @Inject
    public Eos20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.EOS20;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.EOS.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        // Returns null until a coin record has been set on the strategy, so callers must be ready
        // for a missing symbol.
        if (mCoin != null) {
            return getCoin().getSymbol();
        }

        return null;
    }

    @Override
    public long getBlockHeight() {
        // Reads the height stored under the EOS symbol, so every EOS20 token reports the same
        // height as EOS itself.
        return this.getAppModel().getBlockHeight(CoinType.EOS.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();

        if (null == coin
                || StringUtils.isEmpty(balance)
                || StringUtils.isEmpty(amount)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }
        // Rejects amounts below the minimum configured on the coin's type; the null check above
        // guarantees getCoin() is non-null here.
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        // Equal values pass: balance "5" with amount "5" compares to 0 and returns true, while
        // amount "5.1" compares negative and returns false.
        if (DecimalUtils.compare(balance, amount) < 0) {
            return false;
        }

        return true;
    }
}
