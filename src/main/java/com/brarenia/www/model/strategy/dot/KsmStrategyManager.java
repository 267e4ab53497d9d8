/*
 * Serves KSM through the XRP account strategy base, reporting CoinType.KSM and sending KSM work to
 * KSM-specific calls on the XRP model. Address validation, derivation of a public key and address
 * from a seed and path, and payment building are each forwarded to the model. Every result arrives
 * through the passed JsWrapperHelper callback rather than as a return value.
 */
package com.brarenia.www.model.strategy.dot;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class KsmStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = "KsmStrategyManager";

    /**
     * The coin, app and XRP models go to the superclass, and the XRP model is read back through
     * getXrpModel.
     */
    @Inject
    public KsmStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.KSM;
    }

    @Override
    public void isAddress(String addr, JsWrapperHelper.Callback callback) {
        getXrpModel().isKsmAddress(addr, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {

    }

    /**
     * Derivation here uses a seed plus an explicit path, and the model returns the public key and
     * address through the callback.
     */
    public void getKsmPubAddr(String seed, String path, JsWrapperHelper.Callback callback) {
        getXrpModel().getKsmPubAddr(seed, path, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxByPrivateKey(String privkey, String txdata, String prePass, AccountTxOperationType type, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String addrindex, long index, long time, String txdata, long gasprice, long gaslimit, long chainId, String path, int prePass, JsWrapperHelper.Callback callback) {

    }


    /**
     * All five arguments, including the trailing last value, go unchanged to the model's KSM
     * payment builder.
     */
    public void buildKsmPaymentTx(String seedHex, String addrindex, String txdata, String last, JsWrapperHelper.Callback callback) {
        getXrpModel().buildKsmPaymentTx(seedHex, addrindex, txdata, last, callback);
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String addrindex, String txdata, String last, AccountTxOperationType type, JsWrapperHelper.Callback callback) {

    }
}
