/*
 * Implements the Vet payment build by sending a function name and five string arguments to
 * executeJS. Script replies arrive on two JavascriptInterface methods. A success reply goes at
 * once to a SendConfirmActivity, and a failure is posted after 300 ms to any BaseToolbarActivity.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.VetInfo;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends Vet payment building into the script and routes the asynchronous results to the activity
 * held in BrareniaApp.
 */
public class VetJsWrapperHelper extends JsWrapperHelper implements VetJsWrapper {
    private static final String TAG = "VetJsWrapperHelper";

    @Inject
    public VetJsWrapperHelper(@ApplicationContext Context context, @VetInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    /**
     * The action is not inspected, so every success reply is passed whole to
     * sendTransactionSuccess. Unlike the failure path, this call is made straight away on the
     * calling thread instead of being posted to a view.
     */
    @JavascriptInterface
    public void jsSuccessHandler(String action, String data) {
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof SendConfirmActivity) {
                ((SendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendTransactionSuccess(data);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String action, String error) {
        // For a String, toString returns the same text. A null error becomes an empty string, so
        // the message ends right after the prefix.
        String errorStr = error != null ? error.toString() : "";
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
                final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + errorStr);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void buildVetPaymentTxWithPrivKey(String privkey, String toAddr, String amount, String timestamp, String gasPrice, Callback callback) {
        // The order of these adds is the argument order given to executeJS: private key,
        // destination, amount, timestamp, gas price.
        List<Object> params = new ArrayList<>();
        params.add(privkey);
        params.add(toAddr);
        params.add(amount);
        params.add(timestamp);
        params.add(gasPrice);
        executeJS("buildPaymentTxWithPrivKey", params, callback);
    }
}
