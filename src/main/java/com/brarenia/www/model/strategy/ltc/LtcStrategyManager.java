/*
 * Implements the CoinType.LTC strategy on the UTXO base class. Address checks, address derivation,
 * key import, transaction building and message signing all go to LTC-specific BtcModel calls. Most
 * methods just pass their callback through. Two of them chain calls instead: isAddress may first
 * convert an address starting with "3", and getSignatureWithSeedHex first derives a private key
 * from the seed and then signs with it. loadAddress picks public-key or extended-public-key
 * derivation depending on the wallet kind.
 */
package com.brarenia.www.model.strategy.ltc;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class LtcStrategyManager extends UtxoStrategyManager implements LtcStrategy {

    @Inject
    public LtcStrategyManager(CoinModel coinModel
            , AppModel appModel
            , BtcModel btcModel) {
        super(coinModel, appModel, btcModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.LTC;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.LTC.getSymbol();
    }

    @Override
    public void isAddress(String address, JsWrapperHelper.Callback callback) {
        // An address starting with "3" is first run through address3ToM. If that call returns
        // null, a nonzero status, or anything other than exactly one value, the original address
        // is checked instead, so a failed conversion never stops validation.
        if (address.startsWith("3")) {
            getBtcModel().address3ToM(address, (method, result0) -> {
                if (result0 != null && result0.status == 0) {
                    String[] vals = result0.getData();
                    if (vals.length == 1) {
                        // When conversion succeeds, the converted address is the one validated, so
                        // the callback reports on that form rather than on the input.
                        String address3 = vals[0];
                        getBtcModel().isLtcAddress(address3, callback);
                    } else {
                        getBtcModel().isLtcAddress(address, callback);
                    }
                } else {
                    getBtcModel().isLtcAddress(address, callback);
                }
            });
        } else {
            getBtcModel().isLtcAddress(address, callback);
        }
    }

    @Override
    public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {
        // Mnemonic wallets derive their address from the stored BTC public key. Other wallets use
        // the extended public key at index 0, so only the first child address is loaded.
        if (getApp().isMnemonicWallet(wallet)) {
            getAddrFromPubKey(wallet.getBtcPublicKey(), callback);
        } else {
            getAddrFromXpubkey(wallet.getExtentedPublicKey(), 0, callback);
        }
    }

    @Override
    public void getAddrFromPubKey(String publicKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getLtcAddrFromPubKey(publicKey, callback);
    }

    @Override
    public void getAddrFromXpubkey(String xpubKey, long index, JsWrapperHelper.Callback callback) {
        getBtcModel().getLtcAddrFromXpubkey(xpubKey, index, callback);
    }

    @Override
    public void getContinuousAddrFromXpubkey(String xpubKey, long startIndex, long counter, JsWrapperHelper.Callback callback) {
        getBtcModel().getLtcContinuousAddrFromXpubkey(xpubKey, startIndex, counter, callback);
    }

    @Override
    public void getPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback) {
        getBtcModel().getLtcPubkeyAndAddrFromPrivkey(privKey, callback);
    }

    @Override
    public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String passphrase, JsWrapperHelper.Callback callback) {
        // Only seedHex reaches BtcModel; passphrase is not passed on.
        getBtcModel().getLtcXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, String passphrase, String utxo, String hdPath, JsWrapperHelper.Callback callback) {
        // passphrase and hdPath are not forwarded, so the derivation path is the one
        // buildLtcTransaction applies on its own.
        getBtcModel().buildLtcTransaction(seedHex, utxo, callback);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String utxo, String passphrase, JsWrapperHelper.Callback callback) {
        // Here utxo comes before passphrase in the parameter list, the reverse of the seed
        // variant, and passphrase is not forwarded.
        getBtcModel().buildLtcTxWithPrivateKey(privateKey, utxo, callback);
    }

    @Override
    public void getSignatureWithSeedHex(String seedHex, String passphrase, int accountIndex, String hdPath, int type, String message, JsWrapperHelper.Callback callback) {
        // The key is always derived at index 0; accountIndex and hdPath are not consulted, so
        // every signature made through this path uses the same key for a given seed.
        getBtcModel().getPrivkeyFromSeedHex(seedHex, 0, (method, result0) -> {
            // Signing continues only when derivation returned status 0 and a non-null data array
            // whose first value is non-empty.
            if (result0 != null && result0.status == 0 && result0.getData() != null && !StringUtils.isEmpty(result0.getData()[0])) {
                String privkey = result0.getData()[0];
                // The derived key signs the message, and the signing call reports directly to the
                // caller's callback, so this lambda adds no second result.
                getBtcModel().getLtcSignatureWithPrivateKey(privkey, passphrase, type, message, callback);
            } else {
                if (result0 != null) {
                    result0.getMessage();
                }
                // On any failure the derivation result, which may be null, goes straight to the
                // caller under the name "getSignatureWithSeedHex", so the caller sees the
                // derivation outcome rather than a signing error.
                callback.call("getSignatureWithSeedHex", result0);
            }
        });
    }
}
