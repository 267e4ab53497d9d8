/*
 * Adapts the shared account-strategy base to ZIL by reporting CoinType.ZIL and sending address
 * checks, key-to-address derivation and payment building to ZIL-specific calls on the XrpModel
 * held by the base class. These methods return void, so each result is delivered through the
 * JsWrapperHelper.Callback passed in. Dagger creates instances through the @Inject constructor.
 */
package com.brarenia.www.model.strategy.zil;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

/**
 * @Description: 底层账号策略管理类
 * <p>
 */

public class ZilStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = "ZilStrategyManager";

    /**
     * Dagger calls this constructor with the three models, which are handed to the base class;
     * ZilStrategyManager_Factory calls it the same way.
     */
    @Inject
    public ZilStrategyManager(CoinModel coinModel,
                              AppModel appModel,
                              XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        // Tells the shared base code which coin this strategy serves.
        return CoinType.ZIL;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Validation uses the ZIL-specific check on XrpModel, and the outcome reaches the caller
        // only through the callback.
        getXrpModel().isZilAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKeyHex, JsWrapperHelper.Callback callback) {
        // Derives the public key and address from a hex private key with XrpModel's ZIL routine;
        // nothing is returned directly.
        getXrpModel().getZilPubAddr(privKeyHex, callback);
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String fromAddress, long nonce, long version, String toAddress, long amount, long amountLow, long gasPrice, String fromPubkey, int decimal, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxByPrivateKey(String fromPrivKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String fromAddress, String fromPrivKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    /**
     * ZIL payment entry point separate from the overridden build methods: it takes the hex private
     * key, sender address and amount as a string.
     */
    public void buildZilPaymentTx(String privKeyHex, String fromAddress, String amount, JsWrapperHelper.Callback callback) {
        // Arguments go to XrpModel unchanged, and its callback receives the result.
        getXrpModel().buildZilPaymentTx(privKeyHex, fromAddress, amount, callback);
    }
}
