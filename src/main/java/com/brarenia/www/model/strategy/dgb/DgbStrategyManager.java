/*
 * Adapts the shared UTXO strategy contract to DGB by forwarding each address, key, transaction and
 * signing request to the matching DGB call on the BTC model. Results never come back as return
 * values; each request hands its JsWrapperHelper callback to the model, which answers it. Address
 * loading picks a public-key or extended-public-key route by wallet kind. Signing chains two
 * asynchronous model calls, deriving a private key from the seed before signing with it. Fee times
 * are treated as seconds throughout.
 */
package com.brarenia.www.model.strategy.dgb;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class DgbStrategyManager extends UtxoStrategyManager implements DgbStrategy {

    /**
     * The three models go to the superclass constructor, and the methods below read them back
     * through getBtcModel and getApp.
     */
    @Inject
    public DgbStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.DGB;
    }

    @Override
    public void isAddress(String addr, JsWrapperHelper.Callback callback) {
        getBtcModel().isDgbAddress(addr, callback);
    }

    /**
     * Mnemonic wallets derive their address from the stored BTC public key; any other wallet
     * derives it from the extended public key at child index 0, so both routes yield a single
     * address.
     */
    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getAddrFromPubKey(String pubkey, JsWrapperHelper.Callback callback) {
        getBtcModel().getDgbAddrFromPubKey(pubkey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        getBtcModel().getDgbAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubkey, long index, long count, JsWrapperHelper.Callback callback) {
        getBtcModel().getDgbContinuousAddrFromXpubkey(xpubkey, index, count, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        getBtcModel().getDgbPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String path, JsWrapperHelper.Callback callback) {
        getBtcModel().getDgbXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String path, String txdata, String prePass, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDgbTransaction(seedHex, txdata, callback);
    }


    @Override
    public void buildTxByPrivateKey(String privkey, String txdata, String prePass, JsWrapperHelper.Callback callback) {
        getBtcModel().buildDgbTxWithPrivateKey(privkey, txdata, callback);
    }

    /**
     * Two-step signing. First the private key for index 0 is derived from the seed, and only after
     * that succeeds is it passed to DGB signing along with the address index, signature index and
     * sighash. The caller's callback receives the signing result on success or the derivation
     * result on failure, so exactly one call reaches it.
     */
    @Override
    public void getSignatureWithSeedHex(String seedHex, String addrindex, int index, String addr, int sigIndex, String sighash, JsWrapperHelper.Callback callback) {
        getBtcModel().getPrivkeyFromSeedHex(seedHex, 0, (tag, result) -> {
            // A null result, non-zero status, missing data or empty first entry all count as
            // failure. The unchanged derivation result goes to the caller under the tag
            // getSignatureWithSeedHex, and signing is skipped.
            if (result == null || result.status != 0 || result.getData() == null || StringUtils.isEmpty(result.getData()[0])) {
                callback.call("getSignatureWithSeedHex", result);
                return;
            }
            String privkey = result.getData()[0];
            getBtcModel().getDgbSignatureWithPrivateKey(privkey, addrindex, sigIndex, sighash, callback);
        });
    }

    /**
     * Fee times arrive in seconds and are scaled to milliseconds before formatting, so 60 becomes
     * 60000.
     */
    @Override
    public String getFormatFeeTime(long time) {
        return getApp().formatTime(time * 1000);
    }

    /**
     * This label names seconds, the same unit getFormatFeeTime expects for its input.
     */
    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_second);
    }

}
