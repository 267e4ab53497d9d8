/*
 * Strategy for SPL tokens on Solana. It reuses the SOL wallet lookup and transaction builders, but
 * reports SOL as the fee symbol, the current token's own symbol, and the SOL chain's block height.
 */
package com.brarenia.www.model.strategy.sol;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Spl20StrategyManager extends SolStrategyManager implements XrpStrategy {

    private static final String TAG = Spl20StrategyManager.class.getSimpleName();

    @Inject
    public Spl20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.SPL20;
    }

    @Override
    public String getCoinFeeSymbol() {
        // The fee symbol is SOL's, not the token's.
        return CoinType.SOL.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        // mCoin is the inherited current coin; when none is set the symbol is null.
        if (mCoin != null) {
            return mCoin.getSymbol();
        }
        return null;
    }

    @Override
    public long getBlockHeight() {
        // Tokens share the SOL chain height, which is read under SOL's symbol; setBlockHeight
        // below stores nothing.
        return getAppModel().getBlockHeight(CoinType.SOL.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {

    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // The fee is not checked against the token balance, since fees are in SOL. For example,
        // balance "5" with amount "5" passes, while amount "6" fails. Amounts below the coin
        // type's minimum send amount also fail.
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(amount)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        return DecimalUtils.compare(balance, amount) >= 0;
    }

}
