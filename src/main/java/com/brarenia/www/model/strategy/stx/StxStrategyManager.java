/*
 * Stacks coin strategy on the shared account base. It reports the STX coin type and passes address
 * validation, private-key address derivation and payment building to XrpModel, whose results come
 * back through callbacks. The seed-hex and generic payment hooks have empty bodies, so STX keys
 * and transactions are produced only from a private key.
 */
package com.brarenia.www.model.strategy.stx;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class StxStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private static final String TAG = StxStrategyManager.class.getSimpleName();


    @Inject
    public StxStrategyManager(CoinModel coinModel, AppModel appModel
            , XrpModel xrpModel
    ) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.STX;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // The result arrives asynchronously through the callback, not as a return value.
        getXrpModel().isStxAddress(address, callback);
    }


    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        // This is the only key derivation path wired up for STX; the seed-based one below does
        // nothing.
        getXrpModel().getStxPubAddrFromPrivateKey(privateKey, callback);
    }

    /**
     * The amount stays a string and prefetchResult is passed on unchanged; this method adds no
     * validation of its own.
     */
    public void buildStxPaymentTxWithPrivateKey(String privateKey, String to, String amount, String memo, long prefetchResult, JsWrapperHelper.Callback callback) {
        getXrpModel().buildStxPaymentTxWithPrivateKey(privateKey, to, amount, memo,  prefetchResult,  callback);
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress, String amount,
                                           AccountTxOperationType type, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long fee, String memo,
                                        long sequence, long lastLedgerSequence, long index, String extra, int type,
                                        JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, String amount, String memo,
                                        AccountTxOperationType type, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
    }

}
