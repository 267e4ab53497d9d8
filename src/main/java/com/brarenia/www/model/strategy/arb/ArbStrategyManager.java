/*
 * Serves the ARB coin through the EthAccountStrategyManager base and uses EthModel for all
 * transaction building. Each build method forwards to an EthModel builder with CHAINID_ARB_MAINNET
 * cast to int, which binds signed transactions to the ARB chain id taken from CoinType. Amount
 * validation requires the balance to cover both the amount and the fee, and a fixed gas limit is
 * reported.
 */
package com.brarenia.www.model.strategy.arb;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.account.EthAccountStrategyManager;

import javax.inject.Inject;

public class ArbStrategyManager extends EthAccountStrategyManager implements ArbStrategy {

    private static final String TAG = "ArbStrategyManager";
    /**
     * Read once when the class loads; the builders cast it to int, so the id must fit in 32 bits.
     */
    public static final long CHAINID_ARB_MAINNET = CoinType.getChainId(CoinType.ARB);

    @Inject
    public ArbStrategyManager(CoinModel coinModel,
                              AppModel appModel,
                              EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ARB;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.ARB.getSymbol();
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
                || StringUtils.isEmpty(txFee)
                || StringUtils.isEmpty(amount)
        ) {
            return false;
        }

        if (!DecimalUtils.isPositive(totalMoney)) {
            return false;
        }

        // Zero passes this check, unlike totalMoney; the minimum send amount check below then
        // decides whether zero is allowed.
        if (DecimalUtils.isNegative(amount)) {
            return false;
        }

        if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        // The fee comes out of the same balance, so it is subtracted first. Example: totalMoney
        // 1.0 and txFee 0.1 leave 0.9, so amount 0.9 passes and 0.95 fails, provided the minimum
        // allows it.
        return DecimalUtils.compare(DecimalUtils.sub(totalMoney, txFee), amount) >= 0;
    }

    @Override
    public void buildTxBySeedHex(String seedHex, long cid, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTxBySeedHex(seedHex, cid, toAddress, amount, gasPrice, gasLimit, nonce, data, (int) CHAINID_ARB_MAINNET, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTransaction(privateKey, toAddress, amount, gasPrice, gasLimit, nonce, data, (int) CHAINID_ARB_MAINNET, callback);
    }

    @Override
    public void buildTokenTxBySeedHex(String seedHex, long cid, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, int decimal, String contract, String symbol, JsWrapperHelper.Callback callback) {
        // EthModel's token builder takes data, then nonce, then gasLimit after gasPrice, which
        // differs from this method's order; keep this mapping when editing.
        getEthModel().buildTokenTxBySeedHex(seedHex, cid, toAddress, amount, gasPrice, data, nonce, gasLimit, decimal, contract, symbol, (int) CHAINID_ARB_MAINNET, callback);
    }

    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, int decimal, String contract, String symbol, JsWrapperHelper.Callback callback) {
        // This builder is reordered the same way, and it also takes toAddress first and privateKey
        // after gasLimit.
        getEthModel().buildTokenTransaction(toAddress, amount, gasPrice, data, nonce, gasLimit, privateKey, decimal, contract, symbol, (int) CHAINID_ARB_MAINNET, callback);
    }

    @Override
    public Long getGasLimit(boolean useHourFee) {
        // Fixed at 200,000 whatever useHourFee is; Arb20StrategyManager overrides it with 500,000.
        return 200_000l;
    }

}
