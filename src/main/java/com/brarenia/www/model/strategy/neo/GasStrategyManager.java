/*
 * Handles GAS by reusing the NEO manager for addresses, key derivation and transaction building,
 * and overrides only the coin type and amount validation. The fee symbol inherited from the NEO
 * parent is GAS, so the fee here is taken from the same balance that funds the transfer.
 */
package com.brarenia.www.model.strategy.neo;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class GasStrategyManager extends NeoStrategyManager implements XrpStrategy {

    private static final String TAG = GasStrategyManager.class.getSimpleName();

    @Inject
    public GasStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.GAS;
    }

    /**
     * Unlike the CW20 check, fee must be non-empty and is subtracted from the balance before the
     * final comparison. Example: a balance of 5 and a fee of 0.1 leave 4.9, so an amount of 4.9
     * passes and an amount of 5 fails, assuming the minimum send amount is met.
     */
    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(fee) || StringUtils.isEmpty(amount)) {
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

        return DecimalUtils.compare(DecimalUtils.sub(balance, fee), amount) >= 0;
    }

}
