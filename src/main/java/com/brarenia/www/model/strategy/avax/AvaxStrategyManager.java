/*
 * Provides the native AVAX strategy on the Ethereum-style account base and reuses EthModel to
 * build coin and token transactions. Each of the four build methods forwards to EthModel with
 * CHAINID_AVAX_MAINNET added just before the callback. Results arrive through the
 * JsWrapperHelper.Callback rather than as a return value. Amount validation leaves room for the
 * gas fee, and the gas limit is a fixed constant.
 */
package com.brarenia.www.model.strategy.avax;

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

public class AvaxStrategyManager extends EthAccountStrategyManager implements  AvaxStrategy {

        private static final String TAG = AvaxStrategyManager.class.getSimpleName();
        /**
         * Passed to every EthModel build call below. Avax20StrategyManager inherits those methods,
         * so changing this value affects both AVAX and AVAX20 transactions.
         */
        public static final int CHAINID_AVAX_MAINNET = 137;

        @Inject
        public AvaxStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
            super(coinModel, appModel, ethModel);
        }

        @Override
        public CoinType getCoinType() {
            return CoinType.AVAX;
        }

        @Override
        public String getCoinSymbol() {
            return CoinType.AVAX.getSymbol();
        }

        /**
         * Balance, gasFee and amount must all be non-empty. A zero amount passes the sign check
         * but must still reach the coin type's minimum send amount. The balance must cover the
         * amount after the fee. For example, balance 1, gasFee 0.01 and amount 0.99 give 0.99 >=
         * 0.99, which is valid, and amount 1 fails.
         */
        @Override
        public boolean isValidAmount(String balance, String gasFee, String amount) {
            Coin coin = getCoin();
            if (coin != null && !StringUtils.isEmpty(balance)
                    && !StringUtils.isEmpty(gasFee)
                    && !StringUtils.isEmpty(amount)) {
                if (!DecimalUtils.isPositive(balance)) {
                    return false;
                }
                if (DecimalUtils.isNegative(amount)) {
                    return false;
                }
                if (DecimalUtils.compare(amount,
                        getCoin().getCoinType().getMinSendAmount()) < 0) {
                    return false;
                }
                return DecimalUtils.compare(DecimalUtils.sub(balance, gasFee), amount) >= 0;
            }
            return false;
        }

        /**
         * Arguments go to EthModel in the same order as this method's parameters, with the chain
         * constant inserted before the callback.
         */
        @Override
        public void buildTxBySeedHex(String seedHex, long index, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
            getEthModel().buildEthTxBySeedHex(seedHex, index, toAddress, amount, gasPrice, gasLimit, nonce, data, CHAINID_AVAX_MAINNET, callback);
        }

        @Override
        public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
            getEthModel().buildEthTransaction(privateKey, toAddress, amount, gasPrice, gasLimit, nonce, data, CHAINID_AVAX_MAINNET, callback);
        }

        @Override
        public void buildTokenTxBySeedHex(String seedHex, long index, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
            // Here data goes before nonce, and gasLimit after it, unlike this method's parameter
            // order. Since nonce and gasLimit are both Long, a swap would still compile, so keep
            // these positions aligned with EthModel's signature.
            getEthModel().buildTokenTxBySeedHex(seedHex, index, toAddress, amount, gasPrice, data, nonce, gasLimit, decimals, contractAddress, symbol, CHAINID_AVAX_MAINNET, callback);
        }

        @Override
        public void buildTokenTxByPrivateKey(String privateKey, String toAddress, String amount, Long gasPrice, Long gasLimit, Long nonce, String data, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
            // This call puts privateKey after gasLimit rather than first, which is the same kind
            // of reordering as the seed-hex token builder, so check positions when either
            // signature changes.
            getEthModel().buildTokenTransaction(toAddress, amount, gasPrice, data, nonce, gasLimit, privateKey, decimals, contractAddress, symbol, CHAINID_AVAX_MAINNET, callback);
        }

    /**
     * Returns 25600 whatever estimate is. Avax20StrategyManager overrides this with its
     * contract-based limits.
     */
    @Override
    public Long getGasLimit(boolean estimate) {
        return 25600L;
    }
}
