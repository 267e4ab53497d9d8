/*
 * Routes UTXO strategy calls for the DCR coin type to DCR-specific BtcModel operations, and each
 * result goes to the caller's callback. loadAddress chooses the source key by wallet kind.
 * Mnemonic wallets use the stored BTC public key, and all others use the extended public key at
 * index 0. The class also reports three fixed DCR values: a dust balance, a per-input size and a
 * per-output size. None of them depends on the wallet or the transaction.
 */
package com.brarenia.www.model.strategy.dcr;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class DcrStrategyManager extends UtxoStrategyManager implements DcrStrategy {
    @Inject
    public DcrStrategyManager(CoinModel coinModel
            , AppModel appModel
            , BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        getBtcModel().isDcrAddress(address, callback);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.DCR;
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
        getBtcModel().getDcrAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        // The index is forwarded unchanged; loadAddress always passes 0.
        getBtcModel().getDcrAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long startIndex, long count, JsWrapperHelper.Callback callback) {
        // The start index and count are forwarded unchanged to BtcModel.
        getBtcModel().getDcrContinuousAddrFromXpubkey(xpubkey, startIndex, count, callback);
    }


    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getDcrPubkeyAndAddrFromPrivkey(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String accountPath, JsWrapperHelper.Callback callback) {
        getBtcModel().getDcrXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String addresses, String trans, String accountIndex, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDcrTransaction(seedHex, trans, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String addresses, String trans, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDcrTxWithPrivateKey(privateKey, addresses, callback);
    }

    /**
     * A fixed DCR dust balance, returned the same for every wallet and transaction.
     */
    @Override
    public long getCoinDustBalance() {
        return 60300;
    }

    /**
     * A fixed per-input size for DCR, paired with the per-output size below.
     */
    @Override
    public int getInputSize() {
        return 167;
    }

    /**
     * A fixed per-output size for DCR.
     */
    @Override
    public int getOutputSize() {
        return 37;
    }

}
