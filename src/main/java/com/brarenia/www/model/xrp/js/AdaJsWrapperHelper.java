/*
 * Implements AdaJsWrapper by turning each request into JavaScript text, or a function name plus
 * argument list, and passing it to the inherited executeJS. Answers the script sends later arrive
 * through jsSuccessHandler and jsFailureHandler, which Android exposes to page script because of
 * @JavascriptInterface. Those handlers split "value:value" payloads and post the follow-up 300 ms
 * later on a view of the screen stored in BrareniaApp's static fields. That static state is shared
 * with the UI: a screen must be stored there before the script answers, or the result is dropped
 * without notice.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.AdaInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs the Ada script through JsWrapperHelper and routes the script's asynchronous results to
 * whichever activity or fragment is registered in BrareniaApp.
 */
public class AdaJsWrapperHelper extends JsWrapperHelper implements AdaJsWrapper {
    private static final String TAG = AdaJsWrapperHelper.class.getSimpleName();

    @Inject
    public AdaJsWrapperHelper(@ApplicationContext Context context, @AdaInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    /**
     * Escapes a value for use inside a single-quoted JS string literal.
     */
    private static String escapeJs(String value) {
        // A null value comes back as null, which the callers' concatenation turns into the letters
        // null inside the quotes, e.g. isAddress('null').
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. Escaping quotes first would let the
        // backslash added before each quote be doubled in turn, leaving the quote bare. For
        // example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @JavascriptInterface
    public void jsSuccessHandler(String method, String data) {
        if (method.equals("transaction")) {
            // The payload must be exactly "signedHex:txHash". For example, "ab12:cd34" gives
            // signedHex ab12 and txHash cd34; a payload with no colon or with extra colons is
            // ignored.
            String[] strs = data.split(":");
            if (strs == null || strs.length != 2) {
                return;
            }

            String signedHex = strs[0];
            String txHash = strs[1];

            // Nothing happens if no activity is registered or it is of another type. The activity
            // read here is the one the runnable uses 300 ms later.
            final Object activity = BrareniaApp.baseActivityForAsyncJs;
            if (activity != null) {
                // Only these two activity types are served. Both receive the hash first and the
                // signed hex second, the reverse of the payload order.
                if (activity instanceof XrpAccountSendConfirmActivity) {
                    ((XrpAccountSendConfirmActivity) activity).getContentView()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((XrpAccountSendConfirmActivity) activity).sendAsyncJsTx(txHash, signedHex);
                                }
                            }, 300);
                } else if (activity instanceof OfflineSignActivity) {
                    ((OfflineSignActivity) activity).getContentView()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((OfflineSignActivity) activity).signTransactionSuccessForAsyncJs(txHash, signedHex);
                                }
                            }, 300);
                }
            }

        } else if (method.equals("address")) {
            // The address payload is "address:pubkey", address first, and must have exactly two
            // parts.
            String[] strs = data.split(":");
            if (strs == null || strs.length != 2) {
                return;
            }

            String address = strs[0];
            String pubkey = strs[1];

            final Object fragment = BrareniaApp.baseFragmentFroAsyncJs;
            if (fragment == null) {
                return;
            }

            if (fragment instanceof AddAssetsFragment) {
                // A fragment without a view, for example one not yet created or already destroyed,
                // drops the result because there is nothing to post on.
                View view = ((AddAssetsFragment) fragment).getView();
                if (view == null) {
                    return;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AddAssetsFragment) fragment).openAsyncCoin(pubkey, address);
                    }
                }, 300);
            } else if (fragment instanceof SearchTokenFragment) {
                View view = ((SearchTokenFragment) fragment).getView();
                if (view == null) {
                    return;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SearchTokenFragment) fragment).openAsyncCoin(pubkey, address);
                    }
                }, 300);
            }
        }
    }

    @JavascriptInterface
    public void jsFailureHandler(String method, Object error) {
        // A null error still produces a message, just "General error: " with nothing after it.
        String errorStr = "";
        if (error != null) {
            errorStr = error.toString();
        }

        if (BrareniaApp.baseActivityForAsyncJs == null) {
            return;
        }

        // Only BaseToolbarActivity screens can show the error; any other stored object gets
        // nothing.
        if (!(BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity)) {
            return;
        }

        // errorStr is reassigned above, so an unchanging copy is needed for the anonymous Runnable
        // to capture.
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
    public void isAdaAddress(String address, Callback callback) {
        // Builds the call text directly. For example, address abc becomes isAddress('abc').
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getAdaAddressFromEntropy(String entropy, Callback callback) {
        String js = "getAdaAddress('" + escapeJs(entropy) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildAdaPaymentTxWithEntropy(String entropy, String toAddress, String fromAddress,
                                             long amount, String unit, Callback callback) {
        // Values go unescaped in a list, handed to executeJS in this order together with the
        // function name sendTx. amount is boxed to Long.
        List<Object> params = new ArrayList<>();
        params.add(entropy);
        params.add(toAddress);
        params.add(fromAddress);
        params.add(amount);
        params.add(unit);
        executeJS("sendTx", params, callback);
    }
}
