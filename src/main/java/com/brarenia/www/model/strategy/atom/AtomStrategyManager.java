/*
 * Provides the ATOM coin strategy by reusing the XRP account strategy base and sending each
 * coin-specific request to an ATOM-specific XrpModel call. Apart from getCoinType, results never
 * come back as return values. Address checks, seed derivation and transaction building hand the
 * caller's JsWrapperHelper.Callback to XrpModel, which reports through it. The private-key
 * derivation, private-key payment and string-amount payment overloads have empty bodies and never
 * invoke the callback, so a caller waiting on one of them gets no reply.
 */
package com.brarenia.www.model.strategy.atom;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class AtomStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

    private static final String TAG = AtomStrategyManager.class.getSimpleName();

    /**
     * All three models go straight to the XRP account base constructor, and this class keeps no
     * fields of its own besides TAG.
     */
    @Inject
    public AtomStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    /**
     * XrpModel's ATOM address check decides validity and delivers it through callback, so nothing
     * is returned here.
     */
    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getXrpModel().isAtomAddress(address, callback);
    }

    /**
     * Derivation is delegated to XrpModel's ATOM call, and the public key and address arrive in
     * callback.
     */
    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
        getXrpModel().getAtomAddrFromSeedHex(seedHex, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        // do nothing
    }


    /**
     * Forwards all eleven arguments to XrpModel's ATOM payment builder in declaration order, and
     * the built transaction is reported through callback.
     */
    @Override
    public void buildPaymentTxBySeedHex(String seedHex,
                                        String toAddress,
                                        long accountNumber,
                                        long sequence,
                                        String memo,
                                        long amount,
                                        long fee,
                                        long maxLedger,
                                        String destinationTag,
                                        int networkId, JsWrapperHelper.Callback callback) {
        getXrpModel().buildAtomPaymentTxWithSeedHex(seedHex, toAddress, accountNumber, sequence, memo, amount, fee, maxLedger, destinationTag, networkId, callback);
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount, AccountTxOperationType type, JsWrapperHelper.Callback callback) {
        // do nothing
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress,
                                        String amount, String memo, AccountTxOperationType type, JsWrapperHelper.Callback callback) {
        // do nothing
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ATOM;
    }
}
