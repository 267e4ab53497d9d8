/*
 * Forwards the Bitcoin Cash operations of BCHJsWrapper to the script file named by the injected
 * @BchInfo path. Each method packs its arguments, in parameter order, into a fresh List and hands
 * that list, a function name and the caller's Callback to the inherited executeJS. Every method
 * returns void, so results can only come back through that Callback.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.BchInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BCHJsWrapperHelper extends JsWrapperHelper implements BCHJsWrapper {
    @Inject
    public BCHJsWrapperHelper(@ApplicationContext Context context,
                              @BchInfo String mJsFilePath) {
        super(context, mJsFilePath);
        // Every construction replaces the static BrareniaApp.bchJs reference. Code that reads it
        // reaches whichever helper was built last.
        BrareniaApp.bchJs = this;
    }

    @Override
    public void buildBchTransaction(String addrXPubkeyStr, String outputAddrArr,
                                    String outputAmountArr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(addrXPubkeyStr);
        params.add(outputAddrArr);
        params.add(outputAmountArr);
        // The list order is the order executeJS receives the values. The three strings go through
        // untouched, and nothing here parses the address or amount lists.
        executeJS("buildBchTransaction", params, callback);
    }

    @Override
    public void buildBchTxWithPrivateKey(String privkey, String txInfoJson,
                                         Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privkey);
        params.add(txInfoJson);
        executeJS("buildBchTxWithPrivateKey", params, callback);
    }

    @Override
    public void isBchAddress(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        // The name handed to executeJS is isAddress, not isBchAddress, so searching for the Java
        // name will not find the function this call names.
        executeJS("isAddress", params, callback);
    }

    @Override
    public void toCashaddr(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        executeJS("toCashaddr", params, callback);
    }

    @Override
    public void toLegacyAddr(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        executeJS("toLegacyAddr", params, callback);
    }

    @Override
    public void getBchSignatureWithSeedHex(String seedHexStr, String derivationPathStr,
                                           int isCompressed, String afterSignMsg, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        params.add(isCompressed);
        params.add(afterSignMsg);
        // Sends getSignatureWithSeedHex, the same name BtcJsWrapperHelper uses, but through this
        // helper's own injected file path; the Integer flag sits between the path string and the
        // message.
        executeJS("getSignatureWithSeedHex", params, callback);
    }
}
