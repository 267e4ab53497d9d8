/*
 * Implements DotJsWrapper by normalizing public keys to "0x" plus 64 characters, building
 * JavaScript call text or an argument list, and passing it to the inherited executeJS. Results the
 * script reports later arrive through jsSuccessHandler and jsFailureHandler and are sent to the
 * activity or fragment held in BrareniaApp's static fields. Address and failure results are posted
 * 300 ms later on a view of that screen; transaction results are delivered at once, on the calling
 * thread.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.DotInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DotJsWrapperHelper extends JsWrapperHelper implements DotJsWrapper {
    private static final String TAG = DotJsWrapperHelper.class.getSimpleName();

    @Inject
    public DotJsWrapperHelper(@ApplicationContext Context context, @DotInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    /**
     * Escapes a value for use inside a single-quoted JS string literal.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @JavascriptInterface
    public void jsSuccessHandler(String method, String data) {
        if (method.equals("transaction")) {
            // The whole payload is passed as the first argument with the fixed text any as the
            // second, immediately and without posting to a view.
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(data, "any");
                }
            }
        } else if (method.equals("address")) {
            // The payload here is "pubkey:address", key first, the reverse of the Ada handler, and
            // must have exactly two parts.
            String[] strs = data.split(":");
            if (strs == null || strs.length != 2) {
                return;
            }

            String pubkey = strs[0];
            String address = strs[1];

            // A leading 0x is removed, so "0xab:addr" yields pubkey ab.
            if (pubkey.startsWith("0x")) {
                pubkey = pubkey.substring(2);
            }

            final BaseFragment fragment = BrareniaApp.baseFragmentFroAsyncJs;
            // A missing fragment and a fragment without a view are handled by the same check:
            // either way the result is dropped.
            final View view = fragment != null ? fragment.getView() : null;
            if (view == null) {
                return;
            }

            // pubkey may be reassigned above, so an unchanging copy is needed for the Runnables to
            // capture.
            String fpubkey = pubkey;

            if (fragment instanceof AddAssetsFragment) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AddAssetsFragment) fragment).openAsyncCoinDot(fpubkey, address);
                    }
                }, 300);
            } else if (fragment instanceof SearchTokenFragment) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SearchTokenFragment) fragment).openAsyncCoinDot(fpubkey, address);
                    }
                }, 300);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String method, String data) {
        String errorStr = "";
        // A null message still produces "General error: " with nothing after it.
        if (data != null) {
            errorStr = data.toString();
        }

        if (BrareniaApp.baseActivityForAsyncJs == null) {
            return;
        }

        if (!(BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity)) {
            return;
        }

        String finalErrorStr = errorStr;
        final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
        activity.getContentView()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onError("General error: " + finalErrorStr);
                    }
                }, 300);
    }

    @Override
    public void isDotAddress(String address, Callback callback) {
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getDotPubAddr(String network, String publicKey, Callback callback) {
        // The key must have at least 64 characters after any 0x prefix, or substring throws.
        // Longer keys are cut. For example, "0x" followed by 66 characters keeps the first 64 and
        // gets 0x added back.
        if (publicKey.startsWith("0x")) {
            publicKey = publicKey.substring(2);
        }
        publicKey = publicKey.substring(0, 64);

        publicKey = "0x" + publicKey;
        // Both values are escaped and joined into one call, e.g. getPubAddr('net', '0xabc…').
        String js = "getPubAddr('" + escapeJs(network) + "', '" + escapeJs(publicKey) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildDotPaymentTx(String network, String publicKey, String toAddress, String amount, Callback callback) {
        // Same key normalization as getDotPubAddr: strip 0x, keep 64 characters, re-add 0x.
        if (publicKey.startsWith("0x")) {
            publicKey = publicKey.substring(2);
        }
        publicKey = publicKey.substring(0, 64);

        publicKey = "0x" + publicKey;

        // Values go unescaped, in this order, to executeJS with the name buildPaymentTx. The
        // amount stays a String.
        List<Object> params = new ArrayList<>();
        params.add(network);
        params.add(publicKey);
        params.add(toAddress);
        params.add(amount);
        executeJS("buildPaymentTx", params, callback);
    }
}
