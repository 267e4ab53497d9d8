/*
 * Runs BNB operations by having the inherited executeJS run calls in the script at the injected
 * file path. Single-string operations build an escaped call expression, while the payment builder
 * passes an argument list. The constructor stores the instance in the static BrareniaApp.bnbJs.
 * The two @JavascriptInterface handlers are called from the script and route asynchronous results
 * to the activity held in BrareniaApp.baseActivityForAsyncJs, which must be set before the script
 * answers.
 */
package com.brarenia.www.model.bnb.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.BnbInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BnbJsWrapperHelper extends JsWrapperHelper implements BnbJsWrapper {
    private static final String TAG = "BnbJsWrapperHelper";

    @Inject
    public BnbJsWrapperHelper(@ApplicationContext Context context, @BnbInfo String filePath) {
        super(context, filePath);
        // Each construction replaces the static reference, so it always points at the newest
        // helper.
        BrareniaApp.bnbJs = this;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jsSuccessHandler(final String id, final String result) {
        // With no registered activity the result is dropped, and the id argument is never used.
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // The XRP confirm screen gets the result at once on the calling thread, the
            // offline-sign screen gets it 300 ms later through its content view, and any other
            // activity type gets nothing.
            if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx("", result);
            } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                final OfflineSignActivity activity = (OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    // Delivers to the activity that was current when the task was posted.
                    @Override
                    public void run() {
                        activity.signTransactionSuccessForAsyncJs("", result);
                    }
                }, 300);

            }
        }
    }


    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jsFailureHandler(final String id, final Object error) {
        // A null error becomes "", so the shown message is just "General error: ".
        final String errorString = error == null ? "" : error.toString();
        if (BrareniaApp.baseActivityForAsyncJs != null) {
            // Only BaseToolbarActivity subclasses are told about failures, and any other
            // registered activity ignores them silently.
            if (BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
                final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
                activity.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + errorString);
                    }
                }, 300);
            }
        }
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private static String escapeJsString(String value) {
        // A null value stays null, and string concatenation then turns it into the text null, as
        // in isAddress('null').
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first, or the ones added for quotes would be doubled too, so
        // it's becomes it\'s and the literal still closes at the intended quote.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    public void isBnbAddress(String address, Callback callback) {
        executeJS("isAddress('" + escapeJsString(address) + "')", callback);
    }

    @Override
    public void getBnbPubAddrFromMnemonic(String mnemonic, Callback callback) {
        executeJS("getPubAddrFromMnemonic('" + escapeJsString(mnemonic) + "')", callback);
    }

    @Override
    public void getBnbPrivkeyFromMnemonic(String mnemonic, Callback callback) {
        executeJS("getPrivateKeyFromMnemonic('" + escapeJsString(mnemonic) + "')", callback);
    }

    @Override
    public void buildBnbPaymentTxWithMnemonic(String mnemonic, String from, String to, long amount, long accountNumber, String asset, String chainId, String sequence, String memo, Callback callback) {
        // The list passes through no escaping, and the script receives its entries in exactly this
        // order.
        List<Object> argList = new ArrayList<>();
        argList.add(mnemonic);
        argList.add(from);
        argList.add(to);
        argList.add(amount);
        argList.add(accountNumber);
        argList.add(asset);
        argList.add(chainId);
        argList.add(sequence);
        argList.add(memo);
        executeJS("buildPaymentTxWithMnemonic", argList, callback);
    }


}
