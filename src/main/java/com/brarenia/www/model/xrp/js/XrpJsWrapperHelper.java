/*
 * Forwards XRP operations to functions in the script at the XrpInfo-qualified path, through
 * executeJS from JsWrapperHelper, with results arriving only through the Callback. Four methods
 * build the whole call text with escapeJs. getXrpPubAddrFromPrivkey and
 * buildXrpPaymentTxWithSeedHex instead pass a function name and an ordered argument list.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.XrpInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * XRP helper that registers itself in BrareniaApp.xrpJs when constructed.
 */
public class XrpJsWrapperHelper extends JsWrapperHelper implements XrpJsWrapper {

    private static final String TAG = "XrpJsWrapperHelper";

    @Inject
    public XrpJsWrapperHelper(@ApplicationContext Context context,
                              @XrpInfo String jsFilePath) {
        super(context, jsFilePath);
        // Each construction replaces the app-wide BrareniaApp.xrpJs reference with this instance.
        BrareniaApp.xrpJs = this;

    }

    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // Order matters: backslashes are doubled first, so the backslash added before a quote is
        // not doubled again.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void isXrpAddress(String xrpAddress, final Callback jsCallback) {
        executeJS("isAddress('" + escapeJs(xrpAddress) + "')", jsCallback);
    }

    @Override
    public void getXrpPubAddrFromSeedHex(String seedHex, boolean isTestNet, final Callback jsCallback) {
        executeJS("getPubAddrFromSeedHex('" + escapeJs(seedHex) + "')", jsCallback);
    }

    @Override
    public void getXrpPubAddrFromPrivkey(String privkey, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(privkey);
        executeJS("getPubAddrFromPrivkey", args, jsCallback);
    }

    @Override
    public void buildXrpPaymentTxWithPrivKey(String amount, String privKey, final Callback jsCallback) {
        // Each value gets its own quoted literal; amount 10 and key k'1 produce
        // buildXrpPaymentTxWithPrivKey('10','k\'1').
        executeJS("buildXrpPaymentTxWithPrivKey('" + escapeJs(amount) + "','" + escapeJs(privKey) + "')", jsCallback);
    }

    @Override
    public void buildXrpPaymentTxWithSeedHex(String amount, String seedHex, final Callback jsCallback) {
        // Values are positional: amount first, then seed hex.
        List args = new ArrayList();
        args.add(amount);
        args.add(seedHex);
        executeJS("buildXrpPaymentTxWithSeedHex", args, jsCallback);
    }

    @Override
    public void getPrivkeyFromSeedHex(String seedHex, boolean isTestNet, final Callback jsCallback) {
        executeJS("getPrivkeyFromSeedHex('" + escapeJs(seedHex) + "')", jsCallback);
    }

}
