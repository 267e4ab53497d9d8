package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.ZilInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Unlike the other helpers, this constructor does not publish the instance in a static BrareniaApp
 * field.
 */
public class ZilJsWrapperHelper extends JsWrapperHelper implements ZilJsWrapper {

    private static final String TAG = "ZilJsWrapperHelper";

    @Inject
    public ZilJsWrapperHelper(@ApplicationContext Context context,
                              @ZilInfo String jsFilePath) {
        super(context, jsFilePath);

    }

    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * callback from js
     */
    @JavascriptInterface
    public void jsSuccessHandler(String txid, String extraInfo) {

        // The script's first argument carries a result kind, not necessarily a txid. Only
        // "transaction" is acted on; other kinds are ignored.
        String type = txid;

        if (type.equals("transaction")) {


            // If no activity is registered, the result is dropped.
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(extraInfo, "any");
                }

            }
        }

    }

    @JavascriptInterface
    public void jsFailureHandler(String msg, Object jsError) {
        // A null jsError yields an empty message, so the user sees just "General error: ".
        String errorMessage = jsError != null ? jsError.toString() : "";
        if (BrareniaApp.baseActivityForAsyncJs != null
                && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {

            // show the error after a short delay
            final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            activity.getContentView().postDelayed(new Runnable() {
                // This runs on the UI thread 300 ms later, because JavascriptInterface calls
                // arrive off the UI thread. It goes to the activity that was current when the
                // failure arrived.
                @Override
                public void run() {
                    activity.onError("General error: " + errorMessage);
                }
            }, 300);
        }
    }

    @Override
    public void isZilAddress(String zilAddress, final Callback jsCallback) {
        executeJS("isAddress('" + escapeJs(zilAddress) + "')", jsCallback);
    }

    @Override
    public void getZilPubAddr(String privKey, Callback jsCallback) {
        // The script function name uses PrivKey with a capital K and must match the script
        // exactly.
        executeJS("getPubAddrFromPrivKey('" + escapeJs(privKey) + "')", jsCallback);
    }

    @Override
    public void buildZilPaymentTx(String privKey, String destinationAddress, String amount, Callback jsCallback) {
        // The order is private key, destination, amount. The XLM payment builder instead puts the
        // key last.
        List args = new ArrayList();
        args.add(privKey);
        args.add(destinationAddress);
        args.add(amount);
        executeJS("buildPaymentTxWithPrivKey", args, jsCallback);
    }


}
