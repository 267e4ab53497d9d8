/*
 * Forwards XTZ operations to functions in the script at the XtzInfo-qualified path. Address checks
 * and key derivation build the call text with escapeJs, while payment and delegation building pass
 * a function name with an argument list headed by the app model's Tezos provider value. The result
 * of each executeJS call goes to its Callback, and separate success and failure reports from the
 * script arrive through the two JavascriptInterface handlers. The constructor makes this instance
 * the app-wide BrareniaApp.xtzJs.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.XtzInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.wallet.info.SetInflationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides forwarding calls, this class exposes jsSuccessHandler and jsFailureHandler to the
 * script. Asynchronous results are routed to the activity held in
 * BrareniaApp.baseActivityForAsyncJs.
 */
public class XtzJsWrapperHelper extends JsWrapperHelper implements XtzJsWrapper {

    private static final String TAG = "XtzJsWrapperHelper";

    @Inject
    public XtzJsWrapperHelper(@ApplicationContext Context context,
                              @XtzInfo String jsFilePath) {
        super(context, jsFilePath);
        BrareniaApp.xtzJs = this;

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
        // With no activity registered the report is dropped; only the two activity types below
        // react, and any other type is ignored.
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // This branch calls sendAsyncJsTx directly on the thread the script call arrived on,
            // passing extraInfo and the fixed string "any".
            if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(extraInfo, "any");
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof SetInflationActivity) {
                final SetInflationActivity activity = (SetInflationActivity) BrareniaApp.baseActivityForAsyncJs;
                // The delegation success is posted 300 ms later through the content view, so it
                // runs on the UI thread rather than on the script's calling thread.
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.tezosDelegationSendSuccess();
                    }
                }, 300);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String msg, Object jsError) {
        // A null jsError gives an empty message, so the user sees only "General error: " with
        // nothing after it.
        String errorMessage = jsError != null ? jsError.toString() : "";
        if (BrareniaApp.baseActivityForAsyncJs != null
                && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {

            // show the error after a short delay
            final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            // Posting through the content view moves onError onto the UI thread after 300 ms,
            // since JavascriptInterface calls do not arrive on that thread.
            activity.getContentView().postDelayed(new Runnable() {
                // The runnable shows it on the activity that was current when it was posted.
                @Override
                public void run() {
                    activity.onError("General error: " + errorMessage);
                }
            }, 300);
        }
    }

    @Override
    public void isXtzAddress(String xrpAddress, final Callback jsCallback) {
        executeJS("isAddress('" + escapeJs(xrpAddress) + "')", jsCallback);
    }

    @Override
    public void getXtzPubAddrFromMnemonic(String mnemonic, final Callback jsCallback) {
        executeJS("getPubAddrFromMnemonic('" + escapeJs(mnemonic) + "')", jsCallback);
    }

    @Override
    public void getXtzPubAddrFromPrivateKey(String privkey, final Callback jsCallback) {
        executeJS("getPubAddrFromPrivateKey('" + escapeJs(privkey) + "')", jsCallback);
    }

    @Override
    public void getXtzPrivkeyFromMnemonic(String mnemonic, final Callback jsCallback) {
        executeJS("getPrivateKeyFromMnemonic('" + escapeJs(mnemonic) + "')", jsCallback);
    }

    @Override
    public void buildXtzPaymentTxWithMnemonic(String mnemonic, String toAddress, String fromAddress, long amount, Callback jsCallback) {
        List args = new ArrayList();
        // Argument order is provider value, mnemonic, destination, source, amount, and the script
        // receives them positionally.
        args.add(BrareniaApp.get().getAppModel().getTezosProvider());
        args.add(mnemonic);
        args.add(toAddress);
        args.add(fromAddress);
        // Concatenation turns the long into its decimal text, so 2500000 becomes "2500000".
        args.add(amount + "");
        executeJS("buildPaymentTxWithMnemonic", args, jsCallback);
    }

    @Override
    public void buildXtzDelegationTxWithMnemonic(String mnemonic, String delegateAddress, String fromAddress, JsWrapperHelper.Callback jsCallback) {
        List args = new ArrayList();
        // Same layout as the payment call minus the amount: provider value, mnemonic, delegate,
        // source.
        args.add(BrareniaApp.get().getAppModel().getTezosProvider());
        args.add(mnemonic);
        args.add(delegateAddress);
        args.add(fromAddress);
        executeJS("buildDelegationTxWithMnemonic", args, jsCallback);
    }

}
