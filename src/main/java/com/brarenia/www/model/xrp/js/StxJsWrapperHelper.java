/*
 * Sends Stx address checks, address derivation and payment building to a script through executeJS,
 * and relays the script's later answers to whichever activity is current. The success handler
 * ignores its type argument and gives every answer to either the send-confirm activity or the
 * offline-sign activity. Failures from the script are shown as a general error on any toolbar
 * activity, after a 300 ms delay.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.StxInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides making outgoing calls, this class receives asynchronous script results through
 * jsSuccessHandler and jsFailureHandler, routed to BrareniaApp.baseActivityForAsyncJs.
 */
public class StxJsWrapperHelper extends JsWrapperHelper implements StxJsWrapper {
    private static final String TAG = "StxJsWrapperHelper";

    @Inject
    public StxJsWrapperHelper(@ApplicationContext Context context, @StxInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Null input stays null, which the concatenating callers turn into the text null inside
        // the quotes. Backslashes are doubled before quotes are escaped, so a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The send-confirm activity is called directly on the WebView bridge thread. The offline-sign
     * activity instead receives the answer on the UI thread, 300 ms later, through its content
     * view. In both cases the first argument is the literal "any".
     */
    @JavascriptInterface
    public void jsSuccessHandler(String type, String txStr) {
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("any", txStr);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                final OfflineSignActivity activity = (OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.signTransactionSuccessForAsyncJs("any", txStr);
                    }
                }, 300);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String type, Object error) {
        String errStr = "";
        if (error != null) {
            errStr = error.toString();
        }

        if (BrareniaApp.baseActivityForAsyncJs != null) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
                String finalErrStr = errStr;
                final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                // Posting through the content view moves onError onto the UI thread, away from the
                // bridge thread.
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + finalErrStr);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void isStxAddress(String address, Callback callback) {
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getStxPubAddrFromPrivateKey(String privateHex, Callback callback) {
        // The private key is escaped into the expression text itself, so it becomes part of the
        // JavaScript string handed to executeJS.
        String js = "getAddressFromPrivateHex('" + escapeJs(privateHex) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildStxPaymentTxWithPrivateKey(String privateKey, String from, String to, String memo, long amount, Callback callback) {
        // The values are listed in the parameter order of buildPaymentTxWithPrivateKey. memo is
        // passed to the script unchanged, even when it is null or empty.
        List<Object> args = new ArrayList<>();
        args.add(privateKey);
        args.add(from);
        args.add(to);
        args.add(memo);
        args.add(amount);
        executeJS("buildPaymentTxWithPrivateKey", args, callback);
    }
}
