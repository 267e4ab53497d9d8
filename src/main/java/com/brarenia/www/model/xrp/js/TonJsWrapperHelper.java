/*
 * Implements the TON operations by building script calls and handing them to executeJS. Address
 * checks and mnemonic lookups embed one escaped argument directly in a call string. Payment builds
 * send a function name plus an ordered argument list. Replies from asynchronous script work arrive
 * on the two JavascriptInterface methods, which post delivery 300 ms later. If no matching screen
 * is held in the static fields when a reply comes, that reply is dropped.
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
import com.brarenia.www.di.qualifier.TonInfo;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends TON calls into the script. Asynchronous results come back through the JavascriptInterface
 * handlers below, which route them to whichever screen is held in the BrareniaApp static fields.
 */
public class TonJsWrapperHelper extends JsWrapperHelper implements TonJsWrapper {
    private static final String TAG = "TonJsWrapperHelper";

    @Inject
    public TonJsWrapperHelper(@ApplicationContext Context context, @TonInfo String jsFilePath) {
        super(context, jsFilePath);
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes are not doubled
        // again. For example, it's becomes it\'s, and a raw newline becomes backslash n, which
        // keeps the literal on one line.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Only the transaction and address actions are handled, and any other action is ignored.
     * WebView calls JavascriptInterface methods off the main thread, so each delivery is posted to
     * a view.
     */
    @JavascriptInterface
    public void jsSuccessHandler(String action, String data) {
        if (action.equals("transaction")) {
            // Expects exactly hash:hex. For example, ab12:0a0b gives txHash ab12 and hexTx 0a0b.
            // Data with no colon or with extra colons gives a length other than 2 and is dropped
            // without notice.
            String[] split = data.split(":");
            if (split.length != 2) {
                return;
            }
            String txHash = split[0];
            String hexTx = split[1];
            if (BrareniaApp.baseActivityForAsyncJs != null) {
                // The runnables deliver the result to the screen that was held there when it
                // arrived.
                if (BrareniaApp.baseActivityForAsyncJs instanceof XrpAccountSendConfirmActivity) {
                    final XrpAccountSendConfirmActivity activity = (XrpAccountSendConfirmActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.sendAsyncJsTx(txHash, hexTx);
                        }
                    }, 300);
                } else if (BrareniaApp.baseActivityForAsyncJs instanceof OfflineSignActivity) {
                    final OfflineSignActivity activity = (OfflineSignActivity) BrareniaApp.baseActivityForAsyncJs;
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.signTransactionSuccessForAsyncJs(txHash, hexTx);
                        }
                    }, 300);
                }
            }
        } else if (action.equals("address")) {
            // The bar is escaped because split takes a regular expression. For example, A|P|E
            // gives address A and pubkey P, and any other part count drops the reply.
            String[] split = data.split("\\|");
            if (split.length != 3) {
                return;
            }
            String address = split[0];
            String pubkey = split[1];
            String encodeStr = split[2];
            // Reading the static field once means the null check, the view lookup and the type
            // tests all see the same fragment. A fragment with no view receives nothing.
            final BaseFragment fragment = BrareniaApp.baseFragmentFroAsyncJs;
            final View view = fragment != null ? fragment.getView() : null;
            if (view != null) {
                if (fragment instanceof AddAssetsFragment) {
                    // openAsyncCoinTon takes pubkey first and address second, the reverse of their
                    // order in the reply.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((AddAssetsFragment) fragment).openAsyncCoinTon(pubkey, address);
                        }
                    }, 300);
                } else if (fragment instanceof SearchTokenFragment) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((SearchTokenFragment) fragment).openAsyncCoinTon(pubkey, address);
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * The action is ignored. A null error shows as an empty string after the prefix. Only a held
     * activity that is a BaseToolbarActivity is told; a held fragment is not notified.
     */
    @JavascriptInterface
    public void jsFailureHandler(String action, Object error) {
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
    public void isTonAddress(String address, Callback callback) {
        // Produces a call such as isAddress('abc'). A null address is concatenated as the text
        // null inside the quotes.
        executeJS("isAddress('" + escapeJs(address) + "')", callback);
    }

    @Override
    public void getTonPubAddrFromMnemonic(String mnemonic, Callback callback) {
        executeJS("getPubAddr('" + escapeJs(mnemonic) + "')", callback);
    }

    @Override
    public void buildTonPaymentTxWithMnemonic(String mnemonic, String toAddr, String toAmount, long seqno, String comment, Callback callback) {
        // Five values in argument order. seqno is boxed to Long, and the strings are added as
        // given, without escapeJs.
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(toAddr);
        params.add(toAmount);
        params.add(seqno);
        params.add(comment);
        executeJS("buildPaymentTxWithMnemonic", params, callback);
    }

    @Override
    public void buildTonTokenPaymentTxWithMnemonic(String mnemonic, String toAddr, String ownerAddr, String toAmount, int decimals, String comment, long seqno, String jettonAddr, Callback callback) {
        // Eight values in argument order. Here comment comes before seqno, the reverse of the
        // plain payment build, so reordering either list changes what the script receives.
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(toAddr);
        params.add(ownerAddr);
        params.add(toAmount);
        params.add(decimals);
        params.add(comment);
        params.add(seqno);
        params.add(jettonAddr);
        executeJS("buildPaymentTokenTxWithMnemonic", params, callback);
    }
}
