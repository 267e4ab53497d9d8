/*
 * Supplies RVN behaviour on top of the shared UTXO manager by sending each address and transaction
 * call to BtcModel's RVN-specific routines. loadAddress picks the key source from the wallet type.
 * The build methods forward only the key material and the destination address. Results are
 * delivered on the callback rather than returned.
 */
package com.brarenia.www.model.strategy.rvn;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class RvnStrategyManager extends UtxoStrategyManager implements RvnStrategy {
    @Inject
    public RvnStrategyManager(CoinModel coinModel
            , AppModel appModel
            , BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.RVN;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.RVN.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // Validation goes to isRvnAddress on the shared BtcModel, and the answer arrives through
        // the callback.
        getBtcModel().isRvnAddress(address, callback);
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Mnemonic wallets use their stored BTC public key; any other wallet derives its address
        // from its extended public key at account 0.
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getAddrFromPubKey(String pubkey, JsWrapperHelper.Callback callback) {
        getBtcModel().getRvnAddrFromPubKey(pubkey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long account, JsWrapperHelper.Callback callback) {
        // The account argument is forwarded unchanged, so loadAddress's fixed 0 reaches BtcModel
        // as it is.
        getBtcModel().getRvnAddrFromXpubkey(xpubkey, account, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long index, long count, JsWrapperHelper.Callback callback) {
        getBtcModel().getRvnContinuousAddrFromXpubkey(xpubkey, index, count, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getRvnPubkeyAndAddrFromPrivkey(privateKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String memo, JsWrapperHelper.Callback callback) {
        // memo is accepted to satisfy the interface but is not passed on.
        getBtcModel().getRvnXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String gasPrice, String toAddress, String amount, JsWrapperHelper.Callback callback) {
        // Only seedHex and toAddress reach BtcModel; gasPrice and amount go no further than this
        // method.
        getBtcModel().buildRvnTransaction(seedHex, toAddress, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String value, JsWrapperHelper.Callback callback) {
        // value is likewise not forwarded, so BtcModel receives just the private key and the
        // destination.
        getBtcModel().buildRvnTxWithPrivateKey(privateKey, toAddress, callback);
    }
}
