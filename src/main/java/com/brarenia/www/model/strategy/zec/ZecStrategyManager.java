/*
 * Binds the shared UTXO strategy base to ZEC by forwarding address checks, address derivation, key
 * lookups and transaction building to BtcModel's ZEC-specific methods, with results delivered
 * through the Callback. Dependencies live in the base class and are reached through getApp() and
 * getBtcModel(). Two methods do more than forward. loadAddress chooses between a public-key lookup
 * and an extended-public-key lookup. getSignatureWithSeedHex chains two asynchronous calls: it
 * first derives a WIF key from the seed, then signs with that key.
 */
package com.brarenia.www.model.strategy.zec;

import com.brarenia.www.common.base.model.js.JsWrapperHelper.Callback;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class ZecStrategyManager extends UtxoStrategyManager implements ZecStrategy {

    @Inject
    public ZecStrategyManager(CoinModel coinModel,
                              AppModel app,
                              BtcModel btcModel) {
        super(coinModel, app, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ZEC;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.ZEC.getSymbol();
    }

    @Override
    public void isAddress(String address, Callback callback) {
        getBtcModel().isZecAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, Callback callback) {
        // Mnemonic wallets use the stored BTC public key, while all others derive from the
        // extended public key at index 0. Both go through this class's ZEC overrides.
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getSignatureWithSeedHex(String seedHex, String magicBytes, int addrIndex, String txMsg,
                                        int addrType, String addrPath, Callback callback) {
        // Derive the WIF private key from the seed, then sign with it
        getBtcModel().getWIFFromSeedHex(seedHex, "0", 0, false, (method, result) -> {
            // Signing proceeds only when the result exists, has status 0, carries a data array and
            // has a non-empty first entry. For example, status 1 or a null first entry falls to
            // the else branch.
            if (!(result == null || result.status != 0 || result.getData() == null || StringUtils.isEmpty(result.getData()[0]))) {
                String wif = result.getData()[0];
                // The caller's callback is handed on, so on success it receives the signing result
                // directly and this lambda does nothing more.
                getBtcModel().getZecSignatureWithPrivateKey(wif, magicBytes, addrIndex, txMsg, callback);
            } else {
                // On failure, the derivation result (possibly null) is reported under this
                // method's name, so the caller's callback still gets a reply.
                callback.call("getSignatureWithSeedHex", result);
            }
        });
    }

    @Override
    public void getAddrFromPubKey(String pubKey, Callback callback) {
        getBtcModel().getZecAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        getBtcModel().getZecAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long from, long to, Callback callback) {
        getBtcModel().getZecContinuousAddrFromXpubkey(xpubkey, from, to, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, Callback callback) {
        getBtcModel().getZecPubkeyAndAddrFromPrivkey(privKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String pwd, Callback callback) {
        getBtcModel().getZecXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String pwd, String unSignedRawTx, String addrPath, Callback callback) {
        getBtcModel().buildZecTransaction(seedHex, unSignedRawTx, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privKey, String unSignedRawTx, String wif, Callback callback) {
        getBtcModel().buildZecTxWithPrivateKey(privKey, unSignedRawTx, callback);
    }
}
