/*
 * Forwards XLM wallet operations to functions in the script whose path is injected with the
 * XlmInfo qualifier. These cover checking an address, deriving a public address or private key
 * from a seed hex or private key, and building create-account, set-inflation and payment
 * transactions. Each method hands its work to executeJS, inherited from JsWrapperHelper, and
 * returns nothing; results reach the caller only through the given Callback. isXlmAddress builds
 * the call text itself with escapeJs, while every other method passes a script function name plus
 * an ordered argument list.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.XlmInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class XlmJsWrapperHelper extends JsWrapperHelper implements XlmJsWrapper {

    private static final String TAG = "XlmJsWrapperHelper";

    @Inject
    public XlmJsWrapperHelper(@ApplicationContext Context context,
                              @XlmInfo String jsFilePath) {
        super(context, jsFilePath);
        // Publishes this instance app-wide; each construction overwrites BrareniaApp.xlmJs, so the
        // most recently built helper is the one other code reaches.
        BrareniaApp.xlmJs = this;

    }

    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so it's becomes it\'s; escaping
        // quotes first would turn that into it\\'s, which ends the literal early. A null value
        // becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void isXlmAddress(String xrpAddress, final Callback jsCallback) {
        // An address such as ab'c yields isAddress('ab\'c'), so a quote in the input cannot close
        // the literal.
        executeJS("isAddress('" + escapeJs(xrpAddress) + "')", jsCallback);
    }

    @Override
    public void getXlmPubAddrFromSeedHex(String seedHex, boolean isTestNet, final Callback jsCallback) {
        // Arguments are positional: seed hex first, then isTestNet autoboxed to Boolean, so
        // reordering these lines changes which parameter each value fills.
        List args = new ArrayList();
        args.add(seedHex);
        args.add(isTestNet);
        executeJS("getPubAddrFromSeedHex", args, jsCallback);
    }

    @Override
    public void getXlmPubAddrFromPrivkey(String privkey, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(privkey);
        executeJS("getPubAddrFromPrivkey", args, jsCallback);
    }

    @Override
    public void buildCreateAccountTxWithPrivKey(String destinationAddress, String startingBalance, String privKey, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(destinationAddress);
        args.add(startingBalance);
        args.add(privKey);
        executeJS("buildCreateAccountTxWithPrivKey", args, jsCallback);
    }

    @Override
    public void buildCreateAccountTxWithSeedHex(String destinationAddress, String startingBalance, String seedHex, String extraParam, final Callback jsCallback) {
        // The seed-hex variant sends a fourth value, extraParam, after the seed, whereas the
        // private-key variant above sends only three.
        List args = new ArrayList();
        args.add(destinationAddress);
        args.add(startingBalance);
        args.add(seedHex);
        args.add(extraParam);
        executeJS("buildCreateAccountTxWithSeedHex", args, jsCallback);
    }

    @Override
    public void buildSetInflationTxWithPrivKey(String inflationDestination, String sourceAddress, String privKey, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(inflationDestination);
        args.add(sourceAddress);
        args.add(privKey);
        executeJS("buildSetInflationTxWithPrivKey", args, jsCallback);
    }

    @Override
    public void buildSetInflationTxWithSeedHex(String inflationDestination, String sourceAddress, String seedHex, String extraParam, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(inflationDestination);
        args.add(sourceAddress);
        args.add(seedHex);
        args.add(extraParam);
        executeJS("buildSetInflationTxWithSeedHex", args, jsCallback);
    }

    @Override
    public void buildXlmPaymentTxWithPrivKey(String destinationAddress, String amount, String privKey, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(destinationAddress);
        args.add(amount);
        args.add(privKey);
        // The script function name drops the Xlm prefix that the Java method carries.
        executeJS("buildPaymentTxWithPrivKey", args, jsCallback);
    }

    @Override
    public void buildXlmPaymentTxWithSeedHex(String destinationAddress, String amount, String seedHex, String extraParam, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(destinationAddress);
        args.add(amount);
        args.add(seedHex);
        args.add(extraParam);
        executeJS("buildPaymentTxWithSeedHex", args, jsCallback);
    }

    @Override
    public void getPrivkeyFromSeedHex(String seedHex, boolean isTestNet, final Callback jsCallback) {
        List args = new ArrayList();
        args.add(seedHex);
        args.add(isTestNet);
        executeJS("getPrivkeyFromSeedHex", args, jsCallback);
    }

}
