/*
 * Drives the BASE chain through the Ethereum account machinery. It names the coin and fee symbol,
 * validates sends against balance minus fee, and fixes the gas limit. Plain and token transaction
 * building go to the same EthModel methods the ETH manager uses, but with BASE's chain id.
 * Base20StrategyManager extends this class and inherits these building methods.
 */
package com.brarenia.www.model.strategy.ethbase;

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

public class BaseStrategyManager extends EthAccountStrategyManager implements BaseStrategy {

    private static final String TAG = "BaseStrategyManager";

    /**
     * Resolved once from CoinType when the class loads. Each build call narrows it to int, so the
     * id must fit in 32 bits.
     */
    public static final long CHAINID_BASE_MAINNET = CoinType.getChainId(CoinType.BASE);

    @Inject
    public BaseStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BASE;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.BASE.getSymbol();
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.BASE.getTransactionSymbol();
    }

    /**
     * Uses the same rules as the ETH manager: non-empty inputs, a positive balance, and a
     * non-negative amount at or above the coin type's minimum. Balance minus fee must also cover
     * the amount. Example: balance 0.5 with fee 0.001 leaves 0.499, so 0.5 fails.
     */
    @Override
    public boolean isValidAmount(String balance, String txFee, String finalAmountStr) {
        Coin coin = getCoin();
        if (coin == null || StringUtils.isEmpty(balance) || StringUtils.isEmpty(txFee) || StringUtils.isEmpty(finalAmountStr)) {
            return false;
        }
        if (!DecimalUtils.isPositive(balance)) {
            return false;
        }
        if (DecimalUtils.isNegative(finalAmountStr)) {
            return false;
        }
        if (DecimalUtils.compare(finalAmountStr, getCoin().getCoinType().getMinSendAmount()) < 0) {
            return false;
        }
        return DecimalUtils.compare(DecimalUtils.sub(balance, txFee), finalAmountStr) >= 0;
    }

    /**
     * Reuses EthModel's ETH seed-hex builder; the chain id argument is what differs from the ETH
     * manager's call.
     */
    @Override
    public void buildTxBySeedHex(String seedHex, long brareniaWallet, String txFromPrivate, String txTo, Long txNonce,
                                 Long gasPrice, Long gasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTxBySeedHex(seedHex, brareniaWallet, txFromPrivate, txTo, txNonce, gasPrice,
                gasLimit, txAmount, (int)CHAINID_BASE_MAINNET, callback);

    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String txFromPrivate, String txTo, Long txNonce,
                                    Long gasPrice, Long gasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTransaction(privateKey, txFromPrivate, txTo, txNonce, gasPrice, gasLimit,
                txAmount, (int)CHAINID_BASE_MAINNET, callback);
    }

    /**
     * EthModel's token builder takes amount, then gas limit, then gas price. The two gas values
     * therefore swap position relative to this method's parameters.
     */
    @Override
    public void buildTokenTxBySeedHex(String seedHex, long walletId, String txFromPrivate, String txTo, Long txNonce,
                                      Long gasPrice, Long gasLimit, String txAmount, int decimals,
                                      String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
        getEthModel().buildTokenTxBySeedHex(seedHex, walletId, txFromPrivate, txTo, txNonce,
                txAmount, gasLimit, gasPrice, decimals, contractAddress,
                symbol, (int)CHAINID_BASE_MAINNET, callback);
    }

    /**
     * The sender address goes first and the private key after gas price. Gas limit precedes gas
     * price, as in the seed-hex variant.
     */
    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String fromAddress, String toAddress,
                                         Long txNonce, Long gasPrice, Long gasLimit,
                                         String txAmount, int decimals, String contractAddress,
                                         String symbol, JsWrapperHelper.Callback callback) {
        getEthModel().buildTokenTransaction(fromAddress, toAddress, txNonce, txAmount, gasLimit,
                gasPrice, privateKey, decimals, contractAddress,
                symbol, (int)CHAINID_BASE_MAINNET, callback);
    }

    /**
     * Returns a fixed 25600 gas whether or not isBuildingErc20Tx is set; Base20StrategyManager
     * overrides this.
     */
    @Override
    public Long getGasLimit(boolean isBuildingErc20Tx) {
        return 25600L;
    }
}
