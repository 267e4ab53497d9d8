/*
 * Routes UTXO strategy calls for the DASH coin type to Dash-specific BtcModel operations and hands
 * each result to the caller's callback. loadAddress picks the derivation source from the wallet
 * kind. Mnemonic wallets derive from the stored BTC public key, and all others derive from the
 * extended public key at index 0. Signing from a seed takes two steps. BtcModel first derives a
 * private key from the seed, and that key is used to sign only when derivation succeeds. Otherwise
 * the failure result goes straight to the callback.
 */
package com.brarenia.www.model.strategy.dash;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class DashStrategyManager extends UtxoStrategyManager implements DashStrategy {
    @Inject
    public DashStrategyManager(CoinModel coinModel
            , AppModel appModel
            , BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.DASH;
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getBtcModel().isDshAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Each call produces a single address, taken at index 0 when an extended key is used.
        if (getApp().isMnemonicWallet(wallet)) {
            //助记词钱包,根据BTC公钥派生地址
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            //其他钱包,根据扩展公钥派生地址
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }

    }

    @Override
    public void getAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getDshAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        getBtcModel().getDshAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long startIndex, long count, JsWrapperHelper.Callback callback) {
        getBtcModel().getDshContinuousAddrFromXpubkey(xpubkey, startIndex, count, callback);
    }


    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getDshPubkeyAndAddrFromPrivkey(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String accountPath, JsWrapperHelper.Callback callback) {
        getBtcModel().getDshXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String addresses, String trans, String accountIndex, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDshTransaction(seedHex, trans, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String addresses, String trans, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDshTxWithPrivateKey(privateKey, addresses, callback);
    }


    @Override
    public void getSignatureWithSeedHex(String seedHex, String txData, int index, String inputScript, int position, String outputScripts, JsWrapperHelper.Callback callback) {
        // Derives the private key at index 0 from the seed; the lambda receives a key and a result
        // object.
        getBtcModel().getPrivkeyFromSeedHex(seedHex, 0, (key, result) -> {
            // Continues only when the result exists, has status 0 and carries a non-empty first
            // data entry. A null result, a nonzero status, null data or an empty key all fall to
            // the else branch.
            if (result != null && result.status == 0
                    && result.getData() != null && !StringUtils.isEmpty(result.getData()[0])) {
                String privKey = result.getData()[0];
                // The caller's callback is handed on, so on success the caller hears from the
                // signing call, not from this method.
                getBtcModel().getDshSignatureWithPrivateKey(privKey, txData, position, outputScripts, callback);
            } else {
                if (result != null) {
                    result.getMessage();
                }
                // Failure is reported under the name getSignatureWithSeedHex with the raw result,
                // which may be null.
                callback.call("getSignatureWithSeedHex", result);
            }
        });

    }
}
