/*
 * Handles NEO on top of the XRP-style account strategy base, forwarding chain work to XrpModel and
 * returning results through JsWrapperHelper callbacks. Fees carry the GAS symbol, and
 * GasStrategyManager inherits that value. Address checks, private-key address derivation, NEO
 * payments and GAS claims each map to a single XrpModel call, with no processing of the result in
 * this class.
 */
package com.brarenia.www.model.strategy.neo;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class NeoStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = NeoStrategyManager.class.getSimpleName();

    @Inject
    public NeoStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.NEO;
    }

    @Override
    public String getCoinFeeSymbol() {
        // Fees are labelled with GAS rather than NEO, and the GAS subclass inherits this value
        // unchanged.
        return CoinType.GAS.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isOntAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String mnemonic, long index, JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String priv, JsWrapperHelper.Callback callback) {
        // Derives the public key and address from a private key via XrpModel; the result arrives
        // through callback, not as a return value.
        getXrpModel().getNeoPubAddrFromPrivKey(priv,callback);
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String to, long amount, long fee, String memo,
                                        long sequence, long lastLedgerSequence, long flags, String toFillAddress, int signMethod
            , JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void buildPaymentTxBySeedHex(String priv, String to, String amount, String fee, AccountTxOperationType type,
                                        JsWrapperHelper.Callback callback) {
        // Stub
    }

    @Override
    public void buildPaymentTxByPrivateKey(String priv, String to, String amount,
                                           AccountTxOperationType txType, JsWrapperHelper.Callback callback) {
        // Stub
    }

    /**
     * Amount and fee go to XrpModel as strings without conversion, unlike the long values taken by
     * the seed-hex builder.
     */
    public void buildNeoPaymentTxWithPrivKey(String priv, String to, String amount, String fee, JsWrapperHelper.Callback callback) {
        getXrpModel().buildNeoPaymentTxWithPrivKey(priv,to,amount,fee,callback);
    }

    /**
     * Takes only the private key; no amount, fee or destination is passed from here.
     */
    public void buildNeoClaimGasTxWithPrivKey(String priv, JsWrapperHelper.Callback callback) {
        getXrpModel().buildNeoClaimGasTxWithPrivKey(priv,callback);
    }

}
