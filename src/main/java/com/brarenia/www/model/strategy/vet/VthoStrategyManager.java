/*
 * VTHO variant of the VET strategy. It inherits XrpModel transaction building, EthModel address
 * handling and the VTHO fee symbol, and changes only the coin type and the amount check. Because
 * the fee and the sent coin are both VTHO, the check subtracts the fee from the balance before
 * comparing.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class VthoStrategyManager extends VetStrategyManager implements XrpStrategy {

    private static final String TAG = "VthoStrategyManager";

    @Inject
    public VthoStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.VTHO;
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // 判断数据有效性
        final Coin coin = getCoin();
        // Unlike the parent, an empty fee fails here; for example, with a balance of 100 and a fee
        // of 2, an amount of 98 passes and 99 fails.
        if (null != coin && !StringUtils.isEmpty(balance) && !StringUtils.isEmpty(fee) && !StringUtils.isEmpty(amount)) {
            // 当前币种余额不大于0
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // 发送数量不大于0
            if (!DecimalUtils.isPositive(amount)) {
                return false;
            }
            // 判断发送数量是否大于最小发送数量
            if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
        } else {
            return false;
        }
        // 判断余额减去手续费后是否不小于发送数量（VTHO的手续费也是VTHO）
        return DecimalUtils.compare(DecimalUtils.sub(balance, fee), amount) >= 0;
    }
}
