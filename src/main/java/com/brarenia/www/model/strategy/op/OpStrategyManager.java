/*
 * Implements OP as an ETH-style account chain. Every transaction build forwards to EthModel with
 * the chain id read once from CoinType.OP, so the same ETH signing calls produce OP transactions.
 * Amount validation requires the balance to cover both the amount and the fee. Op20StrategyManager
 * extends this class and overrides the symbol, validation, gas limit and block height.
 */
package com.brarenia.www.model.strategy.op;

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

public class OpStrategyManager extends EthAccountStrategyManager implements OpStrategy {
    private static final String TAG = "OpStrategyManager";
    /**
     * Computed once when the class loads, and each build call narrows it to int before passing it
     * on.
     */
    public static final long CHAINID_OP_MAINNET = CoinType.getChainId(CoinType.OP);
    @Inject
    public OpStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.OP;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.OP.getSymbol();
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.OP.getTransactionSymbol();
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

        //if amount negative,return false
        if (DecimalUtils.isNegative(amount)) {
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


    @Override
    public void buildTxBySeedHex(String seedHex, long index, String to, String amount
            , Long gasPrice, Long gasLimit, Long nonce, String dataHex, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTxBySeedHex(seedHex, index, to, amount, gasPrice, gasLimit, nonce, dataHex, (int) CHAINID_OP_MAINNET, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKeyHex, String from, String to, Long gasPrice, Long gasLimit, Long nonce, String amount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEthTransaction(privateKeyHex, from, to, gasPrice, gasLimit, nonce, amount, (int) CHAINID_OP_MAINNET, callback);
    }

    @Override
    public void buildTokenTxBySeedHex(String privateKeyHex, long index, String from, String to,
                                      Long gasPrice, Long gasLimit, Long nonce, String amount, int decimal,
                                      String contractAddress, String tokenSymbol
            , JsWrapperHelper.Callback callback) {
        // The model takes gasPrice, amount, nonce and gasLimit in a different order from this
        // method's parameters, followed by decimal, contract, symbol and chain id; keep that order
        // when editing.
        getEthModel().buildTokenTxBySeedHex(privateKeyHex, index, from, to, gasPrice, amount, nonce, gasLimit, decimal, contractAddress, tokenSymbol, (int) CHAINID_OP_MAINNET, callback);
    }

    @Override
    public void buildTokenTxByPrivateKey(String privateKeyHex, String from, String to, Long gasPrice, Long gasLimit, Long nonce,
                                         String amount, int decimal, String contractAddress, String tokenSymbol, JsWrapperHelper.Callback callback) {
        // Here from and to lead and the private key comes after gasLimit, again unlike this
        // method's own parameter order.
        getEthModel().buildTokenTransaction(from, to, gasPrice, amount, nonce, gasLimit, privateKeyHex, decimal, contractAddress,
                tokenSymbol, (int) CHAINID_OP_MAINNET, callback);
    }

    @Override
    public Long getGasLimit(boolean isSendAll) {
        // Fixed for native OP transfers whatever isSendAll is; Op20StrategyManager overrides it
        // with larger token limits.
        return 25600L;
    }
}
