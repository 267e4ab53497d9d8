/*
 * Maps the Ksm calls onto functions of the script whose path carries the KsmInfo qualifier. The
 * address check and address derivation run as escaped JS expression strings, while payment
 * building passes a function name with an ordered parameter list. Results the script pushes back
 * arrive through two JavascriptInterface methods and are routed by a method tag. They go to
 * whatever activity or fragment the static BrareniaApp fields hold when the result arrives. Both
 * secret-taking calls cut the key to its first 64 hex digits and prefix 0x before it reaches the
 * script.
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
import com.brarenia.www.di.qualifier.KsmInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KsmJsWrapperHelper extends JsWrapperHelper implements KsmJsWrapper {

    private static final String TAG = KsmJsWrapperHelper.class.getSimpleName();

    @Inject
    public KsmJsWrapperHelper(@ApplicationContext Context context,
                              @KsmInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @JavascriptInterface
    public void jsSuccessHandler(String method, String result) {
        if (method.equals("transaction")) {
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                if (BrareniaApp.baseActivityForAsyncJs != null && BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    // sendAsyncJsTx receives the script result as its first argument and the fixed
                    // string any as its second.
                    String transactionHex0x = "any";
                    ((XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs).sendAsyncJsTx(result, transactionHex0x);
                }
            }
        } else if (method.equals("address")) {
            // The result must split into exactly two parts, pubkey:address, or it is dropped. For
            // example 0xab12:addr1 gives pubkey ab12 and address addr1, while abc: yields one part
            // because String.split discards trailing empty strings.
            String[] pubkeyAddresses = result.split(":");
            if (pubkeyAddresses != null && pubkeyAddresses.length == 2) {
                String pubkey = pubkeyAddresses[0];
                String address = pubkeyAddresses[1];
                if (pubkey.startsWith("0x")) {
                    pubkey = pubkey.substring(2);
                }
                // A final copy is needed because pubkey is reassigned above, and the anonymous
                // Runnable below may only capture effectively final locals.
                String fpubkey = pubkey;
                final BaseFragment fragment = BrareniaApp.baseFragmentFroAsyncJs;
                // The fragment is read once here, so a fragment stored during the 300 ms delay
                // does not get this result. A fragment with no view drops it.
                final View view = fragment != null ? fragment.getView() : null;
                if (view != null) {
                    if (fragment instanceof AddAssetsFragment) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((AddAssetsFragment) fragment).openAsyncCoinKsm(fpubkey, address);
                            }
                        }, 300);
                    } else if (fragment instanceof SearchTokenFragment) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((SearchTokenFragment) fragment).openAsyncCoinKsm(fpubkey, address);
                            }
                        }, 300);
                    }
                }
            }
        }

    }

    @JavascriptInterface
    public void jsFailureHandler(String method, String error) {
        String _e = error != null ? error : "";
        final String e = _e;
        if (BrareniaApp.baseActivityForAsyncJs != null && BrareniaApp.baseActivityForAsyncJs instanceof BaseToolbarActivity) {
            final BaseToolbarActivity activity = (BaseToolbarActivity) BrareniaApp.baseActivityForAsyncJs;
            activity.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onError("General error: " + e);
                }
            }, 300);
        }
    }

    @Override
    public void isKsmAddress(String address, Callback callback) {
        String jsCode = "isAddress('" + escapeJs(address) + "')";
        executeJS(jsCode, callback);
    }

    @Override
    public void getKsmPubAddr(String word, String privateKey, Callback callback) {
        // The key may come with or without 0x but needs at least 64 hex digits after it, or
        // substring throws StringIndexOutOfBoundsException. For example 0x plus 66 digits keeps
        // the first 64 and becomes 0x plus those 64.
        String originalHex = (privateKey.startsWith("0x")) ? privateKey.substring(2) : privateKey; //strip the 0x prefix
        String potentialPrivateKey = "0x" + originalHex.substring(0, 64); //drop the excess length
        String jsCode = "getPubAddr('" + escapeJs(word) + "', '" + escapeJs(potentialPrivateKey) + "')";

        executeJS(jsCode, callback);
    }

    @Override
    public void buildKsmPaymentTx(String word, String privateKey, String toPubAddr, String amount, Callback callback) {
        String originalHex = (privateKey.startsWith("0x")) ? privateKey.substring(2) : privateKey; //strip the 0x prefix
        String potentialPrivateKey = "0x" + originalHex.substring(0, 64); //drop the excess length

        // buildPaymentTx receives word, trimmed key, recipient and amount in that order, with the
        // amount kept as a string.
        String jsFunction = "buildPaymentTx";
        List<Object> params = new ArrayList<>();
        params.add(word);
        params.add(potentialPrivateKey);
        params.add(toPubAddr);
        params.add(amount);

        executeJS(jsFunction, params, callback);
    }
}
