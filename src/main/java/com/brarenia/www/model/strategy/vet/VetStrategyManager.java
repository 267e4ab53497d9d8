/*
 * Serves the VET coin on top of the XRP account-style strategy. Transaction building goes through
 * XrpModel, while address validation and key-to-address derivation go to an EthModel held in a
 * field. That field is filled by injection after construction, so those three calls work only
 * after the factory or members injector has run. Fees are reported in VTHO, and the amount check
 * compares the VET balance with the amount alone.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class VetStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = "VetStrategyManager";

    /**
     * Package-visible so the injector in this package can assign it directly; it stays null until
     * then.
     */
    @Inject
    EthModel mEthModel;

    @Inject
    public VetStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.VET;
    }

    @Override
    public String getCoinFeeSymbol() {
        return CoinType.VTHO.getSymbol();
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long gasPrice, String tokenAddress, long gasLimit, long nonce, long expiration, String memo, int index, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, String amount, String memo, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Validates with EthModel's address check, not an XRP one; the result comes back through
        // callback.
        mEthModel.validateEthAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        mEthModel.getPubAddrFromPrivate(privateKey, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long appIndex, JsWrapperHelper.Callback callback) {
        mEthModel.seedHexToPubAddr(seedHex, appIndex, callback);
    }

    /**
     * 使用privatekey创建vet支付类交易。
     */
    public void buildVetPaymentTxWithPrivKey(String privateKey, String fromAddress,
            String toAddress, String amount, String data, JsWrapperHelper.Callback callback) {

        // fromAddress and data are passed to XrpModel unchanged; the outcome reaches callback.
        getXrpModel().buildVetPaymentTxWithPrivKey(privateKey, fromAddress, toAddress, amount, data, callback);
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // 判断数据有效性
        final Coin coin = getCoin();
        // The fee argument is ignored because the fee is paid in VTHO, a separate balance; a
        // balance of 5 with an amount of 5 passes, and an amount of 5.1 fails.
        if (null != coin && !StringUtils.isEmpty(balance) && !StringUtils.isEmpty(amount)) {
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
        // 判断余额是否大于发送数量
        return DecimalUtils.compare(balance, amount) >= 0;
    }
}
