/*
 * Strategy for the BSC coin that reuses the Ethereum account logic. Each build method forwards its
 * arguments to an EthModel builder with CHAINID_BSC_MAINNET appended, so every transaction built
 * here carries chain id 56. Native and token transfers each have a seed-hex path and a private-key
 * path, and results come back through JsWrapperHelper.Callback. Amount validation takes the fee
 * out of the balance, and the gas limit is one fixed value. Bsc20StrategyManager extends this
 * class for tokens.
 */
package com.brarenia.www.model.strategy.bsc;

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

public class BscStrategyManager extends EthAccountStrategyManager implements BscStrategy {

    private static final String TAG = BscStrategyManager.class.getSimpleName();

    /**
     * Passed to all four EthModel build calls here, so changing it changes the chain id of every
     * transaction built by this class and its subclass.
     */
    public static final int CHAINID_BSC_MAINNET = 56;

    @Inject
    public BscStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BSC;
    }

    @Override
    public String getCoinSymbol() {
        // Always BSC's symbol, independent of mCoin, unlike the BSC20 subclass, which reads the
        // current coin.
        return CoinType.BSC.getSymbol();
    }

    /**
     * Requires a coin and non-empty balance, fee and amount; otherwise it returns false. For
     * example, balance "1", fee "0.1" and amount "0.9" passes because 0.9 >= 0.9, while amount
     * "0.95" fails.
     */
    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        Coin coin = getCoin();
        if (coin != null && !StringUtils.isEmpty(balance)
                && !StringUtils.isEmpty(fee)
                && !StringUtils.isEmpty(amount)) {
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // can't send negative number
            if (DecimalUtils.isNegative(amount)) {
                return false;
            }
            // A zero amount gets past the negative check above, so this minimum-amount comparison
            // is what decides whether zero is accepted.
            if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
            // The amount plus fee must fit within the balance, because the fee is subtracted from
            // the balance before the comparison.
            return DecimalUtils.compare(DecimalUtils.sub(balance, fee), amount) >= 0;
        }
        return false;
    }

    @Override
    public void buildTxBySeedHex(String seedHex, long addressIndex, String fromAddress,
                                 String toAddress, Long gasPrice, Long gasLimit, Long nonce,
                                 String data, JsWrapperHelper.Callback callback) {
        //使用seedHex直接创建交易记录
        getEthModel().buildEthTxBySeedHex(seedHex, addressIndex, fromAddress, toAddress,
                gasPrice, gasLimit, nonce, data, CHAINID_BSC_MAINNET, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String fromAddress, String toAddress,
                                    Long gasPrice, Long gasLimit, Long nonce, String data,
                                    JsWrapperHelper.Callback callback) {
        /*使用私钥创建交易记录
        privateKey：私钥
        fromAddress：支出地址
        toAddress：收入地址
        gasPrice：Gas价格
        gasLimit：Gas限制
        nonce：nonce
        data：附加信息
        callback
        */
        getEthModel().buildEthTransaction(privateKey, fromAddress, toAddress,
                gasPrice, gasLimit, nonce, data, CHAINID_BSC_MAINNET, callback);
    }

    @Override
    public void buildTokenTxBySeedHex(final String seedHex, long addressIndex, final String fromAddress,
                                      final String toAddress, final Long gasPrice, final Long gasLimit, Long nonce,
                                      String contractAddress, int decimal, String symbol, String tokenType,
                                      JsWrapperHelper.Callback callback) {
        // The EthModel call takes contractAddress before nonce and gasLimit after nonce, which
        // differs from this method's parameter order, so any reordering must follow the EthModel
        // signature.
        getEthModel().buildTokenTxBySeedHex(seedHex, addressIndex, fromAddress, toAddress, gasPrice, contractAddress,
                nonce, gasLimit, decimal, symbol, tokenType, CHAINID_BSC_MAINNET, callback);
    }

    /**
     * In the forwarded call the private key moves after gasLimit and the addresses come first, so
     * the argument positions must match the EthModel method, not this signature.
     */
    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String fromAddress, String toAddress,
                                         Long gasPrice, Long gasLimit, Long nonce, String contractAddress,
                                         int decimal, String symbol, String tokenType,
                                         JsWrapperHelper.Callback callback) {
        /*使用私钥创建交易记录
        fromAddress：来自地址
        toAddress：收件人地址
        gasPrice：Gas价格
        contractAddress：合同地址
        nonce：nonce
        gasLimit：Gas限制
        privateKey：私钥
        tokenType：令牌的类型
        decimal：令牌的十进制数
        symbol：令牌的符号
        callback
        */
        getEthModel().buildTokenTransaction(fromAddress, toAddress, gasPrice, contractAddress,
                nonce, gasLimit, privateKey, decimal, symbol, tokenType, CHAINID_BSC_MAINNET, callback);
    }

    @Override
    public Long getGasLimit(boolean isContract) {
        // Returns the same value whether or not isContract is set; the BSC20 subclass overrides
        // this with higher limits.
        return 25600L;
    }
}
