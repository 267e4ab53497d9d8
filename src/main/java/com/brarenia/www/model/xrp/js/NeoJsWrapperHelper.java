/*
 * Turns each Neo call into either an escaped JS expression string or a function name with an
 * ordered parameter list for executeJS. The constructor stores the new instance in the static
 * BrareniaApp.neoJs, so the latest constructed helper replaces any earlier one there. Success
 * results go to a SendConfirmActivity or DelegationActivity held in BrareniaApp. Failures go to
 * any BaseToolbarActivity held there.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.NeoInfo;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the NEO calls onto script functions. It receives every asynchronous script result, whatever
 * the method, for the activity stored in BrareniaApp.
 */
public class NeoJsWrapperHelper extends JsWrapperHelper implements NeoJsWrapper {

    private static final String TAG = "NeoWrapperHelper";

    @Inject
    public NeoJsWrapperHelper(@ApplicationContext Context context,
                              @NeoInfo String jsFilePath) {
        super(context, jsFilePath);
        // The instance is stored only after super returns, so base-class setup has finished before
        // it is published in the static field.
        BrareniaApp.neoJs = this;
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslash doubling comes first, so the escapes added for quotes, newlines and carriage
        // returns keep a single backslash. A null argument stays null and is concatenated as the
        // text null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @JavascriptInterface
    public void jsSuccessHandler(String method, final String result) {
        // If no activity is stored, or the stored one is of neither type, the result is dropped
        // without notice.
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // SendConfirmActivity gets the result at once on the calling thread.
            // DelegationActivity gets it posted to its content view 300 ms later, delivered to the
            // activity that was current when the result arrived.
            if (BrareniaApp.baseActivityForAsyncJs instanceof SendConfirmActivity) {
                ((SendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendTransactionSuccess(result);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof DelegationActivity) {
                final DelegationActivity delegationActivity = (DelegationActivity) BrareniaApp.baseActivityForAsyncJs;
                delegationActivity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delegationActivity.sendTransactionSuccess(result);
                    }
                }, 300);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String method, String error) {
        // The method tag is not used. A null error becomes empty text, giving the message General
        // error: alone.
        String _e = error != null ? error : "";
        final String e = _e;
        if (BrareniaApp.baseActivityForAsyncJs != null && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
            final BaseToolbarActivity toolbarActivity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            // The post runs onError on the UI thread after 300 ms, for the activity held when the
            // failure arrived.
            toolbarActivity.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toolbarActivity.onError("General error: " + e);
                }
            }, 300);
        }
    }

    @Override
    public void getNeoPubAddrFromPrivKey(String privKey, Callback callback) {
        String jsCode = "getPubAddrFromPrivKey('" + escapeJs(privKey) + "')";
        executeJS(jsCode, callback);
    }

    @Override
    public void getNeoWifFromPrivKey(String privKey, Callback callback) {
        // jsFunction holds a complete expression here, so the single-string executeJS overload is
        // the one used.
        String jsFunction = "getWIFFromPrivKey('" + escapeJs(privKey) + "')";

        executeJS(jsFunction, callback);
    }

    @Override
    public void buildNeoPaymentTxWithPrivKey(String privKey, String fromAddr, String toAddr, String amount, Callback callback) {

        String jsFunction = "buildPaymentTxWithPrivKey";
        // Arguments reach buildPaymentTxWithPrivKey in the order received: key, fromAddr, toAddr,
        // amount, with the amount as a string.
        List<Object> params = new ArrayList<>();
        params.add(privKey);
        params.add(fromAddr);
        params.add(toAddr);
        params.add(amount);

        executeJS(jsFunction, params, callback);
    }

    @Override
    public void buildNeoClaimGasTxWithPrivKey(String privKey, Callback callback) {
        // The claim-gas builder receives the key as its only parameter.
        String jsFunction = "buildPaymentClaimGasTxWithPrivKey";
        List<Object> params = new ArrayList<>();
        params.add(privKey);

        executeJS(jsFunction, params, callback);
    }

}
