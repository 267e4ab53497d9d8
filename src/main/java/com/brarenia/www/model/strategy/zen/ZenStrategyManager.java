/*
 * Binds the shared UTXO strategy base to ZEN by forwarding each address, key and transaction
 * request to the ZEN-specific methods of BtcModel. Results come back asynchronously through the
 * given Callback rather than as return values. The injected CoinModel, AppModel and BtcModel are
 * held by the base class and reached through getApp() and getBtcModel(). loadAddress is the only
 * method with its own logic: it picks between a public-key lookup and an extended-public-key
 * lookup, and both routes go back through this class's own overrides.
 */
package com.brarenia.www.model.strategy.zen;

import com.brarenia.www.common.base.model.js.JsWrapperHelper.Callback;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class ZenStrategyManager extends UtxoStrategyManager implements ZenStrategy {

    @Inject
    public ZenStrategyManager(CoinModel coinModel,
                              AppModel app,
                              BtcModel btcModel) {
        // All three dependencies go straight to UtxoStrategyManager, and this class keeps no
        // fields of its own.
        super(coinModel, app, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ZEN;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.ZEN.getSymbol();
    }

    @Override
    public void isAddress(String address, Callback callback) {
        getBtcModel().isZenAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, Callback callback) {
        // Mnemonic wallets resolve their address from the stored BTC public key, and any other
        // wallet derives it from the extended public key at index 0. Both calls dispatch to the
        // overrides below, so the address always comes from BtcModel's ZEN methods.
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getAddrFromPubKey(String pubKey, Callback callback) {
        getBtcModel().getZenAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        getBtcModel().getZenAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long from, long to, Callback callback) {
        getBtcModel().getZenContinuousAddrFromXpubkey(xpubkey, from, to, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, Callback callback) {
        getBtcModel().getZenPubkeyAndAddrFromPrivkey(privKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String pwd, Callback callback) {
        getBtcModel().getZenXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String pwd, String unSignedRawTx, String addrPath, Callback callback) {
        getBtcModel().buildZenTransaction(seedHex, unSignedRawTx, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privKey, String unSignedRawTx, String wif, Callback callback) {
        getBtcModel().buildZenTxWithPrivateKey(privKey, unSignedRawTx, callback);
    }
}
