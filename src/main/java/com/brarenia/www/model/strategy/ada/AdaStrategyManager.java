/*
 * Handles ADA coins by reusing the XRP account strategy base and routing address checks, address
 * derivation from entropy and payment building to XrpModel. Results arrive asynchronously through
 * JsWrapperHelper.Callback rather than as return values. Callers must wait for the callback before
 * using an address, a validity verdict or a built transaction.
 */
package com.brarenia.www.model.strategy.ada;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class AdaStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = "AdaStrategyManager";

    /**
     * Passes all three dependencies up to the base class; this class itself only uses the XrpModel
     * reached through getXrpModel().
     */
    @Inject
    public AdaStrategyManager(CoinModel coinModel,
                              AppModel appModel,
                              XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ADA;
    }

    /**
     * Uses the ADA-specific check in XrpModel rather than an XRP one; the verdict comes back in
     * the callback.
     */
    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isAdaAddress(address, callback);
    }

    /**
     * Derives the address inside XrpModel; the address is delivered to the callback, not returned.
     */
    public void getAdaAddressFromEntropy(String entropy, JsWrapperHelper.Callback callback) {
        getXrpModel().getAdaAddressFromEntropy(entropy, callback);
    }

    /**
     * Forwards every argument unchanged and in the same order. fee is a long while amount stays a
     * String, matching what XrpModel takes.
     */
    public void buildAdaPaymentTxWithEntropy(String entropy, String toAddress, String amount,
                                             long fee, String memo, JsWrapperHelper.Callback callback) {
        getXrpModel().buildAdaPaymentTxWithEntropy(entropy, toAddress, amount, fee, memo, callback);
    }


    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount, AccountTxOperationType accountTxOperationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long fee, String memo, long sequence, long ledgerSeq, long expiration, String destTag, int cid, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long cid, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, String amount, String memo, AccountTxOperationType accountTxOperationType, JsWrapperHelper.Callback callback) {

    }


}
