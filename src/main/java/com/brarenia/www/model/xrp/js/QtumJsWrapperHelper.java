/*
 * Runs Qtum operations inside a loaded script through the inherited executeJS, which takes either
 * a finished JavaScript expression or a function name with an argument list. The single-value
 * lookups build the expression text by hand and quote the value with escapeJs. The transaction
 * calls put their values into a list in the order the script function expects and leave quoting to
 * executeJS.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.QtumInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QtumJsWrapperHelper extends JsWrapperHelper implements QtumJsWrapper {
    private static final String TAG = "QtumJsWrapperHelper";

    @Inject
    public QtumJsWrapperHelper(@ApplicationContext Context context, @QtumInfo String jsFilePath) {
        super(context, jsFilePath);
        // Every construction overwrites the static BrareniaApp.qtumJs reference, so that field
        // always points at the most recently built helper.
        BrareniaApp.qtumJs = this;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. If this step ran after the quote step, it would double
        // the backslash that step had just added. With this order an input of a'b becomes a\'b,
        // not a\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void isQtumAddress(String address, Callback callback) {
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getQtumPubAddrFromWIF(String wif, Callback callback) {
        String js = "getPubAddrFromWIF('" + escapeJs(wif) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildQtumPaymentTxWithWIF(String wif, String from, String to, long amount, Callback callback) {

        // The list order is the parameter order of the script function, so adding or moving an
        // element changes which argument the script sees.
        List<Object> args = new ArrayList<>();
        args.add(wif);
        args.add(from);
        args.add(to);
        args.add(amount);
        executeJS("buildPaymentTxWithWIF", args, callback);
    }

    @Override
    public void getQtumSignatureWithSeedHexOld(String seedHex, int accountNumber, String address, String type, Callback callback) {

        List<Object> args = new ArrayList<>();
        args.add(seedHex);
        args.add(accountNumber);
        args.add(address);
        args.add(type);

        executeJS("getSignatureWithSeedHexOld", args, callback);
    }
}
