/*
 * Serves QTUM through the XRP account strategy base, routing the QTUM-specific work to XrpModel's
 * Qtum methods. Address validation overrides the inherited check. WIF key lookup, WIF payment
 * building and seed-hex signing are extra public methods outside the XrpStrategy contract. Each
 * call passes its arguments straight through, and the results arrive on the given callback.
 */
package com.brarenia.www.model.strategy.qtum;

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
 * Registered as an XrpStrategy, so callers see the XRP method set even though the coin type is
 * QTUM.
 */
public class QtumStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private static final String TAG = "QtumStrategyManager";

    @Inject
    public QtumStrategyManager(CoinModel coinModel
            , AppModel appModel
            , XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        // This constant, not the XRP base class, identifies which coin the manager serves.
        return CoinType.QTUM;
    }

    // The generic account transaction and key methods are not implemented for QTUM.
    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long fee, String memo, long sequence, long lastLedgerSequence, long lastLedgerOffset, String assetsCode, int assetsDecimal, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String fromAddress, String toAddress, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Validation is delegated to XrpModel.isQtumAddress, and the result comes back through the
        // callback rather than as a return value.
        getXrpModel().isQtumAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long account, JsWrapperHelper.Callback callback) {
    }

    public void getQtumPubAddrFromWIF(String wif, JsWrapperHelper.Callback callback) {
        // Callers that need QTUM key details must use this WIF method, because
        // getPubkeyAndAddrFromPrivkey above has an empty body.
        getXrpModel().getQtumPubAddrFromWIF(wif, callback);
    }

    public void buildQtumPaymentTxWithWIF(String wif, String toAddress, String amount, long gasPrice, JsWrapperHelper.Callback callback) {
        // gasPrice is a primitive long here, unlike the boxed gas values elsewhere, so it cannot
        // be null.
        getXrpModel().buildQtumPaymentTxWithWIF(wif, toAddress, amount, gasPrice, callback);
    }

    public void getQtumSignatureWithSeedHexOld(String seedHex, int account, String toAddress, String amount, JsWrapperHelper.Callback callback) {
        // Unlike the inherited seed methods, account is an int here, so a long account index must
        // be narrowed before calling.
        getXrpModel().getQtumSignatureWithSeedHexOld(seedHex, account, toAddress, amount, callback);
    }

}
