/*
 * Strategy for the BTC_SW_D coin type, built on the UTXO base and handing address and transaction
 * work to the BtcModel returned by getBtcModel(). Unlike BtcStrategyManager it declares no
 * injected field, so its factory needs only constructor injection. Results reach the caller
 * through the JsWrapperHelper callback passed to each method, not as return values.
 */
package com.brarenia.www.model.strategy.bt_sw_d;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class Btc_sw_dStrategyManager extends UtxoStrategyManager implements Btc_sw_dStrategy {

    @Inject
    public Btc_sw_dStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BTC_SW_D;
    }

    @Override
    public String getCoinSymbol() {
        // The symbol comes from the same enum constant that getCoinType() returns, so the two
        // always agree.
        return CoinType.BTC_SW_D.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getBtcModel().validateAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getAddrFromPubKey(String publicKey, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long start, long end, JsWrapperHelper.Callback callback) {
        // Uses the _sw_d variant of continuous derivation rather than the one BtcStrategyManager
        // calls, covering indices start to end.
        getBtcModel().getBitcoinContinuousAddressByMasterXPublicKey_sw_d(xpubkey, start, end, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        // Calls the ForAll variant of key-and-address derivation, where BtcStrategyManager calls
        // the plain one.
        getBtcModel().getPublicKeyAndArressFromPrivateKeyForAll(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String password, JsWrapperHelper.Callback callback) {
        // Derives extended public keys and addresses through the model's BIP84 call, where
        // BtcStrategyManager uses its default call.
        getBtcModel().getBitcoinXPublicKeysAndAddrForBIP84(seedHex, password, callback);
    }


    @Override
    public void buildTxBySeedHex(String seedHex, String toAddress, String amount, String options, JsWrapperHelper.Callback callback) {
        getBtcModel().buildTransaction(seedHex, toAddress, amount, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount, JsWrapperHelper.Callback callback) {
        getBtcModel().buildTransactionWithOnePrivateKey(privateKey, toAddress, callback);
    }
}
