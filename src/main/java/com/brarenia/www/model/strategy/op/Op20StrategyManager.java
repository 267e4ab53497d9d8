/*
 * Handles OP20 tokens on top of the OP native manager. The symbol comes from the selected coin
 * record, while the fee symbol and stored block height come from the OP native coin. Amount
 * validation ignores the fee, since the fee is named in the OP transaction symbol rather than in
 * the token. The gas limit depends on the token's contract address.
 */
package com.brarenia.www.model.strategy.op;

import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;

import javax.inject.Inject;

public class Op20StrategyManager extends OpStrategyManager implements Op20Strategy {
    private static final String TAG = "Op20StrategyManager";
    @Inject
    public Op20StrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.OP20;
    }

    @Override
    public String getCoinSymbol() {

        // Returns null until a coin is set, because the symbol belongs to each token rather than
        // being fixed.
        return mCoin != null ? getCoin().getSymbol() : null;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.OP.getTransactionSymbol();
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // Differs from the OP native check in two ways: the fee may be empty and is not
        // subtracted, and the amount must be strictly positive. Example: balance "3" with amount
        // "3" passes if 3 meets the minimum.
        Coin coin = getCoin();
        if (coin == null
                || StringUtils.isEmpty(balance)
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

        //if balance less than amount
        if (DecimalUtils.compare(balance, amount) < 0) {
            return false;
        }
        return true;
    }

    @Override
    public Long getGasLimit(boolean isSendAll) {
        // contract addresses containing "_" need a higher gas limit
        if (mCoin != null) {
            String contractAddress = getCoin().getContractAddress();
            if (StringUtils.isNotEmpty(contractAddress) && contractAddress.indexOf("_") != -1) {
                // Example: contract "abc_1" gives 150800, while "abc1", an empty address or no
                // coin gives 120000; isSendAll has no effect.
                return 150800L;
            }
        }
        return 120000L;
    }

    @Override
    public long getBlockHeight() {
        // Keyed by the OP symbol, so every OP20 token shares the stored height of the native
        // chain, and the setter below writes to the same key.
        return getAppModel().getBlockHeight(CoinType.OP.getSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        getAppModel().setBlockHeight(CoinType.OP.getSymbol(), blockHeight);
    }
}
