/*
 * Acts as the wallet strategy for CoinType.FIL on top of the account-style base class built around
 * XrpModel. Address checks, key derivation from a private key or seed, and the two FIL payment
 * builders are all sent to FIL-specific XrpModel calls. Each of these methods hands its callback
 * straight through, so results come back through JsWrapperHelper.Callback rather than as return
 * values. The only state this class holds itself is its TAG constant.
 */
package com.brarenia.www.model.strategy.fil;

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
 * Gets the XrpModel accessor from XrpAccountStrategyManager and implements XrpStrategy, so it
 * plugs in wherever an XRP-style strategy is accepted.
 */
public class FilStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {
    private static final String TAG = "FilStrategyManager";

    @Inject
    public FilStrategyManager(CoinModel coinModel
            , AppModel appModel
            , XrpModel xrpModel) {
        super(coinModel, appModel, xrpModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.FIL;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // The validation answer goes to callback instead of being returned, so a caller must wait
        // on the callback to learn the result.
        getXrpModel().isFilAddress(address, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback) {
        getXrpModel().getFilPubAddrFromPrivKey(privKey, callback);
    }

    /**
     * The seed alone determines the result, so every addressIndex value yields the same FIL public
     * key and address for a given seedHex.
     */
    @Override
    public void getPubkeyAndAddrFromSeedHex(String seedHex, long addressIndex, JsWrapperHelper.Callback callback) {
        // 此处不使用 addressIndex
        getXrpModel().getFilPubAddrFromSeed(seedHex,  callback);
    }

    /**
     * 通过助记词方式构建交易。
     */
    public void buildFilPaymentTxBySeed(String seedHex, String toAddress, String amount, long nonce, JsWrapperHelper.Callback callback) {
        // nonce is forwarded as given, and nothing here fetches or checks it, so the caller
        // supplies the account's ordering value.
        getXrpModel().buildFilPaymentTxBySeed(seedHex, toAddress, amount, nonce, callback);
    }

    /**
     * 通过私钥方式构建交易。
     */
    public void buildFilPaymentTxByPrivKey(String privKey, String toAddress, String amount, long sequence, JsWrapperHelper.Callback callback) {
        // This is the private-key counterpart of the seed builder; sequence sits in the argument
        // position where the seed variant passes nonce.
        getXrpModel().buildFilPaymentTxByPrivKey(privKey, toAddress, amount, sequence, callback);
    }

    @Override
    public void buildPaymentTxByPrivateKey(String privateKey, String toAddress
            , String memo, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, long amount, long value, String fee, long nonce, long tag, long sequence, String memo, int chainId, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildPaymentTxBySeedHex(String seedHex, String toAddress, String memo, String fee, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

    }
}
