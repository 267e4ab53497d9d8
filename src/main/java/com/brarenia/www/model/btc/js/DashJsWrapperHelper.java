/*
 * Forwards the Dash operations of DashJsWrapper to the script file named by the injected @DashInfo
 * path. Each method packs its arguments, in parameter order, into a fresh List and passes that
 * list, a function name and the caller's Callback to the inherited executeJS. Several names sent
 * differ from the Java method names, so the string passed is what executeJS receives. Every method
 * returns void, so results can only return through the Callback.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.DashInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashJsWrapperHelper extends JsWrapperHelper implements DashJsWrapper {

    @Inject
    public DashJsWrapperHelper(@ApplicationContext Context context,
                               @DashInfo String mJsFilePath) {
        super(context, mJsFilePath);
        // Each construction points the static BrareniaApp.dashJs at this instance, replacing any
        // earlier one.
        BrareniaApp.dashJs = this;
    }


    /**
     * @param seedHexStr seed source
     */
    @Override
    public void getDshXpubkeysAndAddr(String seedHexStr, Callback callback) {
        // Sent under the name getXpubkeysAndAddr, without the Dsh prefix, with the seed as the
        // only entry.
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getDshAddrFromXpubkey(String xPubkeyStr, long index, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xPubkeyStr);
        // index is boxed to Long.
        params.add(index);
        executeJS("getDshAddrFromXpubkey", params, callback);
    }

    @Override
    public void getDshAddrFromPubKey(String publicKey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(publicKey);
        executeJS("getDshAddrFromPubKey", params, callback);
    }

    @Override
    public void getDshContinuousAddrFromXpubkey(String xPublicKeyStr, long start, long end,
                                                Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xPublicKeyStr);
        params.add(start);
        params.add(end);
        executeJS("getDshContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isDshAddress(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        // isAddress is also the name BCHJsWrapperHelper sends; each helper hands its own qualified
        // file path to the superclass constructor.
        executeJS("isAddress", params, callback);
    }

    @Override
    public void getDshPubkeyAndAddrFromPrivkey(String privKeyStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privKeyStr);
        // The name sent drops the Dsh prefix: getPubkeyAndAddrFromPrivkey.
        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildDshTransaction(String xPublicKeyStr, String toAddressStr,
                                    Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xPublicKeyStr);
        params.add(toAddressStr);
        // Only the extended public key and the target address are sent; there is no amount slot,
        // unlike the Bitcoin builders.
        executeJS("buildDshTransaction", params, callback);
    }

    @Override
    public void buildDshTxWithPrivateKey(String privkey, String txInfoJson,
                                         Callback callback) {

        List<Object> params = new ArrayList<>();
        params.add(privkey);
        params.add(txInfoJson);
        executeJS("buildDshTxWithPrivateKey", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String seedHexStr, int index, boolean compressed,
                                  Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(index);
        // compressed is sent as a Boolean after the Integer index.
        params.add(compressed);
        executeJS("getWIFFromSeedHex", params, callback);
    }

    @Override
    public void getDshSignatureWithPrivateKey(String privateKeyStr, String addressStr, int
            index, String signStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privateKeyStr);
        params.add(addressStr);
        params.add(index);
        params.add(signStr);
        // Sent as getSignatureWithPrivateKey, the name BtcJsWrapperHelper also uses; here the four
        // slots are private key, address, Integer index and the string to sign.
        executeJS("getSignatureWithPrivateKey", params, callback);
    }
}
