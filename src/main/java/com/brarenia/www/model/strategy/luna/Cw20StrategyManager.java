/*
 * Validates and describes CW20 tokens that run on the LUNA chain, reusing the LUNA manager for
 * wallets, addresses and transfers. The fee symbol and the block height come from LUNA rather than
 * from the token itself.
 */
package com.brarenia.www.model.strategy.luna;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class Cw20StrategyManager extends LunaStrategyManager implements XrpStrategy {

    private static final String TAG = Cw20StrategyManager.class.getSimpleName();

    @Inject
    public Cw20StrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.CW20;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.LUNA.getSymbol();
    }

    @Override
    public String getCoinSymbol() {
        return mCoin != null ? mCoin.getSymbol() : null;
    }

    @Override
    public long getBlockHeight() {
        // The token shares LUNA's chain, so this returns the height stored under the LUNA symbol.
        return getAppModel().getBlockHeight(CoinType.LUNA.getSymbol());
    }

    /**
     * Stores nothing; getBlockHeight reads LUNA's height from AppModel no matter what is passed
     * here.
     */
    @Override
    public void setBlockHeight(long blockHeight) {

    }

    /**
     * Returns false at the first check that fails, and never reads fee, so only the token balance
     * has to cover the amount. Example: a balance of 10 passes an amount of 10 but fails an amount
     * of 10.5, assuming both meet the minimum send amount.
     */
    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(amount)) {
            return false;
        }

        //未激活的账户余额为0
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }

        //转账金额必需为正数
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }

        //转账金额不得低于最低转账金额
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }

        return DecimalUtils.compare(balance, amount) >= 0; //cw20转账扣除手续费时使用luna币种
    }



}
