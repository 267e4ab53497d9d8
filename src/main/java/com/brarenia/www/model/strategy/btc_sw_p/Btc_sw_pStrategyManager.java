/*
 * Maps each UTXO strategy call for the BTC_SW_P coin type onto a BtcModel operation. The caller's
 * JsWrapperHelper.Callback is passed straight through, so results come back through that callback
 * rather than as return values. The coin model, app model and BtcModel go to UtxoStrategyManager,
 * and every delegating method reaches BtcModel through getBtcModel(). Dagger builds instances
 * through the @Inject constructor.
 */
package com.brarenia.www.model.strategy.btc_sw_p;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class Btc_sw_pStrategyManager extends UtxoStrategyManager implements Btc_sw_pStrategy {
    @Inject
    public Btc_sw_pStrategyManager(CoinModel coinModel
            , AppModel appModel
            , BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.BTC_SW_P;
    }

    @Override
    public String getCoinSymbol() {
        // The symbol is read from the same enum constant that getCoinType() returns, so the two
        // always agree.
        return CoinType.BTC_SW_P.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Address checking uses the general BtcModel validator rather than one specific to this
        // coin type.
        getBtcModel().validateAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {

    }


    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long startIndex, long count, JsWrapperHelper.Callback callback) {
        // Uses the sw_p-specific BtcModel routine and forwards the start index and count
        // unchanged.
        getBtcModel().getBitcoinContinuousAddressByMasterXPublicKey_sw_p(xpubkey, startIndex, count, callback);
    }

    @Override
    public void getAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        // Delegates to BtcModel's ForAll key routine rather than one specific to sw_p.
        getBtcModel().getPublicKeyAndArressFromPrivateKeyForAll(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String accountPath, JsWrapperHelper.Callback callback) {
        // Seed-based derivation uses BtcModel's BIP49 routine and passes the account path through.
        getBtcModel().getBitcoinXPublicKeysAndAddrForBIP49(seedHex, accountPath, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String addresses, String trans, String accountIndex, JsWrapperHelper.Callback callback) {
        // Builds the transaction from the seed, the address list and the transaction data through
        // BtcModel.buildTransaction.
        getBtcModel().buildTransaction(seedHex, addresses, trans, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String addresses, String trans, JsWrapperHelper.Callback callback) {
        getBtcModel().buildTransactionWithOnePrivateKey(privateKey, addresses, callback);
    }

}
