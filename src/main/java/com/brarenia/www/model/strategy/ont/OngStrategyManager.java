/*
 * Validates ONG send amounts and reports CoinType.ONG, while reusing the ONT manager's address
 * checks, key handling and transaction building through the inherited XrpModel. The fee symbol
 * inherited from the parent is ONG, so here the coin being sent also pays the fee. For that reason
 * this amount check requires a fee and subtracts it from the balance, unlike the parent's check.
 */
package com.brarenia.www.model.strategy.ont;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class OngStrategyManager extends OntStrategyManager implements XrpStrategy {
    private static final String TAG = "OngStrategyManager";

    @Inject
    public OngStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ONG;
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin == null
                || StringUtils.isEmpty(balance)
                || StringUtils.isEmpty(fee)
                || StringUtils.isEmpty(amount)) {
            return false;
        }

        //if balance not positive,return false
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }

        //if amount not positive,return false
        if (!DecimalUtils.isPositive(amount)) {
            return false;
        }

        //if amount less than min send amount
        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }

        //if balance minus fee less than amount
        if (DecimalUtils.compare(DecimalUtils.sub(balance, fee), amount) < 0) {
            return false;
        }
        return true;
    }
}
